package com.normetec.prismandroid.vue.util;

import android.content.Context;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.vue.visu.VisuEvenementsActivity;

/**
 * Actions de l'agent sur les evenements.
 */
public class ActionUtils {

	private ActionUtils() {
	}

	/**
	 * Ouvre la fiche de l'evenement.
	 */
	public static void modificationEvenement(Context context, Evenement evenement) {
		VisuEvenementsActivity.afficher(context, evenement);
	}
}
