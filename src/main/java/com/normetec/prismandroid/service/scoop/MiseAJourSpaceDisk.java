package com.normetec.prismandroid.service.scoop;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.normetec.prismandroid.scoop.ScoopConnectionImpl;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.preferences.IConfigurationControleur;

import java.io.File;

/**
 * Mesure le repertoire de stockage toutes les getIntervalleVerificationSpaceDisk() ms et signale au
 * SCOOP s'il depasse getTailleSaturationRepertoire() Mo.
 */
public class MiseAJourSpaceDisk {

	private static final String LOGCAT_TAG = "MiseAJourSpaceDisk";

	private final Handler handler;
	private final ScoopConnectionImpl scoop;
	private boolean sature = false;
	private final Runnable verification = new Runnable() {
		@Override
		public void run() {
			verifier();
			handler.postDelayed(this, ConfigurationControleurFactory.getInstance().getIntervalleVerificationSpaceDisk());
		}
	};

	public MiseAJourSpaceDisk(Context context, ScoopConnectionImpl scoop) {
		this.handler = new Handler(context.getMainLooper());
		this.scoop = scoop;
	}

	public void start() {
		handler.post(verification);
	}

	public void stopper() {
		handler.removeCallbacks(verification);
	}

	/**
	 * Envoie l'etat de saturation au SCOOP ; saturationDescendante est vrai quand la saturation vient de
	 * cesser.
	 */
	void verifier() {
		IConfigurationControleur configuration = ConfigurationControleurFactory.getInstance();
		long taille = taille(new File(configuration.getCheminRepertoireStockage()));
		boolean etaitSature = sature;
		sature = taille > configuration.getTailleSaturationRepertoire() * 1024L * 1024L;
		Log.d(LOGCAT_TAG, "Repertoire de stockage : " + taille + " octets, sature : " + sature);
		scoop.setSaturationStatus(sature, etaitSature && !sature);
	}

	/** Taille en octets du fichier, ou de tout le contenu du repertoire. */
	private static long taille(File fichier) {
		File[] contenu = fichier.listFiles();
		if (contenu == null) {
			return fichier.length();
		}
		long total = 0;
		for (File f : contenu) {
			total += taille(f);
		}
		return total;
	}
}
