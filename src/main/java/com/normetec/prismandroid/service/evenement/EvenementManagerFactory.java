package com.normetec.prismandroid.service.evenement;

import android.content.Context;

/**
 * Donne l'unique gestionnaire des evenements de la tablette.
 */
public class EvenementManagerFactory {

	private static EvenementManager instance;

	private EvenementManagerFactory() {
	}

	/**
	 * @return le gestionnaire, cree au premier appel sur le contexte de l'application
	 */
	public static synchronized EvenementManager getInstance(Context context) {
		if (instance == null) {
			instance = new EvenementManager(context.getApplicationContext());
		}
		return instance;
	}
}
