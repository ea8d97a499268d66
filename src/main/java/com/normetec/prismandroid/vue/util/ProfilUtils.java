package com.normetec.prismandroid.vue.util;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;

/**
 * Droits de l'agent connecte.
 */
public class ProfilUtils {

	private ProfilUtils() {
	}

	/**
	 * @return true si l'evenement est en cours et que la configuration autorise sa cloture depuis la tablette
	 */
	public static boolean peutCloturerEvenement(Evenement evenement) {
		return !evenement.estTermine() && ConfigurationControleurFactory.getInstance().isClotureEvenementAutorisee();
	}
}
