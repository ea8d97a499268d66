package com.normetec.prismandroid.scoop;

import android.util.Log;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.echanges.MainCouranteReponse;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.tallevio.scooptablette.beans.DayBookElement;
import com.tallevio.scooptablette.beans.MetierEvent;
import com.tallevio.scooptablette.beans.ScoopCircuit;
import com.tallevio.scooptablette.beans.ScoopUser;
import com.tallevio.scooptablette.beans.ScoopVehicle;

import java.util.ArrayList;

/**
 * Conversions entre les beans de SCOOP et ceux de PRISM (null donne null).
 */
public class Convert {

	private static final String LOGCAT_TAG = "Convert";

	private Convert() {
	}

	/**
	 * @return le module metier de l'activite SCOOP : celui que la configuration "scoop.mm" lui associe,
	 * sinon celui de meme code ; null si aucun
	 */
	public static ModuleMetier fromScoop(int activityId) {
		// La lecture de la configuration charge les donnees de pre-init, dont les modules.
		String code = ScoopUtils.correspondance(ConstantesPrismCommun.PARAMETRE_SCOOP_MODULE_METIER, String.valueOf(activityId));
		try {
			return MetierCommun.getModuleMetier(IdentificationControleurFactory.getInstance().getModulesMetier(), code != null ? Integer.parseInt(code) : activityId);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * @return l'utilisateur PRISM de l'utilisateur SCOOP, null si aucun ne lui correspond
	 */
	public static Utilisateur fromScoop(ScoopUser scoopUser) {
		if (scoopUser == null) {
			return null;
		}
		try {
			return ScoopUtils.instanceOf().getUtilisateur(scoopUser.getId());
		} catch (ScoopException e) {
			Log.e(LOGCAT_TAG, "Utilisateur SCOOP " + scoopUser.getId() + " : " + e.getScoopError());
			return null;
		}
	}

	public static Vehicule fromScoop(ScoopVehicle scoopVehicle) {
		if (scoopVehicle == null) {
			return null;
		}
		try {
			return ScoopUtils.instanceOf().getVehicule(scoopVehicle.getId());
		} catch (ScoopException e) {
			Log.e(LOGCAT_TAG, "Vehicule SCOOP " + scoopVehicle.getId() + " : " + e.getScoopError());
			return null;
		}
	}

	public static Circuit fromScoop(ScoopCircuit scoopCircuit) {
		if (scoopCircuit == null) {
			return null;
		}
		try {
			return ScoopUtils.instanceOf().getCircuit(scoopCircuit.getId());
		} catch (ScoopException e) {
			Log.e(LOGCAT_TAG, "Circuit SCOOP " + scoopCircuit.getId() + " : " + e.getScoopError());
			return null;
		}
	}

	/**
	 * @return l'evenement tel que SCOOP l'affiche
	 */
	public static MetierEvent toScoopMetierEvent(Evenement evenement) {
		if (evenement == null) {
			return null;
		}
		MetierEvent metierEvent = new MetierEvent();
		metierEvent.setTabletId(evenement.getId());
		metierEvent.setEventType(evenement.getIdReference());
		metierEvent.setX(evenement.getLongitude());
		metierEvent.setY(evenement.getLatitude());
		metierEvent.setStartTime(evenement.getDateDebut());
		metierEvent.setTermination(evenement.estTermine());
		return metierEvent;
	}

	/**
	 * @return les lignes de la main courante du serveur ; aucune si la reponse manque
	 */
	public static ArrayList<DayBookElement> convertMainCouranteRepsone(MainCouranteReponse reponse) {
		ArrayList<DayBookElement> elements = new ArrayList<DayBookElement>();
		if (reponse != null && reponse.getValeurs() != null) {
			for (MainCouranteReponse.EntreeDeMainCourante entree : reponse.getValeurs()) {
				DayBookElement element = new DayBookElement();
				element.setDate(entree.date);
				element.setText(entree.valeur);
				elements.add(element);
			}
		}
		return elements;
	}
}
