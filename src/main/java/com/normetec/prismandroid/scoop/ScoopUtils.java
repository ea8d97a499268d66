package com.normetec.prismandroid.scoop;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.service.evenement.EvenementManager;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.util.ActionUtils;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.tallevio.scooptablette.beans.MetierLocalisation;
import com.tallevio.scooptablette.beans.ScoopEvent;
import com.tallevio.scooptablette.beans.VehiclePosition;

import java.util.ArrayList;
import java.util.List;

import symelin.localisation.LocalisationTempsReel;

/**
 * Correspondances entre SCOOP et PRISM, et evenements recus ou crees depuis SCOOP.
 * <p>
 * Les correspondances sont des cles de la configuration du serveur, de la forme
 * <code>idScoop=valeurPrism;idScoop=valeurPrism</code> : "scoop.utilisateurs" (code de l'utilisateur),
 * "scoop.vehicules" (code du vehicule), "scoop.circuits" (identifiant du circuit), "scoop.mm" (code du
 * module metier), "scoop.events" (code du module metier = types d'evenement separes par ',') et
 * "scoop.config" (utilisateur_defaut, vehicule_defaut, circuit_defaut).
 */
public class ScoopUtils {

	private static final String LOGCAT_TAG = "ScoopUtils";

	/** Type SCOOP de l'evenement "arret en protection" du vehicule. */
	public static final String REFID_ARRET_EN_PROTECTION = "ARRET_PROTECTION";

	private static ScoopUtils instance;

	private ScoopUtils() {
	}

	public static synchronized ScoopUtils instanceOf() {
		if (instance == null) {
			instance = new ScoopUtils();
		}
		return instance;
	}

	public static String getRfidArretEnProtection() {
		return REFID_ARRET_EN_PROTECTION;
	}

	/**
	 * @return la valeur PRISM associee a cle dans la correspondance parametre, null si aucune
	 */
	static String correspondance(String parametre, String cle) {
		String table = PrismUtils.getString(parametre, null);
		if (table != null) {
			for (String entree : table.split(";")) {
				int egal = entree.indexOf('=');
				if (egal > 0 && entree.substring(0, egal).trim().equals(cle)) {
					return entree.substring(egal + 1).trim();
				}
			}
		}
		return null;
	}

	private static String correspondanceObligatoire(String parametre, String cle) throws ScoopException {
		String valeur = correspondance(parametre, cle);
		if (valeur == null) {
			throw new ScoopException(ScoopException.ScoopError.aucuneCorrespondance, parametre + " : " + cle);
		}
		return valeur;
	}

	/**
	 * Indique a SCOOP l'etat de la synchronisation avec le serveur, si la liaison SCOOP tourne.
	 */
	public void informeEtatSynchro(boolean synchronise) {
		ScoopService service = ScoopService.getInstance();
		if (service != null && service.getScoopConnection() != null) {
			service.getScoopConnection().setEtatSynchro(synchronise);
		}
	}

	public Utilisateur getUtilisateur(Integer idScoop) throws ScoopException {
		return utilisateur(correspondanceObligatoire(ConstantesPrismCommun.PARAMETRE_SCOOP_UTILISATEUR, String.valueOf(idScoop)));
	}

	public Utilisateur getUtilisateurDefaut() throws ScoopException {
		return utilisateur(correspondanceObligatoire(ConstantesPrismCommun.PARAMETRE_SCOOP_CONFIG, ConstantesPrismCommun.PARAMETRE_SCOOP_CONFIG_UTILISATEUR_DEFAUT));
	}

	private Utilisateur utilisateur(String code) throws ScoopException {
		Utilisateur utilisateur = IdentificationControleurFactory.getInstance().getUtilisateur(code);
		if (utilisateur == null) {
			throw new ScoopException(ScoopException.ScoopError.elementPrismInconnu, "Utilisateur " + code);
		}
		return utilisateur;
	}

	public Vehicule getVehicule(int idScoop) throws ScoopException {
		return vehicule(correspondanceObligatoire(ConstantesPrismCommun.PARAMETRE_SCOOP_VEHICULE, String.valueOf(idScoop)));
	}

	public Vehicule getVehiculeDefaut() throws ScoopException {
		return vehicule(correspondanceObligatoire(ConstantesPrismCommun.PARAMETRE_SCOOP_CONFIG, ConstantesPrismCommun.PARAMETRE_SCOOP_CONFIG_VEHICULE_DEFAUT));
	}

	private Vehicule vehicule(String code) throws ScoopException {
		List<Vehicule> vehicules = IdentificationControleurFactory.getInstance().getVehicules();
		if (vehicules != null) {
			for (Vehicule vehicule : vehicules) {
				if (code.equals(vehicule.getCode())) {
					return vehicule;
				}
			}
		}
		throw new ScoopException(ScoopException.ScoopError.elementPrismInconnu, "Vehicule " + code);
	}

	public Circuit getCircuit(int idScoop) throws ScoopException {
		return circuit(correspondanceObligatoire(ConstantesPrismCommun.PARAMETRE_SCOOP_CIRCUIT, String.valueOf(idScoop)));
	}

	/**
	 * @return le circuit de "scoop.config" (circuit_defaut), sinon "aucun circuit" ; le meme objet a
	 * chaque appel (ScoopService compare les circuits par reference)
	 */
	public Circuit getCircuitDefaut() throws ScoopException {
		String id = correspondance(ConstantesPrismCommun.PARAMETRE_SCOOP_CONFIG, ConstantesPrismCommun.PARAMETRE_SCOOP_CONFIG_CIRCUIT_DEFAUT);
		return id == null ? MetierCommun.getAucunCircuit() : circuit(id);
	}

	private Circuit circuit(String id) throws ScoopException {
		List<ModuleMetier> modules = IdentificationControleurFactory.getInstance().getModulesMetier();
		if (modules != null) {
			for (ModuleMetier module : modules) {
				if (module.getCircuits() != null) {
					for (Circuit circuit : module.getCircuits()) {
						if (id.equals(circuit.getId())) {
							return circuit;
						}
					}
				}
			}
		}
		throw new ScoopException(ScoopException.ScoopError.elementPrismInconnu, "Circuit " + id);
	}

	/**
	 * @return les types d'evenement que SCOOP propose dans ce module metier ("scoop.events")
	 */
	ArrayList<String> getTypesEvenements(ModuleMetier module) {
		return elements(module == null ? null : correspondance(ConstantesPrismCommun.PARAMETRE_SCOOP_EVENT, String.valueOf(module.getCode())), ",");
	}

	/**
	 * @return les elements non vides de la liste (null : aucun), sans les blancs qui les entourent
	 */
	static ArrayList<String> elements(String liste, String separateur) {
		ArrayList<String> elements = new ArrayList<String>();
		for (String element : liste == null ? new String[0] : liste.split(separateur)) {
			if (!element.trim().isEmpty()) {
				elements.add(element.trim());
			}
		}
		return elements;
	}

	/**
	 * SCOOP demande a PRISM de quitter : l'ecran au premier plan est ferme et le service de l'agent
	 * connecte est termine (sa main courante part au serveur).
	 */
	public void prepareExit() {
		Activity activite = PrismUtils.getPrismActivity();
		if (activite != null) {
			activite.finish();
		}
		if (PrismUtils.estDejaIdentifie()) {
			IdentificationControleurFactory.getInstance().finDeService();
		}
	}

	/**
	 * Le debut d'un evenement SCOOP cree l'evenement PRISM de meme identifiant (a la position du
	 * vehicule) ou le reprend ; sa fin le termine. L'evenement est enregistre.
	 *
	 * @param enIntervention l'evenement appartient a l'intervention en cours (ScoopService le lui rattache)
	 * @param arretEnProtectionOuvert un arret en protection est en cours : l'evenement est B2B
	 * @return l'evenement, null pour la fin d'un evenement inconnu
	 */
	public Evenement receptionEvenement(ScoopEvent scoopEvent, int codeModuleMetier, boolean enIntervention, boolean arretEnProtectionOuvert) {
		EvenementManager evenements = EvenementManagerFactory.getInstance(PrismApplication.getContext());
		Evenement evenement = evenements.getEvenement(scoopEvent.getTabletId());
		if (scoopEvent.isTermination()) {
			if (evenement == null) {
				Log.e(LOGCAT_TAG, "Fin d'un evenement inconnu : " + scoopEvent.getTabletId());
				return null;
			}
			evenement.setDateFin(scoopEvent.getDetectionTime());
		} else {
			if (evenement == null) {
				evenement = nouvelEvenement(scoopEvent.getTabletId(), scoopEvent.getEventType(), codeModuleMetier, scoopEvent.getDetectionTime());
				VehiclePosition position = ScoopService.getInstance() != null ? ScoopService.getInstance().getVehiclePosition() : null;
				if (position != null) {
					localise(evenement, (float) position.getLat(), (float) position.getLon());
				}
			}
			if (arretEnProtectionOuvert) {
				remplirChampB2B(evenement);
			}
		}
		evenements.sauvegarder(evenement);
		return evenement;
	}

	/**
	 * Cree l'evenement demande par SCOOP au point (x longitude, y latitude) dans le module metier en
	 * cours, l'enregistre, puis ouvre sa fiche ou le renvoie a SCOOP.
	 */
	public Evenement evenementCreate(String refId, double x, double y, boolean ouvrirFiche, boolean enIntervention, boolean arretEnProtectionOuvert) throws ScoopException {
		ScoopService service = ScoopService.getInstance();
		ModuleMetier module = service != null ? service.getModuleMetierCourant() : null;
		if (module == null) {
			throw new ScoopException(ScoopException.ScoopError.aucuneCorrespondance, "Aucun module metier pour l'evenement " + refId);
		}
		Evenement evenement = nouvelEvenement(MetierCommun.instanceOf().genereIdentifiantUnique("", IdentificationControleurFactory.getInstance().getUtilisateur()),
				refId, module.getCode(), System.currentTimeMillis());
		localise(evenement, (float) y, (float) x);
		if (arretEnProtectionOuvert) {
			remplirChampB2B(evenement);
		}
		PrismUtils.sauvegardeEvenement(evenement, !ouvrirFiche);
		if (enIntervention) {
			PrismUtils.miseAJourEvenementInterventionEnCours(evenement);
		}
		if (ouvrirFiche) {
			ActionUtils.modificationEvenement(PrismApplication.getContext(), evenement);
		}
		return evenement;
	}

	private static Evenement nouvelEvenement(String id, String type, int codeModuleMetier, long date) {
		Evenement evenement = new Evenement();
		evenement.setId(id);
		evenement.setIdReference(type);
		evenement.setCodeModuleMetier(codeModuleMetier);
		evenement.setDateDebut(date);
		return evenement;
	}

	/**
	 * Marque l'evenement comme survenu pendant un arret en protection (B2B).
	 */
	public static void remplirChampB2B(Evenement evenement) {
		evenement.getValeurs().put(ConstantesPrismCommun.COMPOSANT_SYSTEME_SCOOP_B2B_ACTIVE, "true");
	}

	/**
	 * Ouvre la fiche de l'evenement.
	 */
	public void ficheEvenement(String tabletId) throws ScoopException {
		Evenement evenement = getEvenementFromId(PrismApplication.getContext(), tabletId);
		if (evenement == null) {
			throw new ScoopException(ScoopException.ScoopError.ouvertureFicheEvenementImpossible, "Evenement inconnu : " + tabletId);
		}
		ActionUtils.modificationEvenement(PrismApplication.getContext(), evenement);
	}

	/**
	 * @return l'evenement de cet identifiant, null s'il est inconnu
	 */
	public Evenement getEvenementFromId(Context context, String tabletId) {
		return tabletId == null ? null : EvenementManagerFactory.getInstance(context).getEvenement(tabletId);
	}

	/**
	 * Place l'evenement en ce point, le localise sur la carte et l'enregistre.
	 */
	public void localiseEtSauvegarde(Evenement evenement, float latitude, float longitude) {
		localise(evenement, latitude, longitude);
		EvenementManagerFactory.getInstance(PrismApplication.getContext()).sauvegarder(evenement);
	}

	private static void localise(Evenement evenement, float latitude, float longitude) {
		evenement.setLatitude(latitude);
		evenement.setLongitude(longitude);
		try {
			MetierLocalisation localisation = LocalisationTempsReel.getInstance().locatePosition(latitude, longitude);
			evenement.setCommune(localisation.getCommune());
			evenement.setAxe(localisation.getAxe());
			evenement.setPr(localisation.getPr());
		} catch (Exception e) {
			Log.e(LOGCAT_TAG, "Localisation de l'evenement impossible", e);
		}
	}
}
