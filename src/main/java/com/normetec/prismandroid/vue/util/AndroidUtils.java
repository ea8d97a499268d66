package com.normetec.prismandroid.vue.util;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.normetec.prismandroid.model.Position;

/**
 * Fonctions utilitaires Android.
 */
public class AndroidUtils {

	/**
	 * @return la distance au sol en mètres entre deux positions (x = longitude, y = latitude)
	 */
	public static double distance2(Position a, Position b) {
		float[] resultat = new float[1];
		Location.distanceBetween(a.getY(), a.getX(), b.getY(), b.getX(), resultat);
		return resultat[0];
	}

	/**
	 * @return true si l'appareil a un acces reseau
	 */
	public static boolean estConnecte() {
		Context context = PrismUtils.getPrismContext();
		ConnectivityManager connectivite = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo reseau = connectivite == null ? null : connectivite.getActiveNetworkInfo();
		return reseau != null && reseau.isConnected();
	}
}
