/*
 * Stand-in for the SCOOP app of the vehicle tablet, which can't be had here: it plays SCOOP on the
 * same device, sending each message that ScoopConnectionImpl receives as the same broadcast Intents,
 * and records every Intent that the connection sends to SCOOP.
 */
package com.tallevio.scooptablette.stub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.normetec.prismandroid.scoop.ScoopConnectionImpl;
import com.tallevio.scooptablette.beans.ScoopCircuit;
import com.tallevio.scooptablette.beans.ScoopEvent;
import com.tallevio.scooptablette.beans.ScoopSensorData;
import com.tallevio.scooptablette.beans.ScoopUser;
import com.tallevio.scooptablette.beans.ScoopVehicle;
import com.tallevio.scooptablette.beans.VehiclePosition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SCOOP de remplacement. Les messages partent par Context.sendBroadcast : sous Robolectric, ils sont
 * remis quand la boucle principale tourne (shadowOf(getMainLooper()).idle()).
 * <pre>
 * ScoopStub scoop = new ScoopStub(RuntimeEnvironment.getApplication());
 * scoop.utilisateur(12, 13); scoop.vehicule(1); scoop.activite(0);
 * shadowOf(getMainLooper()).idle();
 * scoop.getDernier(ScoopConnectionImpl.ACTION_LISTE_EVENEMENTS) ...
 * scoop.arreter();
 * </pre>
 */
public class ScoopStub {

	private final Context context;
	private final List<Intent> recus = new ArrayList<Intent>();

	private final BroadcastReceiver recepteur = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			synchronized (recus) {
				recus.add(intent);
			}
		}
	};

	public ScoopStub(Context context) {
		this.context = context;
		IntentFilter filtre = new IntentFilter();
		for (String action : Arrays.asList(ScoopConnectionImpl.ACTION_LOCALISATION, ScoopConnectionImpl.ACTION_ZONE_OMBRE,
				ScoopConnectionImpl.ACTION_MAIN_COURANTE_ACTIVE, ScoopConnectionImpl.ACTION_MAIN_COURANTE,
				ScoopConnectionImpl.ACTION_TYPES_EVENEMENTS, ScoopConnectionImpl.ACTION_LISTE_EVENEMENTS,
				ScoopConnectionImpl.ACTION_EVENEMENT_METIER, ScoopConnectionImpl.ACTION_SATURATION,
				ScoopConnectionImpl.ACTION_LOCALISATION_CALCULEE, ScoopConnectionImpl.ACTION_ETAT_SYNCHRO)) {
			filtre.addAction(action);
		}
		context.registerReceiver(recepteur, filtre, Context.RECEIVER_EXPORTED);
	}

	public void arreter() {
		context.unregisterReceiver(recepteur);
	}

	/** @return tous les Intents recus de PRISM, dans l'ordre */
	public List<Intent> getRecus() {
		synchronized (recus) {
			return new ArrayList<Intent>(recus);
		}
	}

	/** @return les Intents recus de PRISM pour cette action */
	public List<Intent> getRecus(String action) {
		List<Intent> resultat = new ArrayList<Intent>();
		for (Intent intent : getRecus()) {
			if (action.equals(intent.getAction())) {
				resultat.add(intent);
			}
		}
		return resultat;
	}

	/** @return le dernier Intent recu pour cette action, ou null */
	public Intent getDernier(String action) {
		List<Intent> intents = getRecus(action);
		return intents.isEmpty() ? null : intents.get(intents.size() - 1);
	}

	public void effacerRecus() {
		synchronized (recus) {
			recus.clear();
		}
	}

	private void envoyer(Intent intent) {
		context.sendBroadcast(intent);
	}

	public void position(double lat, double lon, float vitesse, double cap, boolean flu) {
		VehiclePosition position = new VehiclePosition();
		position.setLat(lat);
		position.setLon(lon);
		position.setSpeed(vitesse);
		position.setHeading(cap);
		position.setFlu(flu);
		envoyer(new Intent(ScoopConnectionImpl.ACTION_POSITION).putExtra(ScoopConnectionImpl.EXTRA_POSITION, position));
	}

	public void activite(int activityId) {
		envoyer(new Intent(ScoopConnectionImpl.ACTION_ACTIVITE).putExtra(ScoopConnectionImpl.EXTRA_ACTIVITE, activityId));
	}

	/**
	 * L'agent idScoop se connecte, avec ses accompagnateurs ; idScoop null : il se deconnecte.
	 */
	public void utilisateur(Integer idScoop, Integer... accompagnateurs) {
		Intent intent = new Intent(ScoopConnectionImpl.ACTION_UTILISATEUR);
		if (idScoop != null) {
			ScoopUser utilisateur = new ScoopUser();
			utilisateur.setId(idScoop);
			intent.putExtra(ScoopConnectionImpl.EXTRA_UTILISATEUR, utilisateur);
			intent.putIntegerArrayListExtra(ScoopConnectionImpl.EXTRA_ACCOMPAGNATEURS, new ArrayList<Integer>(Arrays.asList(accompagnateurs)));
		}
		envoyer(intent);
	}

	public void circuit(int idScoop) {
		ScoopCircuit circuit = new ScoopCircuit();
		circuit.setId(idScoop);
		envoyer(new Intent(ScoopConnectionImpl.ACTION_CIRCUIT).putExtra(ScoopConnectionImpl.EXTRA_CIRCUIT, circuit));
	}

	public void vehicule(int idScoop) {
		ScoopVehicle vehicule = new ScoopVehicle();
		vehicule.setId(idScoop);
		envoyer(new Intent(ScoopConnectionImpl.ACTION_VEHICULE).putExtra(ScoopConnectionImpl.EXTRA_VEHICULE, vehicule));
	}

	public void sortie() {
		envoyer(new Intent(ScoopConnectionImpl.ACTION_SORTIE));
	}

	/**
	 * Debut (termination false) ou fin d'un evenement detecte par SCOOP.
	 */
	public void evenement(String tabletId, String type, boolean termination, long detection, boolean ouvrir) {
		ScoopEvent evenement = new ScoopEvent();
		evenement.setTabletId(tabletId);
		evenement.setEventType(type);
		evenement.setTermination(termination);
		evenement.setDetectionTime(detection);
		envoyer(new Intent(ScoopConnectionImpl.ACTION_EVENEMENT).putExtra(ScoopConnectionImpl.EXTRA_EVENEMENT, evenement)
				.putExtra(ScoopConnectionImpl.EXTRA_OUVRIR, ouvrir));
	}

	public void pauseDebut(String motif) {
		envoyer(new Intent(ScoopConnectionImpl.ACTION_PAUSE_DEBUT).putExtra(ScoopConnectionImpl.EXTRA_MOTIF, motif));
	}

	public void pauseFin() {
		envoyer(new Intent(ScoopConnectionImpl.ACTION_PAUSE_FIN));
	}

	public void editionEvenement(String tabletId) {
		envoyer(new Intent(ScoopConnectionImpl.ACTION_EDITION_EVENEMENT).putExtra(ScoopConnectionImpl.EXTRA_TABLET_ID, tabletId));
	}

	public void annulationEvenement(String tabletId) {
		envoyer(new Intent(ScoopConnectionImpl.ACTION_ANNULATION_EVENEMENT).putExtra(ScoopConnectionImpl.EXTRA_TABLET_ID, tabletId));
	}

	/** L'agent a deplace l'evenement en (x longitude, y latitude). */
	public void positionEvenement(String tabletId, double x, double y) {
		envoyer(new Intent(ScoopConnectionImpl.ACTION_POSITION_EVENEMENT).putExtra(ScoopConnectionImpl.EXTRA_TABLET_ID, tabletId)
				.putExtra(ScoopConnectionImpl.EXTRA_X, x).putExtra(ScoopConnectionImpl.EXTRA_Y, y));
	}

	public void capteur(String item, float valeur) {
		ScoopSensorData donnee = new ScoopSensorData();
		donnee.setItem(item);
		donnee.setValue(valeur);
		envoyer(new Intent(ScoopConnectionImpl.ACTION_CAPTEUR).putExtra(ScoopConnectionImpl.EXTRA_CAPTEUR, donnee));
	}

	/** L'agent cree dans SCOOP un evenement du type refId en (x longitude, y latitude). */
	public void creationEvenement(String refId, double x, double y, boolean ouvrir) {
		envoyer(new Intent(ScoopConnectionImpl.ACTION_CREATION_EVENEMENT).putExtra(ScoopConnectionImpl.EXTRA_TYPE, refId)
				.putExtra(ScoopConnectionImpl.EXTRA_X, x).putExtra(ScoopConnectionImpl.EXTRA_Y, y).putExtra(ScoopConnectionImpl.EXTRA_OUVRIR, ouvrir));
	}

	public void keepAlive(int numero) {
		envoyer(new Intent(ScoopConnectionImpl.ACTION_KEEP_ALIVE).putExtra(ScoopConnectionImpl.EXTRA_NUMERO, numero));
	}

	/** numero -1 : aucun CCH. */
	public void cch(int numero) {
		envoyer(new Intent(ScoopConnectionImpl.ACTION_CCH).putExtra(ScoopConnectionImpl.EXTRA_NUMERO, numero));
	}

	public void demandeMainCourante() {
		envoyer(new Intent(ScoopConnectionImpl.ACTION_DEMANDE_MAIN_COURANTE));
	}

	public void barreauVH() {
		envoyer(new Intent(ScoopConnectionImpl.ACTION_BARREAU_VH));
	}

	/** Demande la localisation du point (x longitude, y latitude). */
	public void calculerPosition(long requete, double x, double y) {
		envoyer(new Intent(ScoopConnectionImpl.ACTION_CALCULER_POSITION).putExtra(ScoopConnectionImpl.EXTRA_REQUETE, requete)
				.putExtra(ScoopConnectionImpl.EXTRA_X, x).putExtra(ScoopConnectionImpl.EXTRA_Y, y));
	}
}
