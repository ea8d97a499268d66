package com.normetec.prismandroid.service;

import android.util.Log;

import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.echanges.AuthentificationReponse;
import com.normetec.prismandroid.model.echanges.AuthentificationRequete;
import com.normetec.prismandroid.model.echanges.MainCouranteReponse;
import com.normetec.prismandroid.model.echanges.MainCouranteRequete;
import com.normetec.prismandroid.model.echanges.PreInitReponse;
import com.normetec.prismandroid.model.echanges.PreInitRequete;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Echanges avec le serveur PRISM : chaque requete est postee, serialisee en Java, a la servlet
 * {@link ConstantesPrismCommun#NOM_SERVLET_COMM} de l'URL du serveur (preference "serveur"), la
 * methode etant nommee par le parametre {@link #PARAMETRE_METHODE} ; la reponse est l'objet
 * serialise en retour. Chaque appel rend null en cas d'echec, sans lever d'exception.
 */
public class HttpCommunication {

	private static final String LOGCAT_TAG = "HttpCommunication";

	/** Parametre de l'URL qui nomme la methode (une des constantes METHODE_*). */
	public static final String PARAMETRE_METHODE = "methode";
	/** Type du corps des requetes et des reponses. */
	public static final String TYPE_CONTENU = "application/x-java-serialized-object";

	private static final int DELAI_CONNEXION_MS = 15000;
	private static final int DELAI_LECTURE_MS = 60000;

	public AuthentificationReponse authentification(AuthentificationRequete requete) {
		return envoyer(ConstantesPrismCommun.METHODE_AUTHENTIFICATION, requete, AuthentificationReponse.class);
	}

	public PreInitReponse chargerPreInit(PreInitRequete requete) {
		return envoyer(ConstantesPrismCommun.METHODE_PRE_INIT, requete, PreInitReponse.class);
	}

	/**
	 * @return la main courante mise en forme par le serveur, d'apres celle de la requete
	 */
	public MainCouranteReponse chargerMainCouranteHTML(MainCouranteRequete requete) {
		return envoyer(ConstantesPrismCommun.METHODE_MAIN_COURANTE_HTML, requete, MainCouranteReponse.class);
	}

	/**
	 * Envoie la main courante terminee (fin de service).
	 */
	public MainCouranteReponse envoyerMainCourante(MainCouranteRequete requete) {
		return envoyer(ConstantesPrismCommun.METHODE_MAIN_COURANTE, requete, MainCouranteReponse.class);
	}

	/**
	 * @return la version minimale de l'application acceptee par le serveur
	 */
	public String chargerMinVersion() {
		return envoyer(ConstantesPrismCommun.METHODE_MIN_VERSION, null, String.class);
	}

	private <T> T envoyer(String methode, Object requete, Class<T> typeReponse) {
		HttpURLConnection connexion = null;
		try {
			String serveur = ConfigurationControleurFactory.getInstance().getServeurUrl();
			if (serveur.endsWith("/")) {
				serveur = serveur.substring(0, serveur.length() - 1);
			}
			URL url = new URL(serveur + "/" + ConstantesPrismCommun.NOM_SERVLET_COMM + "?" + PARAMETRE_METHODE + "="
					+ URLEncoder.encode(methode, StandardCharsets.UTF_8.name()));
			connexion = (HttpURLConnection) url.openConnection();
			connexion.setConnectTimeout(DELAI_CONNEXION_MS);
			connexion.setReadTimeout(DELAI_LECTURE_MS);
			connexion.setRequestMethod("POST");
			connexion.setRequestProperty("Content-Type", TYPE_CONTENU);
			connexion.setDoOutput(true);
			try (ObjectOutputStream sortie = new ObjectOutputStream(connexion.getOutputStream())) {
				sortie.writeObject(requete);
			}
			if (connexion.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.w(LOGCAT_TAG, methode + " : reponse HTTP " + connexion.getResponseCode());
				return null;
			}
			try (ObjectInputStream entree = new ObjectInputStream(connexion.getInputStream())) {
				Object reponse = entree.readObject();
				return typeReponse.isInstance(reponse) ? typeReponse.cast(reponse) : null;
			}
		} catch (Throwable e) {
			Log.e(LOGCAT_TAG, "Echec de l'echange " + methode, e);
			return null;
		} finally {
			if (connexion != null) {
				connexion.disconnect();
			}
		}
	}
}
