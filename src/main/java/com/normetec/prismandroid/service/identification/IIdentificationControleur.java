/*
 * Declares the controller that holds the session state: pre-init data, the agent with their
 * companions and vehicles, the current module, circuit and patrouille, the sensitive-zone
 * tracking, and several input-state flags. IdentificationControleurFactory creates the single
 * instance lazily. LocalisationService appends lines to the MainCourante returned by
 * getMainCourrante and, when it is null, logs a warning and drops the line.
 * VerificationMiseAJourTask calls setBlocagePrism(true) when the application version is below the
 * server's minimum.
 */
package com.normetec.prismandroid.service.identification;

import com.normetec.prismandroid.model.ActiviteEntretien;
import com.normetec.prismandroid.model.Centre;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.Delegation;
import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.ZoneSensible;
import com.normetec.prismcentral.beans.Profil;
import com.tallevio.scooptablette.beans.PrismPause;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Identification de l'agent, données de pré-init et suivi de la patrouille.
 * Obtenu par {@link IdentificationControleurFactory#getInstance()}.
 */
public interface IIdentificationControleur {

    /**
     * Résultat d'une demande d'identification.
     */
    enum ETAT_IDENTIFICATION {
        /**
         * These are the outcomes returned by seConnecter and by both ScoopSeConnecter overloads.
         */
        IDENTIFICATION_OK,
        IDENTIFICATION_INVALIDE,
        IDENTIFICATION_ERREUR
    }

    // ---- données de pré-init ----
    boolean aDonneesPreinit();
    /**
     * For the pre-init load, IdentificationControleurFactory also provides the shared flag
     * PREINIT_ENCOURS and the lock VERROU_PREINIT.
     */
    boolean preinitFileExist();
    void initialiser();
    void lancementScoop();
    List<Utilisateur> getUtilisateurs();
    /**
     * This overload looks up an agent by code; the overload without arguments further down returns
     * the session's agent.
     */
    Utilisateur getUtilisateur(String code);
    List<Vehicule> getVehicules();
    List<ModuleMetier> getModulesMetier();
    Map<String, Object> getDonneesMetiers();
    Map<String, String> getConfigurationMap();
    String getLibelleZoneRoutiere();
    /**
     * A nested map whose innermost values are raw image bytes.
     */
    Map<String, Map<String, byte[]>> getChoixImageImage();
    List<PrismPause> getPauseList();
    boolean isTronconsVHUpdated();
    void setTronconsVHUpdated(boolean tronconsVHUpdated);

    // ---- connexion ----
    ETAT_IDENTIFICATION seConnecter(Utilisateur utilisateurChoisi, String motDePasse, Vehicule vehiculeChoisi, String codeAccompagnateur, List<Utilisateur> listeAccompagnateur, List<Vehicule> listeAutresVehicules);
    /**
     * Unlike seConnecter, neither ScoopSeConnecter overload takes a password; the second overload
     * also takes an accompagnateur code and list.
     */
    ETAT_IDENTIFICATION ScoopSeConnecter(Utilisateur utilisateurChoisi, Vehicule vehiculeChoisi, ModuleMetier choixModuleMetier, Circuit choixCircuit);
    ETAT_IDENTIFICATION ScoopSeConnecter(Utilisateur utilisateurChoisi, String codeAccompagnateur, List<Utilisateur> listeAccompagnateur, Vehicule vehiculeChoisi, ModuleMetier choixModuleMetier, Circuit choixCircuit);
    /**
     * LocalisationBinder.nouvelleActivite passes this agent to genereIdentifiantUniquePatrouille
     * to build the new patrouille id.
     */
    Utilisateur getUtilisateur();
    void effacerUtilisateur();
    List<Utilisateur> getAccompagnateur();
    Vehicule getVehicule();
    List<Vehicule> getAutresVehicules();
    Delegation getDelegation();
    Centre getCentre();
    Profil getProfil();
    void setProfilPourScoop(Long idProfil);
    Profil getProfilPourScoop();
    /**
     * A null result means no line can be written: LocalisationService drops every entry and
     * position it receives.
     */
    MainCourante getMainCourrante();

    // ---- module métier, circuit, patrouille ----
    ModuleMetier getModuleMetier();
    void choisirModuleMetier(ModuleMetier choix);
    Circuit getCircuit();
    void choisirCircuit(Circuit circuitChoisi);
    void nouvelleActivite();
    /**
     * The first two flags have the same names as the parameters of
     * LocalisationBinder.changementModuleMetier.
     */
    void changementModuleMetier(ModuleMetier nouveauModuleMetier, boolean mettreAJourMC, boolean nouvelleActivite, boolean changementUtilisateur, boolean changementCircuit);
    void pausePatrouille();
    void reprisePatrouille();
    boolean aUnePatrouilleEnCours();
    void setActiviteEnCours(ActiviteEntretien activiteEnCours);
    ActiviteEntretien getActiviteEnCours();

    // ---- intervention, fin de mission, fin de service ----
    Map<String, Object> getActionsInterventions();
    void departIntervention(ModuleMetier moduleChoisi);
    /**
     * The overload without arguments ends the intervention without naming a module.
     */
    void finIntervention(ModuleMetier moduleChoisi);
    void finIntervention();
    void finInterventionScoop();
    void finMission();
    void finDeService();
    void clear();

    // ---- zones sensibles ----
    Map<String, ZoneSensible> getMapZonesSensibles();
    void miseAJourZoneSensibleValideesPatrouille(ZoneSensible uneZoneSensibleValide);
    void initZoneSensibleValideesPatrouille();
    List<ZoneSensible> getZonesSensiblesValideesPatrouilles();
    void miseAJourZonesSensiblesValidees(Map<String, Long> nouvellesZonesSensiblesValidees);
    Map<String, Long> getMapZonesSensiblesValidees();
    void setAlerteZoneOmbreAffichee(boolean alerteZoneOmbreAffichee);

    // ---- états de saisie ----
    boolean aModifieUnEvenement();
    /**
     * Keys are Strings in a TreeMap, so the captures are iterated in ascending key order.
     */
    TreeMap<String, Position> getCapturesGPS();
    boolean getDejaSynchronise();
    void setDejaSynchronise(boolean dejaSynchronise);
    void setSaisieParametresPatrouillePriseService(boolean saisieParametresPatrouillePriseService);
    boolean isSaisieParametresPatrouillePriseService();
    boolean isBlocagePrism();
    /**
     * VerificationMiseAJourTask only ever passes true; that task never lifts the block.
     */
    void setBlocagePrism(boolean blocagePrism);
    void setSaisieParametresPatrouilleChangementModule(boolean saisieParametresPatrouilleChangementModule);
    boolean isSaisieParametresPatrouilleChangementModule();
}
