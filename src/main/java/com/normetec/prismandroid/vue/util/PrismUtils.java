package com.normetec.prismandroid.vue.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.ZoneSensible;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.scoop.Convert;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.identification.IIdentificationControleur;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.service.zonesensible.ZoneSensibleAProximite;

import gls.localisation.pr.LocalisantPr;
import gls.outils.GLS;
import gls.outils.GLSDate;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fonctions communes de l'application.
 */
public class PrismUtils {

	private static final String LOGCAT_TAG = "PrismUtils";

	/** L'activite au premier plan, null si aucune. */
	private static Activity activiteCourante;

	/**
	 * @return la valeur de la configuration serveur pour cle, defaut si elle est absente ou si
	 * aucune configuration n'est chargee
	 */
	public static String getString(String cle, String defaut) {
		Map<String, String> configuration = IdentificationControleurFactory.getInstance().getConfigurationMap();
		String valeur = configuration == null ? null : configuration.get(cle);
		return valeur == null ? defaut : valeur;
	}

	/**
	 * @return la valeur booleenne ("true" ou "1") de la configuration serveur pour cle, sinon defaut
	 */
	public static boolean getBooleanConfig(String cle, boolean defaut) {
		return getBoolean(getString(cle, null), defaut);
	}

	/**
	 * @return la valeur entiere de la configuration serveur pour cle, defaut si elle est absente ou illisible
	 */
	public static int getInt(String cle, int defaut) {
		try {
			return Integer.parseInt(getString(cle, String.valueOf(defaut)));
		} catch (NumberFormatException e) {
			return defaut;
		}
	}

	/**
	 * @return la valeur de configuration lue comme booleen, voir MetierCommun.getBoolean
	 */
	public static boolean getBoolean(String valeur, boolean defaut) {
		return MetierCommun.getBoolean(valeur, defaut);
	}

	/**
	 * Construit et affiche la boite de dialogue ; elle garde sa taille par defaut.
	 */
	public static void afficherDialog(Activity activite, AlertDialog.Builder builder, int largeur, int hauteur) {
		afficherDialog(activite, builder);
	}

	/**
	 * Construit et affiche la boite de dialogue.
	 */
	public static void afficherDialog(Activity activite, AlertDialog.Builder builder) {
		builder.create().show();
	}

	/**
	 * @return l'activite au premier plan, sinon le contexte de l'application
	 */
	public static Context getPrismContext() {
		return activiteCourante != null ? activiteCourante : PrismApplication.getContext();
	}

	/**
	 * @return l'activite au premier plan, ou null
	 */
	public static Activity getPrismActivity() {
		return activiteCourante;
	}

	/**
	 * Suit l'activite au premier plan de l'application (appele par PrismApplication.onCreate).
	 */
	public static void suivreActivites(Application application) {
		activiteCourante = null;
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity activite) { activiteCourante = activite; }
			public void onActivityPaused(Activity activite) { activiteCourante = null; }
			public void onActivityCreated(Activity activite, Bundle etat) { }
			public void onActivityStarted(Activity activite) { }
			public void onActivityStopped(Activity activite) { }
			public void onActivitySaveInstanceState(Activity activite, Bundle etat) { }
			public void onActivityDestroyed(Activity activite) { }
		});
	}

	/**
	 * @return le repertoire de stockage de l'application (externe, sinon interne), sans separateur final
	 */
	public static String getCheminStockageSystem() {
		File repertoire = getPrismContext().getExternalFilesDir(null);
		return (repertoire != null ? repertoire : getPrismContext().getFilesDir()).getAbsolutePath();
	}

	/**
	 * Parametres de l'intervention en cours : date de chaque action (cle ACTION_INTERVENTION_*) et,
	 * sous ACTION_INTERVENTION_AGENTS, les memes dates par agent. Ajoutes a la main courante en fin de service.
	 */
	private static final Map<String, Object> parametresActionInterventions = new LinkedHashMap<String, Object>();

	/**
	 * Zones sensibles des donnees de pre-init (donnees metiers "zonesSensibles").
	 *
	 * @param codeType type de zone, -1 pour tous
	 * @param pr       PR que la zone doit couvrir, -1 pour tous
	 * @return les zones retenues, null sans donnees de pre-init
	 */
	@SuppressWarnings("unchecked")
	public static List<ZoneSensible> getListeZonesSensibles(int codeType, int pr) {
		Map<String, Object> donneesMetiers = IdentificationControleurFactory.getInstance().getDonneesMetiers();
		if (donneesMetiers == null || donneesMetiers.get(ConstantesPrismCommun.CONFIG_ZONES_SENSIBLES) == null) {
			return null;
		}
		List<ZoneSensible> zones = new ArrayList<ZoneSensible>();
		for (ZoneSensible zone : (List<ZoneSensible>) donneesMetiers.get(ConstantesPrismCommun.CONFIG_ZONES_SENSIBLES)) {
			if ((codeType == -1 || zone.getCodeType() == codeType)
					&& (pr == -1 || (Math.min(zone.getPrDebut(), zone.getPrFin()) <= pr && pr <= Math.max(zone.getPrDebut(), zone.getPrFin())))) {
				zones.add(zone);
			}
		}
		return zones;
	}

	/**
	 * @return la version des barreaux VH de l'appareil : la date de leur derniere reception, -1 sans barreaux
	 */
	public static long getSQLBarreauVersion(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getLong("DATE_DERNIER_RECEPTION_BARREAUX", -1L);
	}

	/**
	 * @return l'utilisateur de ce code tel qu'il est dans les donnees de pre-init (le meme objet), ou null
	 */
	public static Utilisateur getUtilisateur(String code) {
		IIdentificationControleur identification = IdentificationControleurFactory.getInstance();
		return identification.getUtilisateurs() == null ? null : identification.getUtilisateur(code);
	}

	/**
	 * @return true si la configuration ("mce.password") dispense de mot de passe a la connexion
	 */
	public static boolean loginSansMotDepasse() {
		return !getBooleanConfig(ConstantesPrismCommun.ACTION_MCE_LOGIN_MOT_DE_PASSE, ConstantesPrismCommun.ACTION_MCE_LOGIN_MOT_DE_PASSE_DEFAUT);
	}

	/**
	 * @return true si un utilisateur est connecte
	 */
	public static boolean estDejaIdentifie() {
		return IdentificationControleurFactory.getInstance().getUtilisateur() != null;
	}

	/**
	 * @return true si l'utilisateur connecte, son service en cours, a fini sa mission et en choisit une nouvelle
	 */
	public static boolean estDejaIdentifiePourNouvelleMission() {
		IIdentificationControleur identification = IdentificationControleurFactory.getInstance();
		return identification.getUtilisateur() != null && identification.getMainCourrante() != null && identification.getModuleMetier() == null;
	}

	/**
	 * @return true si les mots de passe sont ceux de l'annuaire LDAP ("mce.ldap")
	 */
	public static boolean isLdap() {
		return getBooleanConfig(ConstantesPrismCommun.CONFIG_MCE_LDAP, false);
	}

	/**
	 * @return true si la tablette interroge elle-meme l'annuaire LDAP ("mce.login.type" local), false si le serveur le fait
	 */
	public static boolean isTypeLoginLocal() {
		return ConstantesPrismCommun.CONFIG_MCE_LOGIN_TYPE_LOCAL.equals(getString(ConstantesPrismCommun.CONFIG_MCE_LOGIN_TYPE, ConstantesPrismCommun.CONFIG_MCE_LOGIN_TYPE_SERVLET));
	}

	/**
	 * @return true si un utilisateur n'a d'empreinte que celle d'un mot de passe LDAP non defini (ou aucune) : utilisateur LDAP
	 */
	public static boolean estUtilisateurLdap(Utilisateur utilisateur) {
		return GLS.estVide(utilisateur.getPasswordHash()) || ConstantesPrismCommun.HASH_PASSWORD_LDAP_NON_DEFINI.equals(utilisateur.getPasswordHash());
	}

	/**
	 * @return le numero de telephone de la tablette, "N/A" sans permission ou sans numero
	 */
	public static String getPhoneNumber() {
		Context context = getPrismContext();
		if (context.checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
				&& context.checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
				&& context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return "N/A";
		}
		try {
			String numero = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
			return GLS.estVide(numero) ? "N/A" : numero;
		} catch (SecurityException e) {
			return "N/A";
		}
	}

	/**
	 * @return true si d'autres vehicules accompagnent celui de l'utilisateur connecte
	 */
	public static boolean aAutreVehicule() {
		return !GLS.estVide(IdentificationControleurFactory.getInstance().getAutresVehicules());
	}

	/**
	 * @return le parametre de main courante des autres vehicules : leurs codes, separes par ", "
	 */
	public static Map<String, Object> ajoutParametreAutresVehicules() {
		StringBuilder codes = new StringBuilder();
		for (Vehicule vehicule : IdentificationControleurFactory.getInstance().getAutresVehicules()) {
			codes.append(codes.length() == 0 ? "" : ", ").append(vehicule.getCode());
		}
		Map<String, Object> parametres = new LinkedHashMap<String, Object>();
		parametres.put(ConstantesPrismCommun.PARAMETRE_INTERVENTION_AUTRE_VEHICULE, codes.toString());
		return parametres;
	}

	/**
	 * Fin de mission ou de service : le service de localisation oublie les etats du vehicule (binder null : rien).
	 */
	public static void raz(LocalisationService.LocalisationBinder binder) {
		if (binder != null) {
			binder.initialiseService();
		}
	}

	/**
	 * @return la version de l'application, "" si elle est inconnue
	 */
	public static String getApplicationVersion() {
		Context context = getPrismContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Signale au journal une adresse du serveur qui n'est pas en https.
	 */
	public static void verificationServeurUrlSSL(Context context) {
		String url = ConfigurationControleurFactory.getInstance().getServeurUrl();
		if (url != null && !url.startsWith("https://")) {
			PrismLogs.log("Attention : la liaison avec le serveur " + url + " n'est pas chiffree (https)");
		}
	}

	/**
	 * @return true si une intervention est declenchee (date de declenchement connue) et pas terminee
	 */
	public static boolean estEnIntervention() {
		return parametresActionInterventions.containsKey(ConstantesPrismCommun.ACTION_INTERVENTION_DECLENCHEMENT);
	}

	/**
	 * Oublie l'intervention : tous ses parametres.
	 */
	public static void razIntervention() {
		parametresActionInterventions.clear();
	}

	/**
	 * Oublie la date de l'action cle, pour l'intervention et pour chaque agent.
	 */
	public static void razIntervention(String cle) {
		parametresActionInterventions.remove(cle);
		for (Map<String, String> agent : agents()) {
			agent.remove(cle);
		}
	}

	/** @return les parametres de chaque agent de l'intervention, aucun avant initialisationParametresInterventionAgents */
	@SuppressWarnings("unchecked")
	private static Collection<Map<String, String>> agents() {
		Object agents = parametresActionInterventions.get(ConstantesPrismCommun.ACTION_INTERVENTION_AGENTS);
		return agents == null ? Collections.<Map<String, String>>emptyList() : ((Map<String, Map<String, String>>) agents).values();
	}

	public static Map<String, Object> getParametresActionInterventions() {
		return parametresActionInterventions;
	}

	/**
	 * Les agents de l'intervention sont l'utilisateur connecte et ses accompagnateurs, chacun sans date encore.
	 */
	public static void initialisationParametresInterventionAgents() {
		IIdentificationControleur identification = IdentificationControleurFactory.getInstance();
		List<Utilisateur> equipe = new ArrayList<Utilisateur>();
		if (identification.getUtilisateur() != null) {
			equipe.add(identification.getUtilisateur());
		}
		if (identification.getAccompagnateur() != null) {
			equipe.addAll(identification.getAccompagnateur());
		}
		LinkedHashMap<String, Map<String, String>> agents = new LinkedHashMap<String, Map<String, String>>();
		for (Utilisateur agent : equipe) {
			Map<String, String> parametresAgent = new LinkedHashMap<String, String>();
			parametresAgent.put(ConstantesPrismCommun.PARAMETRE_INTERVENTION_AGENT_NOM, agent.getNom());
			agents.put(agent.getCode(), parametresAgent);
		}
		parametresActionInterventions.put(ConstantesPrismCommun.ACTION_INTERVENTION_AGENTS, agents);
	}

	/**
	 * Date de l'action cle, pour l'intervention et pour chaque agent.
	 */
	public static void miseAJourParametresInterventionAgents(String cle, String date) {
		parametresActionInterventions.put(cle, date);
		for (Map<String, String> agent : agents()) {
			agent.put(cle, date);
		}
	}

	/** Identifiant de l'evenement de l'intervention en cours, null sans evenement. */
	private static String idEvenementInterventionEnCours;

	/**
	 * Enregistre l'evenement ; envoiScoop : le renvoie aussi a SCOOP, si la liaison tourne.
	 */
	public static void sauvegardeEvenement(Evenement evenement, boolean envoiScoop) {
		EvenementManagerFactory.getInstance(getPrismContext()).sauvegarder(evenement);
		ScoopService service = ScoopService.getInstance();
		if (envoiScoop && service != null && service.getScoopConnection() != null) {
			service.getScoopConnection().addorUpdateMetierEvent(Convert.toScoopMetierEvent(evenement));
		}
	}

	/**
	 * Termine l'evenement maintenant, l'enregistre et le renvoie a SCOOP.
	 */
	public static void terminerEvenement(Evenement evenement) {
		evenement.setDateFin(System.currentTimeMillis());
		sauvegardeEvenement(evenement, true);
	}

	/**
	 * L'intervention n'a plus d'evenement.
	 */
	public static void effacerEvenementInterventionEnCours() {
		idEvenementInterventionEnCours = null;
	}

	/**
	 * L'evenement devient celui de l'intervention en cours : il recoit ses dates deja connues.
	 */
	public static void miseAJourEvenementInterventionEnCours(Evenement evenement) {
		idEvenementInterventionEnCours = evenement.getId();
		for (Map.Entry<String, Object> parametre : getParametresActionInterventions().entrySet()) {
			if (parametre.getValue() instanceof String) {
				evenement.getValeurs().put(parametre.getKey(), (String) parametre.getValue());
			}
		}
		sauvegardeEvenement(evenement, false);
	}

	/**
	 * Date de l'action cle sur l'evenement de l'intervention en cours (s'il y en a un), enregistre et
	 * renvoye a SCOOP ; ouvrirFiche : sa fiche est ensuite ouverte.
	 *
	 * @param context null pour getPrismContext()
	 */
	public static void modifierEvenementInterventionEnCours(String cle, long date, Context context, boolean ouvrirFiche) {
		Context ctx = context != null ? context : getPrismContext();
		Evenement evenement = idEvenementInterventionEnCours == null ? null : EvenementManagerFactory.getInstance(ctx).getEvenement(idEvenementInterventionEnCours);
		if (evenement != null) {
			evenement.getValeurs().put(cle, GLSDate.toDateComplete(GLSDate.toDate(date)));
			sauvegardeEvenement(evenement, true);
			if (ouvrirFiche) {
				ActionUtils.modificationEvenement(ctx, evenement);
			}
		}
	}

	/** @return la version de la carte vectorielle embarquée, qui entre dans le nom du fichier carte */
	public static int getCartoVectorielleVersion() {
		return getInt(ConstantesPrismCommun.CONFIG_MIN_VERSION_CARTO_VECTORIELLE_EMBARQUE, 0);
	}

	/** @return true si la carte vectorielle est à l'ancien format (une table par couche) */
	public static boolean estAncienneCarto() {
		return getBooleanConfig("mce.carto.ancienne", false);
	}

	/** @return le système de coordonnées de la carte (EPSG) */
	public static int getEpsg() {
		return getInt(ConstantesPrismCommun.CONFIG_EPSG, ConstantesPrismCommun.CONFIG_EPSG_DEFAUT);
	}

	/** @return le fuseau UTM de la carte */
	public static int getZoneUTM() {
		return ConfigurationControleurFactory.getInstance().getZoneUtm();
	}

	/** @return true si un changement de route ou de sens force la synchronisation des positions */
	public static boolean estForceSynchronisationActivee() {
		return getBooleanConfig(ConstantesPrismCommun.CONFIG_MCE_FORCE_SYNCHRONICATION_LOCALISATION, ConstantesPrismCommun.CONFIG_MCE_FORCE_SYNCHRONICATION_LOCALISATION_DEFAUT);
	}

	/** Longueur nominale d'un PR en metres, pour mesurer les distances le long de la route. */
	private static final int LONGUEUR_PR = 1000;

	/**
	 * @return true si la gestion des zones sensibles est activee dans la configuration
	 */
	public static boolean estGestionZoneSensible() {
		return ConfigurationControleurFactory.getInstance().isGestionZoneSensible();
	}

	/**
	 * Zones d'ombre devant le vehicule ; forcerSansFiltreDesactivation a true garde aussi les zones desactivees.
	 */
	public static ZoneSensibleAProximite getZonesOmbreProche(Position position, LocalisantPr prCourant, int sens, int distanceOrigine, Boolean forcerSansFiltreDesactivation) {
		return rechercheZonesProches(prCourant, sens, distanceOrigine, Collections.singletonList(ConstantesPrismCommun.CODE_ZONE_OMBRE), null, Boolean.TRUE.equals(forcerSansFiltreDesactivation));
	}

	/**
	 * Zones sensibles des types codesTypesAFiltrer (tous les types pour null) devant le vehicule.
	 */
	public static ZoneSensibleAProximite getZonesOmbreProche(Position position, LocalisantPr prCourant, int sens, int distanceOrigine, List<Integer> codesTypesAFiltrer) {
		return rechercheZonesProches(prCourant, sens, distanceOrigine, codesTypesAFiltrer, null, false);
	}

	/**
	 * Zones sensibles des types codesTypesAFiltrer du reseau idReseau (tous pour vide) devant le vehicule.
	 */
	public static ZoneSensibleAProximite getZonesOmbreProche(Position position, LocalisantPr prCourant, int sens, int distanceOrigine, List<Integer> codesTypesAFiltrer, String idReseau) {
		return rechercheZonesProches(prCourant, sens, distanceOrigine, codesTypesAFiltrer, idReseau, false);
	}

	/**
	 * Cherche, sur la route du PR courant et dans le sens de circulation (SENS_POSITIF : PR croissants),
	 * les zones sensibles des donnees de pre-init qui commencent a moins du seuil de configuration
	 * (seuilAfficheZoneOmbreProche) et ne sont pas encore derriere le vehicule ; garde par cote la zone
	 * ou se trouve le vehicule, sinon la plus proche. Le point de depart est avance de distanceOrigine
	 * metres ; les distances suivent l'echelle des PR (LONGUEUR_PR metres par PR).
	 */
	private static ZoneSensibleAProximite rechercheZonesProches(LocalisantPr prCourant, int sens, int distanceOrigine, List<Integer> codesTypes, String idReseau, boolean avecDesactivees) {
		ZoneSensibleAProximite resultat = new ZoneSensibleAProximite();
		if (prCourant == null || prCourant.getPr() == -1 || GLS.estVide(prCourant.getRoute()) || sens == ConstantesPrismCommun.SENS_INDEFINI) {
			return resultat;
		}
		Map<String, ZoneSensible> zones = IdentificationControleurFactory.getInstance().getMapZonesSensibles();
		int seuil = getInt(ConstantesPrismCommun.CONFIG_SEUIL_AFFICHE_ZONE_OMBRE_PROCHE, ConstantesPrismCommun.SEUIL_AFFICHE_ZONE_OMBRE_DEFAUT);
		boolean croissant = sens == ConstantesPrismCommun.SENS_POSITIF;
		int ici = prCourant.getPr() * LONGUEUR_PR + prCourant.getDistancePr() + (croissant ? distanceOrigine : -distanceOrigine);
		for (ZoneSensible zone : zones.values()) {
			if (!GLS.egal(zone.getRoute(), prCourant.getRoute()) || (codesTypes != null && !codesTypes.contains(zone.getCodeType()))
					|| (!GLS.estVide(idReseau) && !GLS.egal(idReseau, zone.getIdReseau())) || (zone.isDesactivee() && !avecDesactivees)) {
				continue;
			}
			int debut = zone.getPrDebut() * LONGUEUR_PR + zone.getAbscisseDebut();
			int fin = zone.getPrFin() * LONGUEUR_PR + zone.getAbscisseFin();
			ZoneSensibleAProximite.ZoneProche proche = new ZoneSensibleAProximite.ZoneProche();
			proche.distanceDebut = croissant ? Math.min(debut, fin) - ici : ici - Math.max(debut, fin);
			proche.distanceFin = croissant ? Math.max(debut, fin) - ici : ici - Math.min(debut, fin);
			if (proche.distanceFin < 0 || proche.distanceDebut > seuil) {
				continue;
			}
			proche.estDedans = proche.distanceDebut <= 0;
			// Le cote est donne dans le sens des PR croissants : il s'inverse en sens decroissant.
			boolean droite = !ConstantesPrismCommun.VOIE_GAUCHE.equals(zone.getCote());
			boolean gauche = !ConstantesPrismCommun.VOIE_DROITE.equals(zone.getCote());
			if (croissant ? gauche : droite) {
				resultat.vg = plusProche(resultat.vg, proche);
			}
			if (croissant ? droite : gauche) {
				resultat.vd = plusProche(resultat.vd, proche);
			}
		}
		return resultat;
	}

	private static ZoneSensibleAProximite.ZoneProche plusProche(ZoneSensibleAProximite.ZoneProche a, ZoneSensibleAProximite.ZoneProche b) {
		// Dans une zone, celle qui finit le plus loin ; sinon celle qui commence le plus pres.
		if (a == null || (b.estDedans && !a.estDedans) || (b.estDedans && a.estDedans && b.distanceFin > a.distanceFin)
				|| (!b.estDedans && !a.estDedans && b.distanceDebut < a.distanceDebut)) {
			return b;
		}
		return a;
	}

	/**
	 * @return la date au format GLSDate.formatDate
	 */
	public static String toString(Calendar calendar) {
		return GLSDate.toDateComplete(calendar);
	}
}
