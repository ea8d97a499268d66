/*
 * Bridges PRISM and the SCOOP app through broadcast Intents. connect registers one exported
 * receiver for every SCOOP-prefixed action. recevoir caches any user, companions, vehicle, circuit
 * or activity an Intent carries, then calls the matching ScoopListener method. Each outgoing
 * method packs its arguments as extras of a PRISM-prefixed action and sends them through envoyer.
 * connect and disconnect can each be called repeatedly thanks to the connecte flag, while the
 * no-argument sendMetierEventsList and initialisationEventTypes reuse the module and activity
 * cached by earlier calls or messages.
 */
package com.normetec.prismandroid.scoop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.tallevio.scooptablette.beans.DayBookElement;
import com.tallevio.scooptablette.beans.MetierEvent;
import com.tallevio.scooptablette.beans.MetierLocalisation;
import com.tallevio.scooptablette.beans.ScoopCircuit;
import com.tallevio.scooptablette.beans.ScoopEvent;
import com.tallevio.scooptablette.beans.ScoopSensorData;
import com.tallevio.scooptablette.beans.ScoopUser;
import com.tallevio.scooptablette.beans.ScoopVehicle;
import com.tallevio.scooptablette.beans.VehiclePosition;

import java.util.ArrayList;
import java.util.List;

/**
 * Liaison avec l'application SCOOP de la tablette, par Intents diffuses (broadcast) : chaque message
 * de SCOOP (ACTION_* du prefixe SCOOP) devient l'appel du ScoopListener correspondant, sur le thread
 * principal ; chaque envoi vers SCOOP est un Intent du prefixe PRISM. Les beans voyagent en extras
 * Serializable. Garde l'utilisateur, les accompagnateurs, le vehicule, le circuit et l'activite
 * annonces par SCOOP.
 */
public class ScoopConnectionImpl implements ScoopConnection {

	private static final String LOGCAT_TAG = "ScoopConnectionImpl";

	/** Messages de SCOOP vers PRISM. */
	public static final String PREFIXE_SCOOP = "com.tallevio.scooptablette.scoop.";
	/** EXTRA_POSITION : VehiclePosition. */
	public static final String ACTION_POSITION = PREFIXE_SCOOP + "POSITION";
	/** EXTRA_ACTIVITE : int, identifiant SCOOP de l'activite. */
	public static final String ACTION_ACTIVITE = PREFIXE_SCOOP + "ACTIVITE";
	/** EXTRA_UTILISATEUR : ScoopUser, absent a la deconnexion ; EXTRA_ACCOMPAGNATEURS : ArrayList d'Integer. */
	public static final String ACTION_UTILISATEUR = PREFIXE_SCOOP + "UTILISATEUR";
	/** EXTRA_CIRCUIT : ScoopCircuit. */
	public static final String ACTION_CIRCUIT = PREFIXE_SCOOP + "CIRCUIT";
	/** EXTRA_VEHICULE : ScoopVehicle. */
	public static final String ACTION_VEHICULE = PREFIXE_SCOOP + "VEHICULE";
	/**
	 * Carries no extra; recevoir turns it into onApplicationMustExit.
	 */
	public static final String ACTION_SORTIE = PREFIXE_SCOOP + "SORTIE";
	/** EXTRA_EVENEMENT : ScoopEvent ; EXTRA_OUVRIR : boolean. */
	public static final String ACTION_EVENEMENT = PREFIXE_SCOOP + "EVENEMENT";
	/** EXTRA_MOTIF : String. */
	public static final String ACTION_PAUSE_DEBUT = PREFIXE_SCOOP + "PAUSE_DEBUT";
	/**
	 * Carries no extra; recevoir turns it into onPauseEnd.
	 */
	public static final String ACTION_PAUSE_FIN = PREFIXE_SCOOP + "PAUSE_FIN";
	/** EXTRA_TABLET_ID. */
	public static final String ACTION_EDITION_EVENEMENT = PREFIXE_SCOOP + "EDITION_EVENEMENT";
	/** EXTRA_TABLET_ID. */
	public static final String ACTION_ANNULATION_EVENEMENT = PREFIXE_SCOOP + "ANNULATION_EVENEMENT";
	/** EXTRA_TABLET_ID, EXTRA_X (longitude), EXTRA_Y (latitude). */
	public static final String ACTION_POSITION_EVENEMENT = PREFIXE_SCOOP + "POSITION_EVENEMENT";
	/** EXTRA_CAPTEUR : ScoopSensorData. */
	public static final String ACTION_CAPTEUR = PREFIXE_SCOOP + "CAPTEUR";
	/** EXTRA_TYPE, EXTRA_X, EXTRA_Y, EXTRA_OUVRIR. */
	public static final String ACTION_CREATION_EVENEMENT = PREFIXE_SCOOP + "CREATION_EVENEMENT";
	/** EXTRA_NUMERO : int. */
	public static final String ACTION_KEEP_ALIVE = PREFIXE_SCOOP + "KEEP_ALIVE";
	/** EXTRA_NUMERO : int, numero du CCH, -1 pour aucun. */
	public static final String ACTION_CCH = PREFIXE_SCOOP + "CCH";
	/**
	 * Carries no extra; recevoir turns it into onDayBookAsked.
	 */
	public static final String ACTION_DEMANDE_MAIN_COURANTE = PREFIXE_SCOOP + "DEMANDE_MAIN_COURANTE";
	/**
	 * Carries no extra; recevoir turns it into onBarreauVHEditAsked.
	 */
	public static final String ACTION_BARREAU_VH = PREFIXE_SCOOP + "BARREAU_VH";
	/** EXTRA_REQUETE : long, EXTRA_X, EXTRA_Y. */
	public static final String ACTION_CALCULER_POSITION = PREFIXE_SCOOP + "CALCULER_POSITION";

	/** Messages de PRISM vers SCOOP. */
	public static final String PREFIXE_PRISM = "com.tallevio.scooptablette.prism.";
	/** EXTRA_LOCALISATION : MetierLocalisation (vide : inconnue). */
	public static final String ACTION_LOCALISATION = PREFIXE_PRISM + "LOCALISATION";
	/** EXTRA_DEDANS_GAUCHE, EXTRA_DISTANCE_GAUCHE, EXTRA_DEDANS_DROITE, EXTRA_DISTANCE_DROITE (-1 : pas de zone). */
	public static final String ACTION_ZONE_OMBRE = PREFIXE_PRISM + "ZONE_OMBRE";
	/** EXTRA_ACTIF : boolean. */
	public static final String ACTION_MAIN_COURANTE_ACTIVE = PREFIXE_PRISM + "MAIN_COURANTE_ACTIVE";
	/** EXTRA_ELEMENTS : ArrayList de DayBookElement. */
	public static final String ACTION_MAIN_COURANTE = PREFIXE_PRISM + "MAIN_COURANTE";
	/** EXTRA_ACTIVITE, EXTRA_TYPES : ArrayList de String. */
	public static final String ACTION_TYPES_EVENEMENTS = PREFIXE_PRISM + "TYPES_EVENEMENTS";
	/** EXTRA_MODULE : int (-1 : aucun), EXTRA_EVENEMENTS : ArrayList de MetierEvent. */
	public static final String ACTION_LISTE_EVENEMENTS = PREFIXE_PRISM + "LISTE_EVENEMENTS";
	/** EXTRA_EVENEMENT : MetierEvent. */
	public static final String ACTION_EVENEMENT_METIER = PREFIXE_PRISM + "EVENEMENT_METIER";
	/** EXTRA_ACTIF : saturation ; EXTRA_DESCENDANTE : la saturation vient de cesser. */
	public static final String ACTION_SATURATION = PREFIXE_PRISM + "SATURATION";
	/** EXTRA_REQUETE : long, EXTRA_LOCALISATION : MetierLocalisation. */
	public static final String ACTION_LOCALISATION_CALCULEE = PREFIXE_PRISM + "LOCALISATION_CALCULEE";
	/** EXTRA_ACTIF : synchronise. */
	public static final String ACTION_ETAT_SYNCHRO = PREFIXE_PRISM + "ETAT_SYNCHRO";

	/**
	 * Extra keys are shared by both directions and several actions, so a key's meaning depends on
	 * the action: EXTRA_ACTIF is the day-book flag, the saturation flag or the synchronisation
	 * state, and EXTRA_EVENEMENT is a ScoopEvent inbound but a MetierEvent outbound.
	 */
	public static final String EXTRA_POSITION = "position";
	public static final String EXTRA_ACTIVITE = "activite";
	public static final String EXTRA_UTILISATEUR = "utilisateur";
	public static final String EXTRA_ACCOMPAGNATEURS = "accompagnateurs";
	public static final String EXTRA_CIRCUIT = "circuit";
	public static final String EXTRA_VEHICULE = "vehicule";
	public static final String EXTRA_EVENEMENT = "evenement";
	public static final String EXTRA_OUVRIR = "ouvrir";
	public static final String EXTRA_MOTIF = "motif";
	/**
	 * Holds the identifier that Convert.toScoopMetierEvent copies from Evenement.getId, so edit,
	 * cancel and move requests from SCOOP name PRISM events by that id.
	 */
	public static final String EXTRA_TABLET_ID = "tabletId";
	public static final String EXTRA_TYPE = "type";
	/**
	 * X is always longitude and Y latitude, matching MetierEvent.setX(longitude) in Convert;
	 * swapping them would misplace events on both sides.
	 */
	public static final String EXTRA_X = "x";
	public static final String EXTRA_Y = "y";
	public static final String EXTRA_CAPTEUR = "capteur";
	/**
	 * Used by both keep-alive (default 0) and CCH (default -1) messages.
	 */
	public static final String EXTRA_NUMERO = "numero";
	/**
	 * Lets a LOCALISATION_CALCULEE reply be paired with the CALCULER_POSITION request that carried
	 * the same number.
	 */
	public static final String EXTRA_REQUETE = "requete";
	public static final String EXTRA_LOCALISATION = "localisation";
	public static final String EXTRA_DEDANS_GAUCHE = "dedansGauche";
	public static final String EXTRA_DISTANCE_GAUCHE = "distanceGauche";
	public static final String EXTRA_DEDANS_DROITE = "dedansDroite";
	public static final String EXTRA_DISTANCE_DROITE = "distanceDroite";
	public static final String EXTRA_ACTIF = "actif";
	public static final String EXTRA_DESCENDANTE = "descendante";
	public static final String EXTRA_ELEMENTS = "elements";
	public static final String EXTRA_TYPES = "types";
	public static final String EXTRA_MODULE = "module";
	public static final String EXTRA_EVENEMENTS = "evenements";

	/**
	 * Used to register the receiver, send every broadcast and open the overlay settings screen.
	 */
	private final Context context;
	private final ScoopListener listener;
	/**
	 * Guards against registering the receiver twice and against unregistering one that is not
	 * registered, which the Android API rejects with an exception.
	 */
	private boolean connecte = false;

	/**
	 * Last values announced by SCOOP: null, or -1 for the activity, until the first matching
	 * message, then overwritten by each new one, including with null when the extra is absent.
	 */
	private ScoopUser currentUser;
	private List<Integer> currentCompanions;
	private ScoopVehicle currentVehicle;
	private ScoopCircuit currentCircuit;
	private int currentActivity = -1;
	/** Module metier de la derniere liste d'evenements envoyee. */
	private int moduleEvenements = -1;

	/**
	 * A single receiver instance, so that disconnect unregisters the very object connect
	 * registered.
	 */
	private final BroadcastReceiver recepteur = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			recevoir(intent);
		}
	};

	/**
	 * Registers nothing; no SCOOP message is handled until connect is called, though outgoing
	 * methods work at once.
	 */
	public ScoopConnectionImpl(Context context, ScoopListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Ecoute les messages de SCOOP ; rien ne les envoie tant que SCOOP est absent.
	 */
	public void connect() {
		if (connecte) {
			return;
		}
		// The filter must list every action that recevoir handles; an action left out here never
		// reaches its branch.
		IntentFilter filtre = new IntentFilter();
		for (String action : new String[] { ACTION_POSITION, ACTION_ACTIVITE, ACTION_UTILISATEUR, ACTION_CIRCUIT, ACTION_VEHICULE,
				ACTION_SORTIE, ACTION_EVENEMENT, ACTION_PAUSE_DEBUT, ACTION_PAUSE_FIN, ACTION_EDITION_EVENEMENT,
				ACTION_ANNULATION_EVENEMENT, ACTION_POSITION_EVENEMENT, ACTION_CAPTEUR, ACTION_CREATION_EVENEMENT,
				ACTION_KEEP_ALIVE, ACTION_CCH, ACTION_DEMANDE_MAIN_COURANTE, ACTION_BARREAU_VH, ACTION_CALCULER_POSITION }) {
			filtre.addAction(action);
		}
		// SCOOP est une autre application : le recepteur est exporte.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// From API 33 a runtime receiver must state whether other apps may reach it; earlier
			// versions take no flag and behave as exported.
			context.registerReceiver(recepteur, filtre, Context.RECEIVER_EXPORTED);
		} else {
			context.registerReceiver(recepteur, filtre);
		}
		// Set only after registration succeeded, so a failed registerReceiver leaves connect
		// retryable.
		connecte = true;
		Log.d(LOGCAT_TAG, "connect");
	}

	public void disconnect() {
		// After unregistering, connect can register the same receiver again.
		if (connecte) {
			context.unregisterReceiver(recepteur);
			connecte = false;
			Log.d(LOGCAT_TAG, "disconnect");
		}
	}

	/**
	 * Tests the action against each constant in turn; an unknown action is only logged. Missing
	 * extras become null beans or the defaults given: 0 for coordinates, keep-alive number and
	 * request id, -1 for activity and CCH, false for open flags.
	 */
	void recevoir(Intent intent) {
		String action = intent.getAction();
		Log.d(LOGCAT_TAG, "message de SCOOP : " + action);
		if (ACTION_POSITION.equals(action)) {
			listener.onVehiclePositionUpdate((VehiclePosition) intent.getSerializableExtra(EXTRA_POSITION));
		} else if (ACTION_ACTIVITE.equals(action)) {
			// Cached before the listener runs, so the listener already sees the new value through
			// getCurrentActivity; a message without the extra resets it to -1.
			currentActivity = intent.getIntExtra(EXTRA_ACTIVITE, -1);
			listener.onActivityChanged(currentActivity);
		} else if (ACTION_UTILISATEUR.equals(action)) {
			// User and companions are replaced together; at logout the user becomes null and the
			// companions become null unless the Intent still carries them.
			currentUser = (ScoopUser) intent.getSerializableExtra(EXTRA_UTILISATEUR);
			currentCompanions = intent.getIntegerArrayListExtra(EXTRA_ACCOMPAGNATEURS);
			listener.onUserChanged(currentUser);
		} else if (ACTION_CIRCUIT.equals(action)) {
			// Cached before the callback, like the user and activity, so getters agree with what
			// the listener receives.
			currentCircuit = (ScoopCircuit) intent.getSerializableExtra(EXTRA_CIRCUIT);
			listener.onCircuitChanged(currentCircuit);
		} else if (ACTION_VEHICULE.equals(action)) {
			currentVehicle = (ScoopVehicle) intent.getSerializableExtra(EXTRA_VEHICULE);
			listener.onVehicleChanged(currentVehicle);
		} else if (ACTION_SORTIE.equals(action)) {
			listener.onApplicationMustExit();
		} else if (ACTION_EVENEMENT.equals(action)) {
			listener.onEventCreated((ScoopEvent) intent.getSerializableExtra(EXTRA_EVENEMENT), intent.getBooleanExtra(EXTRA_OUVRIR, false));
		} else if (ACTION_PAUSE_DEBUT.equals(action)) {
			listener.onPauseBegin(intent.getStringExtra(EXTRA_MOTIF));
		} else if (ACTION_PAUSE_FIN.equals(action)) {
			listener.onPauseEnd();
		} else if (ACTION_EDITION_EVENEMENT.equals(action)) {
			listener.onMetierEventEditionAsked(intent.getStringExtra(EXTRA_TABLET_ID));
		} else if (ACTION_ANNULATION_EVENEMENT.equals(action)) {
			listener.onMetierEventCancellationRequested(intent.getStringExtra(EXTRA_TABLET_ID));
		} else if (ACTION_POSITION_EVENEMENT.equals(action)) {
			// Absent coordinates arrive as 0, 0 rather than as an error.
			listener.onMetierEventPositionEdited(intent.getStringExtra(EXTRA_TABLET_ID), intent.getDoubleExtra(EXTRA_X, 0), intent.getDoubleExtra(EXTRA_Y, 0));
		} else if (ACTION_CAPTEUR.equals(action)) {
			listener.onSensorDataUpdate((ScoopSensorData) intent.getSerializableExtra(EXTRA_CAPTEUR));
		} else if (ACTION_CREATION_EVENEMENT.equals(action)) {
			listener.onMetierEventCreateFromScoop(intent.getStringExtra(EXTRA_TYPE), intent.getDoubleExtra(EXTRA_X, 0), intent.getDoubleExtra(EXTRA_Y, 0), intent.getBooleanExtra(EXTRA_OUVRIR, false));
		} else if (ACTION_KEEP_ALIVE.equals(action)) {
			listener.onKeepAlive(intent.getIntExtra(EXTRA_NUMERO, 0));
		} else if (ACTION_CCH.equals(action)) {
			// The -1 default means no CCH, the same value SCOOP sends to clear it.
			listener.onCCHChanged(intent.getIntExtra(EXTRA_NUMERO, -1));
		} else if (ACTION_DEMANDE_MAIN_COURANTE.equals(action)) {
			listener.onDayBookAsked();
		} else if (ACTION_BARREAU_VH.equals(action)) {
			listener.onBarreauVHEditAsked();
		} else if (ACTION_CALCULER_POSITION.equals(action)) {
			// The request id must be passed back unchanged to setLocalisationCalculee for SCOOP to
			// match the answer.
			listener.onCalculerPosition(intent.getLongExtra(EXTRA_REQUETE, 0), intent.getDoubleExtra(EXTRA_X, 0), intent.getDoubleExtra(EXTRA_Y, 0));
		}
	}

	/**
	 * Every outgoing message goes through here as an implicit broadcast with no target package; it
	 * does not check connecte, so sending works before connect.
	 */
	private void envoyer(Intent intent) {
		Log.d(LOGCAT_TAG, "message vers SCOOP : " + intent.getAction());
		context.sendBroadcast(intent);
	}

	public ScoopUser getCurrentUser() {
		return currentUser;
	}

	/** @return les identifiants SCOOP des accompagnateurs, ou null */
	public List<Integer> getCurrentCompanions() {
		// Returned as stored, not copied; null until a user message carries companions.
		return currentCompanions;
	}

	public ScoopVehicle getCurrentVehicle() {
		return currentVehicle;
	}

	public ScoopCircuit getCurrentCircuit() {
		return currentCircuit;
	}

	/** @return l'identifiant SCOOP de l'activite, -1 si aucune */
	public int getCurrentActivity() {
		// Stays -1 until an ACTION_ACTIVITE message arrives.
		return currentActivity;
	}

	public void setLocalisation(MetierLocalisation metierLocalisation) {
		envoyer(new Intent(ACTION_LOCALISATION).putExtra(EXTRA_LOCALISATION, metierLocalisation));
	}

	public void setShadowZone(boolean dedansGauche, int distanceGauche, boolean dedansDroite, int distanceDroite) {
		// The left and right sides travel as four separate primitive extras, not as a bean.
		envoyer(new Intent(ACTION_ZONE_OMBRE).putExtra(EXTRA_DEDANS_GAUCHE, dedansGauche).putExtra(EXTRA_DISTANCE_GAUCHE, distanceGauche)
				.putExtra(EXTRA_DEDANS_DROITE, dedansDroite).putExtra(EXTRA_DISTANCE_DROITE, distanceDroite));
	}

	public void setActivityDayBookEnabled(boolean actif) {
		envoyer(new Intent(ACTION_MAIN_COURANTE_ACTIVE).putExtra(EXTRA_ACTIF, actif));
	}

	/**
	 * Typed as ArrayList rather than List so the Serializable putExtra overload applies;
	 * Convert.convertMainCouranteRepsone returns this type.
	 */
	public void setDayBook(ArrayList<DayBookElement> elements) {
		envoyer(new Intent(ACTION_MAIN_COURANTE).putExtra(EXTRA_ELEMENTS, elements));
	}

	/**
	 * Envoie les types d'evenement du module metier de cette activite SCOOP.
	 */
	public void initialisationEventTypesByModuleMetier(int activityId) {
		// Maps the activity to a module through "scoop.mm" or the same code, then reads
		// "scoop.events". Example: with "3=12" and "12=A, B", activity 3 gives module 12 and types
		// [A, B]; an unknown module yields an empty list.
		ArrayList<String> types = ScoopUtils.instanceOf().getTypesEvenements(Convert.fromScoop(activityId));
		// Echoes activityId so SCOOP knows which activity the types belong to.
		envoyer(new Intent(ACTION_TYPES_EVENEMENTS).putExtra(EXTRA_ACTIVITE, activityId).putExtra(EXTRA_TYPES, types));
	}

	/**
	 * Renvoie les types d'evenement de l'activite en cours.
	 */
	public void initialisationEventTypes() {
		// Before any activity message this asks for activity -1, looked up like any other id.
		initialisationEventTypesByModuleMetier(currentActivity);
	}

	/**
	 * Envoie les evenements en cours du module metier (-1 : aucun module, liste vide).
	 */
	public void sendMetierEventsList(int codeModuleMetier) {
		// Stored before the list is built so that the no-argument resend targets the same module,
		// including -1.
		moduleEvenements = codeModuleMetier;
		ArrayList<MetierEvent> evenements = new ArrayList<MetierEvent>();
		// With -1 the event manager is not consulted and an empty list is sent.
		if (codeModuleMetier != -1) {
			for (Evenement evenement : EvenementManagerFactory.getInstance(context).getEvenementsEnCours(codeModuleMetier)) {
				evenements.add(Convert.toScoopMetierEvent(evenement));
			}
		}
		// The module code is echoed so SCOOP can tell which module the list describes.
		envoyer(new Intent(ACTION_LISTE_EVENEMENTS).putExtra(EXTRA_MODULE, codeModuleMetier).putExtra(EXTRA_EVENEMENTS, evenements));
	}

	@Override
	public void sendMetierEventsList() {
		// Until an explicit call stores a module, moduleEvenements is -1 and an empty list is
		// sent.
		sendMetierEventsList(moduleEvenements);
	}

	@Override
	public void addorUpdateMetierEvent(MetierEvent metierEvent) {
		envoyer(new Intent(ACTION_EVENEMENT_METIER).putExtra(EXTRA_EVENEMENT, metierEvent));
	}

	@Override
	public void setEtatSynchro(boolean synchronise) {
		// Reuses EXTRA_ACTIF to carry the synchronisation state.
		envoyer(new Intent(ACTION_ETAT_SYNCHRO).putExtra(EXTRA_ACTIF, synchronise));
	}

	public void setSaturationStatus(boolean saturation, boolean saturationDescendante) {
		// Two flags: whether saturation is active, and whether it has just ended.
		envoyer(new Intent(ACTION_SATURATION).putExtra(EXTRA_ACTIF, saturation).putExtra(EXTRA_DESCENDANTE, saturationDescendante));
	}

	public void setLocalisationCalculee(long requestId, MetierLocalisation metierLocalisation) {
		// requestId is the number received in onCalculerPosition, returned with the computed
		// location.
		envoyer(new Intent(ACTION_LOCALISATION_CALCULEE).putExtra(EXTRA_REQUETE, requestId).putExtra(EXTRA_LOCALISATION, metierLocalisation));
	}

	/**
	 * @return true si PRISM peut ouvrir ses fiches par-dessus SCOOP
	 */
	public boolean canDrawOverlays() {
		// Reads the system overlay permission for this package on every call; nothing is cached.
		return Settings.canDrawOverlays(context);
	}

	/**
	 * Ouvre l'ecran systeme qui accorde a PRISM l'affichage par-dessus les autres applications.
	 */
	public void setOVerlayPermissionRequest() {
		// The package URI opens the settings page for this app rather than the general overlay
		// list.
		Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
		// Needed because the context may not be an Activity, and starting an activity from a
		// non-Activity context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
