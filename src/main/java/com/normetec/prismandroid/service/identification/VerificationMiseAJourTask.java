package com.normetec.prismandroid.service.identification;

import android.util.Log;

import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.vue.util.PrismUtils;

import gls.outils.GLS;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Demande au serveur, a intervalles reguliers, la version minimale de l'application qu'il accepte ;
 * une application plus ancienne est bloquee (IIdentificationControleur.setBlocagePrism).
 */
public class VerificationMiseAJourTask {

	private static final String LOGCAT_TAG = "VerificationMiseAJourTask";

	/** Periode entre deux demandes au serveur (ms). */
	static final long INTERVALLE_VERIFICATION = 15 * 60 * 1000L;

	private Timer timer;

	/**
	 * Lance la verification maintenant puis a chaque intervalle, hors du fil principal.
	 */
	public void start() {
		timer = new Timer(LOGCAT_TAG, true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				verifier();
			}
		}, 0, INTERVALLE_VERIFICATION);
	}

	public void stopper() {
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * @return true si la version de l'application est inferieure au minimum du serveur (PRISM est alors
	 * bloque) ; false aussi quand le serveur ne repond pas
	 */
	boolean verifier() {
		String versionMinimale = new HttpCommunication().chargerMinVersion();
		if (GLS.estVide(versionMinimale)) {
			Log.d(LOGCAT_TAG, "Version minimale non disponible");
			return false;
		}
		String version = PrismUtils.getApplicationVersion();
		boolean obsolete = comparerVersions(version, versionMinimale) < 0;
		Log.d(LOGCAT_TAG, "Version " + version + ", minimum " + versionMinimale + (obsolete ? " : blocage" : ""));
		if (obsolete) {
			IdentificationControleurFactory.getInstance().setBlocagePrism(true);
		}
		return obsolete;
	}

	/**
	 * Compare deux versions numero par numero ("5.8.033" &lt; "5.10") ; une version vide ou sans numero
	 * est la plus petite.
	 */
	static int comparerVersions(String v1, String v2) {
		String[] n1 = v1 == null ? new String[0] : v1.replaceAll("^[^0-9]+", "").split("[^0-9]+");
		String[] n2 = v2.replaceAll("^[^0-9]+", "").split("[^0-9]+");
		for (int i = 0; i < Math.max(n1.length, n2.length); i++) {
			long a = numero(n1, i);
			long b = numero(n2, i);
			if (a != b) {
				return Long.compare(a, b);
			}
		}
		return 0;
	}

	/** Numero i de la version, 0 au-dela du dernier, -1 pour une version sans numero. */
	private static long numero(String[] numeros, int i) {
		if (i >= numeros.length) {
			return 0;
		}
		return numeros[i].isEmpty() ? -1 : Long.parseLong(numeros[i]);
	}
}
