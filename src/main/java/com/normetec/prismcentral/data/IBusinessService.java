/*
 * Declares the contract of the central business service as one Serializable interface: methods
 * that create, update and delete referential records, queries that return lists, maps, geometry
 * extents and report beans, and operations whose effects are left to the implementation. Two
 * nested Serializable classes, VehiculeFiltre and EvenementFiltre, carry query criteria as public
 * mutable fields, and their static factories preset combinations of zone, module codes, state
 * flags and day-aligned time windows. A filter is built with a factory, optionally adjusted
 * through initCodeMm or ajouterCodeMm, then passed to the methods whose parameters take it, such
 * as getVehiculesEnIntervention, getAccidentologie or getEvenements. Several factories store the
 * caller's list reference rather than a copy, so a filter and its creator can share the same list.
 */
package com.normetec.prismcentral.data;

import com.normetec.eq2r.DefinitionCritere;
import com.normetec.eq2r.TronconEq2r;
import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.model.ActionCentral;
import com.normetec.prismandroid.model.Activite;
import com.normetec.prismandroid.model.Bounds;
import com.normetec.prismandroid.model.Centre;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.CircuitExploitation;
import com.normetec.prismandroid.model.Commentaire;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.Delegation;
import com.normetec.prismandroid.model.Direction;
import com.normetec.prismandroid.model.DonneesSynchro;
import com.normetec.prismandroid.model.FauchageCircuitPasse;
import com.normetec.prismandroid.model.FauchageExploitation;
import com.normetec.prismandroid.model.FauchagePasse;
import com.normetec.prismandroid.model.FauchagePasseType;
import com.normetec.prismandroid.model.IUtilisateur;
import com.normetec.prismandroid.model.InfoTerritoire;
import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.NiveauExploitation;
import com.normetec.prismandroid.model.Parametre;
import com.normetec.prismandroid.model.ParametrePatrouille;
import com.normetec.prismandroid.model.Patrouille;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.PrismAction;
import com.normetec.prismandroid.model.Releve;
import com.normetec.prismandroid.model.Troncon;
import com.normetec.prismandroid.model.TronconFauchage;
import com.normetec.prismandroid.model.TronconStats;
import com.normetec.prismandroid.model.TypeUtilisateur;
import com.normetec.prismandroid.model.Ua;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.ZoneCompetence;
import com.normetec.prismandroid.model.ZoneSensible;
import com.normetec.prismandroid.model.echanges.AlerteRequete;
import com.normetec.prismandroid.model.evenements.DescriptionNature;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureEtDescriptionScoop;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.Situation;
import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;
import com.normetec.prismandroid.model.evenements.tri.EvenementTriListe;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismandroid.model.tunnel.Tunnel;
import com.normetec.prismbirtbean.PatrouilleSemaineList;
import com.normetec.prismbirtbean.SyntheseAccidentologieBean;
import com.normetec.prismbirtbean.SynthesePatrouilleBean;
import com.normetec.prismbirtbean.SynthesePatrouilleBirt;
import com.normetec.prismbirtbean.SyntheseTBDelaiDureeInterventionBean;
import com.normetec.prismbirtbean.SyntheseTableauBordFrequencePatrouilleBean;
import com.normetec.prismbirtbean.SyntheseTableauBordFrequencePatrouilleV2Bean;
import com.normetec.prismbirtbean.SyntheseTableauBordStatistiqueCircuitBean;
import com.normetec.prismbirtbean.SyntheseTableauBordStatistiqueFauchageBean;
import com.normetec.prismbirtbean.SyntheseTableauBordStatistiqueSchemaRoutierBean;
import com.normetec.prismbirtbean.SyntheseViseeBean;
import com.normetec.prismcentral.beans.ActionFiltre;
import com.normetec.prismcentral.beans.ActionProfil;
import com.normetec.prismcentral.beans.Astreinte;
import com.normetec.prismcentral.beans.BarreauVH;
import com.normetec.prismcentral.beans.BarreauVHHisto;
import com.normetec.prismcentral.beans.BulletinInforoute;
import com.normetec.prismcentral.beans.BulletinMediaVH;
import com.normetec.prismcentral.beans.BulletinMediaVH2;
import com.normetec.prismcentral.beans.BulletinVH;
import com.normetec.prismcentral.beans.BulletinVhStatBean;
import com.normetec.prismcentral.beans.CircuitESVHBean;
import com.normetec.prismcentral.beans.Commune;
import com.normetec.prismcentral.beans.ComposantBean;
import com.normetec.prismcentral.beans.ComposantNatureCommunBean;
import com.normetec.prismcentral.beans.ConfigurationBean;
import com.normetec.prismcentral.beans.DatePublication;
import com.normetec.prismcentral.beans.DecisionPatrouilleBean;
import com.normetec.prismcentral.beans.DescriptionNatureBean;
import com.normetec.prismcentral.beans.DestinataireMail;
import com.normetec.prismcentral.beans.EvenementInforoute;
import com.normetec.prismcentral.beans.EvenementsWazeBean;
import com.normetec.prismcentral.beans.Extension;
import com.normetec.prismcentral.beans.FiltreComposantNatureCommunBean;
import com.normetec.prismcentral.beans.FiltreDescriptionNatureBean;
import com.normetec.prismcentral.beans.IEvenementASauvegarder;
import com.normetec.prismcentral.beans.InformationInterventionBean;
import com.normetec.prismcentral.beans.IntentionPatrouille;
import com.normetec.prismcentral.beans.ListeDestinataireMail;
import com.normetec.prismcentral.beans.ListeDiffusion;
import com.normetec.prismcentral.beans.Localisation;
import com.normetec.prismcentral.beans.LocalisationDonneesSaleuse;
import com.normetec.prismcentral.beans.MCIG;
import com.normetec.prismcentral.beans.MarqueVehicule;
import com.normetec.prismcentral.beans.MessageAlertePublication;
import com.normetec.prismcentral.beans.NatureBean;
import com.normetec.prismcentral.beans.NatureExport;
import com.normetec.prismcentral.beans.NiveauService;
import com.normetec.prismcentral.beans.NiveauServicePeriode;
import com.normetec.prismcentral.beans.Onglet;
import com.normetec.prismcentral.beans.Partenaire;
import com.normetec.prismcentral.beans.PatrouilleAnnonceeVhBean;
import com.normetec.prismcentral.beans.PatrouilleVH;
import com.normetec.prismcentral.beans.PrESVHBean;
import com.normetec.prismcentral.beans.PrismCentralUser;
import com.normetec.prismcentral.beans.Profil;
import com.normetec.prismcentral.beans.ReformulationDescription;
import com.normetec.prismcentral.beans.StatTronconBean;
import com.normetec.prismcentral.beans.StatsCamionsVHBean;
import com.normetec.prismcentral.beans.StatsVehiculeBean;
import com.normetec.prismcentral.beans.SurveillanceVHBean;
import com.normetec.prismcentral.beans.Synthese;
import com.normetec.prismcentral.beans.SyntheseInterventionAgentBean;
import com.normetec.prismcentral.beans.SynthesePatrouillesVHBean;
import com.normetec.prismcentral.beans.TableauBordFiltre;
import com.normetec.prismcentral.beans.Tablet;
import com.normetec.prismcentral.beans.TabletEnrollmentCode;
import com.normetec.prismcentral.beans.TronconESVHBean;
import com.normetec.prismcentral.beans.TronconSuivi;
import com.normetec.prismcentral.beans.TronconSuiviComplet;
import com.normetec.prismcentral.beans.TypeAxeVH;
import com.normetec.prismcentral.beans.TypesMarques;
import com.normetec.prismcentral.beans.VehiculeEnIntervention;
import com.normetec.prismcentral.beans.apachepoi.ApachePoiConvert;
import com.normetec.prismcentral.data.filtrejava.FiltreJava;

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Because the interface extends Serializable, any implementing class is Serializable too, so every
 * non-transient field it holds must itself be serializable or serializing an instance fails with
 * NotSerializableException. The two nested filter classes are implicitly public and static, so
 * they are created without any IBusinessService instance.
 */
public interface IBusinessService extends Serializable {

    /**
     * Takes the criterion by its int id, the same key type that supprimerCritereEq2r takes and
     * that getCriteresEq2rDesactives returns as a list, whereas ajouterCritereEq2r and
     * updateCritereEq2r take the whole DefinitionCritere object.
     */
    void activerCritereEq2r(int id, boolean active);

    void addEtatSurfaceVHPr(PrESVHBean currentPrEtatSVHSelected);

    void ajoutCommentaire(MainCourante mainCourante, Commentaire commentaire);

    void ajouterCritereEq2r(DefinitionCritere critere);

    void ajouterTronconEq2r(TronconEq2r troncon);

    /**
     * Returns a primitive boolean, so the result is reported through the return value rather than
     * through a declared exception; the signature does not say which value means what.
     */
    boolean alerte(AlerteRequete alerte);

    void annulerEvenement(IEvenementASauvegarder evenement);

    /**
     * Overloaded with a variant that takes a PrismCentralUser; this one takes no argument at all,
     * so its scope is decided entirely by the implementation.
     */
    void anonymisation();

    void anonymisation(PrismCentralUser utilisateur);

    void archiveUa(Ua ua);

    void arriveeDomicile(PrismCentralUser utilisateur, MapDescription mapDescription);

    void associerEvenement(IEvenementASauvegarder evenement, String idSituation);

    void cancelVisaIntervention(PrismCentralUser utilisateur, Evenement evenement);

    /**
     * Counts by the int profile id, the same key that deleteProfil(int) uses; deleteProfil also
     * has an overload taking the Profil object.
     */
    int countUsersByProfile(int idProfil);

    boolean createComposantFromNature(NatureBean natureBean, ComposantNatureCommunBean composant);

    boolean createDescriptionNature(DescriptionNatureBean descriptionNatureBean);

    void createTabletEnrollmentCode(String enrollmentCode, Utilisateur user);

    /**
     * Returns a boxed Long, which unlike a primitive can carry null, while supprimerAstreinte
     * takes a primitive long; unboxing a null result into that parameter throws
     * NullPointerException. updateAstreinte returns the same boxed type.
     */
    Long creerAstreinte(Astreinte astreinte);

    void creerCentre(Centre centre);

    void creerCircuit(Circuit circuit);

    void creerCircuitTroncons(Circuit circuit);

    boolean creerComposantBean(ComposantBean composant);

    void creerConfigurationBean(ConfigurationBean configuration);

    void creerDelegation(Delegation delegation);

    void creerDestinataireMail(DestinataireMail destinataireMail);

    void creerFauchagePasse(FauchagePasse fauchagePasse);

    void creerIntentionPatrouille(IntentionPatrouille intentionPatrouille);

    /**
     * Unlike most creer methods, which return void, this one returns an int, so callers have a
     * numeric result from the creation to work with.
     */
    int creerListeDestinatairesMail(ListeDestinataireMail listeDestinataireMail);

    /**
     * Takes the module code as a primitive int and returns a MainCourante, whereas
     * creerMainCouranteCentral takes only the user; verificationMainCourante takes the same three
     * arguments and returns a boolean.
     */
    MainCourante creerMainCourante(PrismCentralUser utilisateur, MainCourante mainCourante, int codeModuleMetier);

    MainCourante creerMainCouranteCentral(PrismCentralUser utilisateur);

    void creerMarqueVehicule(MarqueVehicule marqueVehicule);

    void creerMessageAlertePublication(MessageAlertePublication messageAlertePublication);

    boolean creerNatureBean(NatureBean natureBean);

    void creerProfil(Profil profil);

    void creerUa(Ua ua);

    /**
     * The password travels as a separate String beside the user object, the same shape
     * updateUtilisateur uses, and login takes a login and a password while loginLDAP takes the
     * login alone.
     */
    void creerUtilisateur(PrismCentralUser utilisateur, String mdp);

    void creerVehicule(Vehicule vehicule);

    void datePublicationAutomatiqueMaj();

    void datePublicationMaj();

    /**
     * debutPatrouille, finPatrouille and reprisePatrouille declare the checked Exception, so every
     * caller must catch or rethrow it; pausePatrouille, with the same parameters, declares
     * nothing.
     */
    void debutPatrouille(DonneesSynchro donnees, boolean notification) throws Exception;

    void deconnexion(MainCourante mainCourante);

    void deleteBarreauxVH();

    boolean deleteComposant(String idComposant);

    boolean deleteComposantFromNature(NatureBean natureBean, ComposantNatureCommunBean composant);

    void deleteConfiguration(String idConfiguration);

    /**
     * Takes a plain String array, while insertCorrespondanceEvent takes a List of
     * NatureEtDescriptionScoop objects, so inserting and deleting correspondences use different
     * argument shapes.
     */
    void deleteCorrespondanceEvent(String[] correspondanceEventToBeDeleted);

    boolean deleteDescriptionNature(DescriptionNatureBean descriptionNatureBean);

    void deleteDestinataireMail(DestinataireMail destinataire);

    void deleteEtatSurfaceVHPrs(List<PrESVHBean> tronconEtatSVHPrSelectedList);

    void deleteListeDestinatairesMail(ListeDestinataireMail listeDestinataireMail);

    void deleteMessageAlertePublication(MessageAlertePublication messageAlertePublication);

    /**
     * Overloaded on int and Profil; both signatures return void, so neither reports through its
     * return value whether anything was removed.
     */
    void deleteProfil(int idProfil);

    void deleteProfil(Profil profil);

    void deleteTronconEq2r(TronconEq2r troncon);

    void deleteUtilisateur(int idUtilisateur);

    void deleteZonesOmbre();

    void depublierBarreauxVH(List<BarreauVH> listeModifications);

    void depublierEvenement(Evenement evenement);

    void depublierPatrouilleVH(String idPatrouille);

    void desactiverPosition(String idPosition);

    /**
     * Both diffusion methods here return a primitive boolean; diffusionSynthesePatrouille takes
     * the module code and a list of boxed Integer centres.
     */
    boolean diffusionEvenementsDepasses(String nomDelegation, String nomCentre);

    boolean diffusionSynthesePatrouille(int codeModuleMetier, List<Integer> centres);

    /**
     * Overloaded: this variant takes nothing, the next one takes the subject, the body and a
     * ListeDestinataireMail explicitly.
     */
    void diffusionVH();

    void diffusionVH(String sujet, String corps, ListeDestinataireMail listeDiffusionMail);

    void effacerEvenementMission();

    void enregistrerBulletin(BulletinVH bulletin);

    void enregistrerBulletinMedia(BulletinMediaVH bulletinMedia);

    void enregistrerBulletinMediaVH2(BulletinMediaVH2 bulletinMedia);

    void enrollTablet(Tablet fTablet);

    /**
     * Declares the checked Exception, so callers must handle it, unlike publierEvenement and
     * depublierEvenement, which declare nothing.
     */
    void exportEvenementAxione(Evenement evenement) throws Exception;

    /**
     * Takes two lists of Partenaire of the same type; the compiler cannot catch them passed in the
     * wrong order, so argument order at each call site matters.
     */
    boolean exportationBarreaux(List<Partenaire> listeExport, List<Partenaire> listeExportTmp);

    /**
     * Three lists, the first two both of Partenaire, so swapping the first pair compiles silently;
     * the third holds EvenementInforoute objects.
     */
    boolean exportationEvenementsInforoute(List<Partenaire> listeExportEvenement, List<Partenaire> listeExportEvenementTmp, List<EvenementInforoute> evenementsPublies);

    void fermerMainCourante(MainCourante mainCourante);

    void fermerMainCourante(MainCourante mainCourante, Commentaire commentaire);

    void finPatrouille(DonneesSynchro donnees, boolean notification) throws Exception;

    /**
     * Takes an EvenementFiltre, normally obtained from one of its static factories since its
     * constructor is private.
     */
    SyntheseAccidentologieBean getAccidentologie(EvenementFiltre filtre, boolean detail);

    LinkedHashMap<String, List<Position>> getAccidentologieCoordonneesAccidents(EvenementFiltre filtre);

    List<ActionCentral> getActionsCentral(ActionFiltre actionFiltre);

    List<ActionProfil> getActionsProfil();

    List<SynthesePatrouillesVHBean> getAnalysePatrouillesVH(Timestamp debut, Timestamp fin);

    ApachePoiConvert getApachePoiConvert(String nom);

    Map<String, List<String>> getAstreintesCommune();

    /**
     * Single-barreau lookup by String troncon id; the flag has the same name as the boolean in
     * most getBarreauxVH overloads.
     */
    BarreauVH getBarreauVH(String idTroncon, boolean avecCouleurBarreau);

    List<BarreauVH> getBarreauVHMisAJour(Date date);

    /**
     * getBarreauxVH has nine overloads, distinguished only by parameter types and order: (int,
     * boolean) and (boolean, int) both exist, as do (String, String, boolean) and (String, String,
     * boolean, boolean), so a call with literals picks the overload by argument order and a swap
     * can select another variant without a compile error.
     */
    List<BarreauVH> getBarreauxVH();

    List<BarreauVH> getBarreauxVH(int codeModuleMetier, boolean avecCouleurBarreau);

    List<BarreauVH> getBarreauxVH(String delegation, String centre);

    List<BarreauVH> getBarreauxVH(String delegation, String centre, int codeModuleMetier, boolean avecCouleurBarreau);

    List<BarreauVH> getBarreauxVH(String delegation, String centre, boolean avecCouleurBarreau);

    List<BarreauVH> getBarreauxVH(String delegation, String centre, boolean avecCouleurBarreau, boolean publies);

    List<BarreauVH> getBarreauxVH(boolean avecCouleurBarreau);

    /**
     * Same parameter types as getBarreauxVH(int, boolean) in reverse order; both compile for any
     * int and boolean pair, so the order chosen decides which overload runs.
     */
    List<BarreauVH> getBarreauxVH(boolean avecCouleurBarreau, int codeModuleMetier);

    List<BarreauVH> getBarreauxVH(boolean avecCouleurBarreau, boolean publies);

    /**
     * Takes the module code as a boxed Integer, unlike the historical overloads that take a
     * primitive int, so this one can receive null.
     */
    List<BarreauVHHisto> getBarreauxVHExtend(String delegation, String centre, Integer codeModuleMetier, boolean avecCouleurBarreau);

    List<BarreauVHHisto> getBarreauxVHHistorique(BarreauVH barreauVHBean, Date dateDebut, Date dateFin);

    /**
     * The two historical overloads differ in the second parameter only, one String centre or a
     * List of centres, with the module code, colour flag and two dates in the same positions.
     */
    List<BarreauVHHisto> getBarreauxVHHistorique(String delegation, String centre, int codeModuleMetier, boolean avecCouleurBarreau, Date dateDebut, Date dateFin);

    List<BarreauVHHisto> getBarreauxVHHistorique(String delegation, List<String> centres, int codeModuleMetier, boolean avecCouleurBarreau, Date dateDebut, Date dateFin);

    List<BarreauVH> getBarreauxVHPublicationAutomatique();

    Bounds getBoundsCommune(String insee);

    BulletinVH getBulletin(int idBulletin, String centre);

    BulletinMediaVH2 getBulletinMediaVH(int idBulletin);

    List<BulletinVhStatBean> getBulletinsVhStat(Date dateDebut, Date dateFin);

    StatsCamionsVHBean getCamionsVH(Timestamp tsDateDebut, Timestamp tsDateFin, List<String> listeCentres);

    Map<String, Map<String, List<Troncon>>> getCaracteristiquesRoute();

    List<String> getCategoriesDestinatairesMail();

    Map<String, List<Troncon>> getCategoriesRoute();

    List<String> getCentresBulletin();

    List<String> getCentresBulletinOrdonnees();

    Map<Activite, List<Centre>> getCentresParActivite();

    List<CircuitExploitation> getCircuitExploitation(String nomDelegation, String nomCentre, Date dateDebut, Date dateFin);

    List<Troncon> getCircuitTroncons(Circuit circuit);

    List<Troncon> getCircuitTroncons(Circuit circuit, boolean avecGeometrie, double distance, boolean avecDetails);

    List<CircuitExploitation> getCircuitsAnomalies(String nomDelegation, String nomCentre, String idCircuit, Date dateDebut, Date dateFin);

    List<Circuit> getCircuitsVHActifs();

    Commune getCommune(String nomCommune);

    ComposantBean getComposant(String idComposant, boolean processGeoData);

    Extension getConfiguration();

    /**
     * Returns JSON as a String, the same kind of return used by getCoordonneesEvenementsJSON,
     * getEvenementsPubliesJSON, getDerniereDatePublicationJSON and getNaturesJSON.
     */
    String getConfigurationJSON();

    /**
     * Hands out a java.sql.Connection and declares the checked Exception, so callers must handle
     * failure to obtain it.
     */
    Connection getConnectionForTransaction() throws Exception;

    String getCoordonneesEvenementsJSON();

    List<Integer> getCriteresEq2rDesactives();

    Date getDateGenerationStatSchemaFauchage();

    Date getDateGenerationStatSchemaRoutier();

    /**
     * Returns a mutable Calendar, as getDerniereDatePublicationAutomatique also does, while most
     * other date values in this interface are Date or Timestamp.
     */
    Calendar getDatePublication();

    Map<Integer, Date> getDatesVisiteTronconsEq2r(Date dateDebut, List<TronconEq2r> listeTroncons);

    /**
     * Takes one Timestamp and a list of patrouille ids and returns a map keyed by String;
     * updateDecisions takes the DecisionPatrouilleBean values back as a list.
     */
    Map<String, DecisionPatrouilleBean> getDecisions(Timestamp date, List<String> idsPatrouille);

    List<DefinitionCritere> getDefinitionsCriteresEq2r();

    SyntheseTBDelaiDureeInterventionBean getDelaisDureesIntervention(EvenementFiltre filtre, boolean avecDetails);

    String getDelegationCommune(String commune);

    List<Delegation> getDelegations();

    List<Delegation> getDelegationsActives();

    BulletinVH getDernierBulletin(String centre);

    BulletinInforoute getDernierBulletinInforoute();

    BulletinMediaVH2 getDernierBulletinMediaVH();

    /**
     * Three ways to ask for the active event: from an Evenement, from a sid and erf pair, or from
     * an Evenement with territory recalculation; the sid and erf pair matches
     * EvenementFiltre.getVersionActive.
     */
    Evenement getDernierEvenementActif(Evenement evenement);

    Evenement getDernierEvenementActif(String sid, String erf);

    Evenement getDernierEvenementActifAvecRecalculTerritoire(Evenement evenement);

    int getDernierIdBulletin(String centre);

    long getDerniereDateMajDonneesMetiers();

    Calendar getDerniereDatePublicationAutomatique();

    String getDerniereDatePublicationJSON();

    String getDerniereDatePublicationJSON(DatePublication datePublication);

    HashMap<String, BulletinVH> getDerniersBulletinsCTCG();

    List<CircuitESVHBean> getDerniersCircuitsVHModifies(String delegation);

    Map<String, Integer> getDesciptionDiffusionEvt();

    String getDescriptionComposant(String idComposant);

    DescriptionNature getDescriptionFromCode(String code);

    Map<String, List<DescriptionNature>> getDescriptionsNatureMap();

    HashMap<Integer, HashMap<String, Boolean>> getDestinatairesFonctionsMail(int idMail);

    List<DestinataireMail> getDestinatairesMail();

    Map<String, List<Direction>> getDirections();

    /**
     * Returns raw bytes for a name, as getPhoto does; sauvegarderPhoto takes the same name and
     * byte array shape.
     */
    byte[] getDocumentEvenement(String nom);

    Tablet getEnrolledTablet(String uuid);

    List<Tablet> getEnrolledTablets();

    List<PrESVHBean> getEtatSurfaceVHPrs();

    List<PrESVHBean> getEtatSurfaceVHPrs(String idTroncon);

    List<TronconESVHBean> getEtatSurfaceVHTroncons(String idCircuit);

    EvenementTriListe getEvenementTriListe(String champs);

    Map<String, EvenementTriListe> getEvenementTriListe();

    /**
     * Pairs the EvenementFiltre criteria with a list of FiltreJava objects;
     * getEvenementsASynchroniserDatex2 and getEvenementsWaze take the same two arguments.
     */
    List<Situation> getEvenements(EvenementFiltre filtre, List<FiltreJava> filtreJava);

    List<Situation> getEvenementsASynchroniserDatex2(EvenementFiltre filtre, List<FiltreJava> filtreJava);

    String getEvenementsPubliesJSON();

    String getEvenementsPubliesJSON(String delegation, String nomCentre);

    String getEvenementsPubliesLogipro();

    EvenementsWazeBean getEvenementsWaze(EvenementFiltre filtre, List<FiltreJava> filtreJava);

    /**
     * The extent methods return java.awt.geom.Rectangle2D, the MCIG and patrouille ones overloaded
     * for one id or a list of ids.
     */
    Rectangle2D getExtentCircuit(String idCircuit);

    Rectangle2D getExtentMcig(String idMcig);

    Rectangle2D getExtentMcig(List<String> idsMcig);

    /**
     * Differs from getExtentMcig(String) by returning an array of rectangles rather than one.
     */
    Rectangle2D[] getExtentMcig2(String idMcig);

    Rectangle2D getExtentPatrouille(String idPatrouille);

    Rectangle2D getExtentPatrouille(List<String> idsPatrouille);

    Rectangle2D getExtentTroncons(List<String> idsTroncon);

    List<FauchageExploitation> getFauchageExploitation(List<FiltreJava> filtreJava);

    List<SyntheseTableauBordStatistiqueFauchageBean> getFauchageStatistiqueSchema(List<Centre> centreList, Timestamp dateDebut, Timestamp dateFin, int codeModuleMetier, int idNiveau, String nomDelegation, boolean avecDetails);

    List<CircuitExploitation> getFrequenceCircuitExploitation(Date dateDebut, Date dateFin);

    List<SyntheseTableauBordFrequencePatrouilleBean> getFrequencePatrouilleTroncons(Circuit circuit, Timestamp dateDebut, int codeModuleMetier, double distanceMin);

    List<SyntheseTableauBordFrequencePatrouilleV2Bean> getFrequencePatrouilleV2Troncons(Circuit circuit, Timestamp dateDebut, int codeModuleMetier, double distanceMin);

    /**
     * Both parameter and result are Date, even though the parameter is named as an id.
     */
    Date getHistoriqueCCHDate(Date idCch);

    List<BarreauVH> getHistoriqueCCHTroncon(Date date);

    List<BarreauVH> getHistoriqueTronconVH(Date idCch);

    /**
     * The nested Map<?, ?> wildcard means callers can read values only as Object and cannot put
     * typed entries; getScoopConfiguration and getScoopConfigurationIHM share this shape.
     */
    Map<String, Map<?, ?>> getIG4Configuration();

    File getIconHd(String nom);

    File getImageComboItemIcon(String idComposant, String valeur);

    Map<String, Map<String, byte[]>> getImagesComposantsChoixImage(List<NatureOuRaccourci> natures);

    List<InformationInterventionBean> getInformationIntervention(int idEvenement);

    List<InformationInterventionBean> getInformationIntervention(Evenement evenement);

    BulletinMediaVH getInformationsBulletinMediaVH();

    List<IntentionPatrouille> getIntentionPatrouille(String idPatrouille, String idAgent);

    List<String> getKeyMCIG(TableauBordFiltre filtre);

    String getLibelleCorrespondance(String valeur);

    List<ComposantBean> getListComposants(boolean processGeoData);

    List<ComposantNatureCommunBean> getListComposantsCommun(FiltreComposantNatureCommunBean filtreComposantNatureCommunBean);

    List<ComposantNatureCommunBean> getListComposantsNature(FiltreComposantNatureCommunBean filtreComposantNatureCommunBean);

    List<ConfigurationBean> getListConfiguration(boolean processGeoData);

    List<ConfigurationBean> getListConfigurationPublication();

    List<DescriptionNatureBean> getListDescriptionsNature(FiltreDescriptionNatureBean filtreDescriptionNatureBean);

    List<String> getListeAxes(List<String> liscentre, List<String> lisdeleg);

    List<String> getListeCaracteristiquesRoute();

    Map<String, String> getListeCategoriesNature();

    Map<Integer, List<String>> getListeCategoriesNatureMm();

    Map<String, Circuit> getListeCircuit();

    List<Circuit> getListeCircuits();

    List<Circuit> getListeCircuitsParEtatNiveauService(PrismCentralUser utilisateur, int codeModuleMetier);

    List<String> getListeCommunes();

    List<ListeDestinataireMail> getListeDestinataireMails();

    List<ModuleMetier> getListeModulesMetiers();

    List<NatureBean> getListeNaturePerso(boolean processGeoData);

    /**
     * The four partner lookups declare the checked SQLException, as getPartenaireSERPEVH does, so
     * callers must catch or rethrow it.
     */
    List<Partenaire> getListePartenaire() throws SQLException;

    List<Partenaire> getListePartenaire(int idPartenaire) throws SQLException;

    List<Partenaire> getListePartenaireExportEvenement(String typeProtocoleFTP) throws SQLException;

    List<Partenaire> getListePartenaireExportEvenementAxione(String typeProtocoleFTP) throws SQLException;

    Map<String, Map<String, List<PrismAction>>> getListePrismActions();

    List<Vehicule> getListeVehicule();

    List<ListeDiffusion> getListesDiffusions();

    List<LocalisationDonneesSaleuse> getLocalisationDonneesSaleusePatrouille(String idPatrouille);

    Localisation getLocalisationPatrouille(String idPatrouille);

    List<Localisation> getLocalisationsPatrouille(String idPatrouille);

    /**
     * Takes a VehiculeFiltre, whose module code list, zone and dates are set by its factories and
     * helpers.
     */
    Map<String, Integer> getLongueurPatrouilleParConditionConduites(VehiculeFiltre vehiculeFiltre);

    String getMCIGFromPatrouille(String idPatrouille);

    /**
     * The two ints bound a range passed with a list of String sort keys; the signature does not
     * say whether fin is inclusive.
     */
    Collection<MCIG> getMCIGFromRange(TableauBordFiltre filtre, int debut, int fin, List<String> tri);

    Map<String, Long> getMajDonneesMetiers();

    Map<String, ComposantBean> getMapComposants();

    Map<String, ComposantBean> getMapComposantsUtilises();

    Map<String, String> getMapCorrespondanceComposantsChamp();

    Map<String, String> getMapTypeComposants();

    List<MarqueVehicule> getMarquesVehicules();

    /**
     * Returns a primitive long, as getDerniereDateMajDonneesMetiers does, so no null can come
     * back.
     */
    long getMaxDateMiseAJourVH();

    List<MessageAlertePublication> getMessagesAlertePublication();

    TreeMap<String, String> getModelesMessagePublicationAlerte();

    TreeMap<String, String> getModelesMessagePublicationSynthese();

    ModuleMetier getModuleMetier(String nom);

    File getModuleMetierIcon(String nom);

    /**
     * Takes two Timestamps, tsDate and dateDebut, side by side; being the same type, a swap
     * compiles, so their order at the call site matters.
     */
    List<SyntheseTableauBordStatistiqueSchemaRoutierBean> getModuleMetierSRStatistiqueSchema(ModuleMetier moduleMetier, List<Centre> centreList, Timestamp tsDate, Timestamp dateDebut, int idRestriction, int codeModuleMetier, String idCentre, boolean bCalculerDate);

    Map<Integer, ModuleMetier> getModulesMetiers();

    /**
     * Four getNatureExport overloads; (Nature, String) and (String, String) both accept a null
     * first argument, so a literal null there is ambiguous and does not compile without a cast.
     */
    NatureExport getNatureExport(Nature nature, String courrierDiffusionPartenaires);

    NatureExport getNatureExport(String nature, String partenaire);

    List<NatureExport> getNatureExport(Nature nature);

    List<NatureExport> getNatureExport(List<Nature> natures);

    Nature getNatureFromDescription(String description);

    File getNatureIconHd(String nature);

    Map<String, Nature> getNatures();

    String getNaturesJSON();

    List<NatureOuRaccourci> getNaturesList();

    Map<String, Integer> getNaturesMm();

    Map<String, Map<String, Map<Integer, Integer>>> getNbAccidentsEtInterventionsParAnnee(EvenementFiltre filtre);

    Map<String, Map<String, Integer>> getNbAccidentsEtInterventionsParAnneeParAxe(EvenementFiltre filtre);

    Map<Integer, Integer> getNbAgents(List<Integer> codesModuleMetier);

    Map<String, Map<String, Map<Integer, Integer>>> getNbPatrouillesParAnnee(int annee);

    List<NiveauExploitation> getNiveauExploitation(List<FiltreJava> filtreJava);

    List<String> getNiveauxExploitation();

    List<String> getNiveauxExploitation(String centre);

    List<NiveauService> getNiveauxService();

    List<NiveauServicePeriode> getNiveauxServicePeriodes(long idNiveauService);

    List<Onglet> getOngletsChamps();

    List<Parametre> getParametres();

    List<ParametrePatrouille> getParametresPatrouille();

    Partenaire getPartenaireSERPEVH() throws SQLException;

    PatrouilleVH getPatrouille(String idPatrouille, Calendar calendar);

    PatrouilleSemaineList getPatrouilleSemaineBean(int codeModuleMetier, Timestamp debut, Timestamp fin);

    /**
     * Geographic overload: longitude comes before latitude, the radius is an int and the window is
     * two Timestamps; the other overloads select by id, id list or module, delegation and centre
     * lists.
     */
    List<Patrouille> getPatrouilles(double longitude, double latitude, String delegation, String centre, int rayon, Timestamp dt1, Timestamp dt2, int codeModuleMetier);

    List<Patrouille> getPatrouilles(String idPatrouille);

    List<Patrouille> getPatrouilles(List<String> idsPatrouille);

    List<Patrouille> getPatrouilles(List<Integer> codesModuleMetier, List<String> delegations, List<String> centres, Timestamp debut, Timestamp fin);

    List<PatrouilleAnnonceeVhBean> getPatrouillesAnnonceesVh(Date debut, Date fin);

    List<PatrouilleVH> getPatrouillesVH(Calendar date);

    List<PatrouilleVH> getPatrouillesVH(Calendar debut, Calendar fin);

    byte[] getPhoto(String nom);

    List<PrismAction> getPrismActions(String type, Evenement evenement);

    List<Profil> getProfils();

    List<PrESVHBean> getPrsVHaRenouveler(String nomDelegation, long dateVH);

    String getPublicationValeurPeriode(Evenement evenement);

    Map<String, Map<String, List<String>>> getReferentielCentre();

    Map<String, ReformulationDescription> getReformulations();

    List<Releve> getReleveDebroussaillage(Calendar dateDebut, Calendar dateFin);

    List<TronconStats> getRoadsAmplitude(String route);

    HashMap<String, String> getSavePublicationEvenement(Evenement evenement);

    List<String> getSchemaAxes(Delegation delegation, Centre centre, String typeAxe);

    List<String> getSchemaRoutierAxes(Delegation delegation, Centre centre);

    Troncon getSchemaRoutierTroncons(int idTroncon);

    Map<String, Map<?, ?>> getScoopConfiguration();

    Map<String, Map<?, ?>> getScoopConfigurationIHM();

    Map<Integer, ModuleMetier> getScoopCorresModuleMetier();

    /**
     * Typed as Object on both getter and setter, so the interface compiles without any servlet API
     * type; callers must cast the returned value.
     */
    Object getServletContext();

    List<SyntheseTableauBordStatistiqueCircuitBean> getStatistiqueCircuitTroncons(Circuit circuit, Timestamp tsDateDebut, int codeModuleMetier, double distance, boolean avecDetails);

    List<SyntheseTableauBordStatistiqueCircuitBean> getStatistiqueCircuitTroncons(List<Circuit> circuits, Timestamp tsDateDebut, int codeModuleMetier, double distance);

    List<SyntheseTableauBordStatistiqueFauchageBean> getStatistiqueFauchageTroncons(List<Centre> centreList, Timestamp dateDebut, int codeModuleMetier, int idNiveau, boolean calculerdate, String nomCentre);

    List<SyntheseTableauBordStatistiqueSchemaRoutierBean> getStatistiqueSchemaFauchageHistorique(int codeModuleMetier, String idDelegation, String idCentre, String idTypeAxe, String route);

    List<SyntheseTableauBordStatistiqueSchemaRoutierBean> getStatistiqueSchemaFauchageHistorique(int codeModuleMetier, Timestamp debut, Timestamp fin, String idCentre, String route, String idTypeAxe);

    List<SyntheseTableauBordStatistiqueSchemaRoutierBean> getStatistiqueSchemaRoutierHistorique(Timestamp debut, Timestamp fin, int codeModuleMetier, String idCentre, String route);

    List<SyntheseTableauBordStatistiqueSchemaRoutierBean> getStatistiqueSchemaRoutierHistorique(List<Centre> centreList, Timestamp tsDate, int codeModuleMetier, int idNiveau, boolean bCalculerDate, String idCategorie, boolean rechercherNiveauPrecedent);

    List<StatTronconBean> getStatistiqueSchemaRoutierHistoriqueSemaine(Timestamp debut, Timestamp fin, int codeModuleMetier, String idCentre, String route);

    List<SyntheseTableauBordStatistiqueSchemaRoutierBean> getStatistiqueSchemaRoutierTroncons(Timestamp debut, int codeModuleMetier, int idNiveau, boolean calculerdate);

    List<SyntheseTableauBordStatistiqueSchemaRoutierBean> getStatistiqueSchemaRoutierTroncons(List<Centre> centresList, Timestamp debut, int codeModuleMetier, int idNiveau, boolean calculerdate, String centreCourant);

    List<SyntheseTableauBordStatistiqueSchemaRoutierBean> getStatistiqueSchemaRoutierTroncons(List<Centre> centresList, Timestamp debut, int codeModuleMetier, int idNiveau, boolean calculerdate, String centreCourant, boolean bAvecNiveauPublie);

    Map<String, Map<String, Map<Integer, Map<String, Integer>>>> getStatsSimplePatrouillesESH(String centre, String delegation, Date debut, Date fin);

    Map<String, Map<String, Map<Integer, Map<String, Integer>>>> getStatsSimplePatrouillesParAnnee(int annee);

    StatsVehiculeBean getStatsVehiculeJournalier(int codeModuleMetier, Timestamp debut, Timestamp fin, List<String> listeCentres);

    BulletinMediaVH getStructureBulletinMediaVH();

    List<Restriction> getStylesPublication();

    SurveillanceVHBean getSurveillanceVHBean(Timestamp date);

    SyntheseInterventionAgentBean getSyntheseInterventionAgentBean(Timestamp debut, Timestamp fin, String delegation, String centre, String units);

    SyntheseViseeBean getSynthesePatrouilleBean(Timestamp dateDebut, Timestamp dateFin, List<Integer> codesModuleMetier, String nomCentre, String nomDelegation);

    List<SynthesePatrouilleBean> getSynthesePatrouilleBean(Timestamp dateDebut, Timestamp dateFin, int codeModule, String centre, String delegation);

    SynthesePatrouilleBirt getSynthesePatrouilleBirt(String idPatrouille, String centre, boolean avecDetails);

    SynthesePatrouilleBirt getSynthesePatrouilleBirt(String idPatrouille, String centre, boolean avecDetails, String format);

    List<String> getSynthesePatrouilleRegroupeeIds(String nomCentre, int codeModuleMetier);

    Synthese getSynthesePublicationVH();

    Synthese getSyntheseSerpeVH();

    SyntheseViseeBean getSyntheseViseeBean(Timestamp debut, Timestamp fin, int codeModuleMetier, String nomDelegation, String nomCentre);

    TabletEnrollmentCode getTabletEnrollmentCode(String enrollmentCode);

    /**
     * Declares RuntimeException, which is unchecked, so the throws clause documents intent but
     * imposes nothing on callers; prDebut and prFin are ints.
     */
    InfoTerritoire getTerritoireEvenementAxePr(Evenement evenement, IUtilisateur user, String route, int prDebut, int prFin, String sens, boolean bloquantSynchro) throws RuntimeException;

    InfoTerritoire getTerritoireEvenementGeometrieCentre(Evenement evenement, IUtilisateur user);

    Map<String, List<Troncon>> getTraficRoute();

    List<TronconFauchage> getTronconFauchage(Delegation delegation, Centre centre, Calendar calendar, Calendar calendar1);

    Collection<TronconSuivi> getTronconPatrouille(String idPatrouille);

    Collection<TronconSuivi> getTronconPatrouille(String idPatrouille, boolean complet);

    List<Troncon> getTroncons(String route);

    Map<String, Map<String, List<String>>> getTronconsAffectation();

    Map<String, List<Troncon>> getTronconsCentre();

    /**
     * Returns a java.util.Vector rather than a List, with an overload adding a Date.
     */
    Vector<TronconSuiviComplet> getTronconsCompletsPatrouilles(List<String> idsPatrouille);

    Vector<TronconSuiviComplet> getTronconsCompletsPatrouilles(List<String> idsPatrouille, Date date);

    Collection<TronconSuivi> getTronconsDeneiges(List<Integer> codesModuleMetier);

    List<TronconEq2r> getTronconsEq2r();

    Collection<TronconSuivi> getTronconsPatrouilles(Set<String> idsPatrouille);

    Collection<TronconSuivi> getTronconsPatrouilles(Set<String> idsPatrouille, boolean complet);

    Collection<TronconSuivi> getTronconsRecents(List<Integer> codesModuleMetier);

    Collection<TronconSuivi> getTronconsRecents(List<Integer> codesModuleMetier, Timestamp date);

    Collection<TronconSuivi> getTronconsSalageDeneigement(Set<String> idsPatrouille);

    /**
     * The bounded wildcard lets an implementation return a collection of any TronconSuivi subtype,
     * but callers cannot add elements to it.
     */
    Collection<? extends TronconSuivi> getTronconsSalageDeneigementActif(Set<String> idsPatrouille);

    Collection<TronconSuivi> getTronconsSales(List<Integer> codesModuleMetier);

    List<TronconESVHBean> getTronconsVH(Circuit circuit);

    List<TronconESVHBean> getTronconsVHaRenouveler(String nomDelegation, long dateVH);

    List<Tunnel> getTunnels();

    List<TypeAxeVH> getTypesAxe(int codeModuleMetier, int idTypeNiveauService);

    List<TypeAxeVH> getTypesAxe(String delegation, int idTypeNiveauService);

    List<TypeAxeVH> getTypesAxeV2(int codeModuleMetier, int idTypeNiveauService);

    List<TypeAxeVH> getTypesAxeV2(String delegation, int idTypeNiveauService);

    List<TypeAxeVH> getTypesAxeV3(int codeModuleMetier, int idTypeNiveauService);

    List<TypeAxeVH> getTypesAxeV3(String delegation, int idTypeNiveauService);

    Map<Integer, TypesMarques> getTypesMarques();

    List<TypeUtilisateur> getTypesUtilisateur();

    List<Ua> getUas();

    List<Ua> getUasScoop();

    String getUserConnectionType(String username);

    PrismCentralUser getUtilisateur(int id);

    PrismCentralUser getUtilisateur(String login);

    Map<String, String[]> getValeursReformulation();

    File getVehicleIcon(String nom);

    /**
     * Four overloads: a VehiculeFiltre alone, with a Date, with a boolean, or a list of vehicle
     * ids instead of a filter.
     */
    List<VehiculeEnIntervention> getVehiculesEnIntervention(VehiculeFiltre filtre);

    List<VehiculeEnIntervention> getVehiculesEnIntervention(VehiculeFiltre filtre, Date date);

    List<VehiculeEnIntervention> getVehiculesEnIntervention(VehiculeFiltre filtre, boolean avecPR);

    List<VehiculeEnIntervention> getVehiculesEnIntervention(List<String> listeIdVehicles);

    List<String> getVehiculesEnInterventionActivites(VehiculeEnIntervention vehicule);

    List<VehiculeEnIntervention> getVehiculesEnInterventionHistorique(VehiculeFiltre vehiculeFiltre);

    List<VehiculeEnIntervention> getVehiculesEnInterventionHistorique(VehiculeFiltre vehiculeFiltre, boolean avecPR);

    List<VehiculeEnIntervention> getVehiculesEnInterventionRecente(VehiculeFiltre vehiculeFiltre);

    List<ZoneCompetence> getZonesCompetenceUtilisateur(int idUtilisateur, boolean avecGeometrie);

    Map<String, List<ZoneSensible>> getZonesSensibles();

    Map<String, Long> getZonesValidees(String idDelegation, long dateDebut, long dateFin);

    void importBarreauxVH(BarreauVH barreauVHBean);

    void importNiveauxExploitation(String chemin);

    void importTronconsPr(String chemin, String delegation, String centre);

    void importUtilisateurs(String chemin);

    void importZoneOmbre(ZoneSensible zoneSensible);

    void importZoneOmbre(String delegation);

    boolean importationBarreaux(List<Partenaire> listePartenaire);

    void inactivationEvenement(Evenement evenement);

    BulletinMediaVH2 initBulletinMediaVH();

    void initialiserReferentiel();

    void insertCorrespondanceEvent(List<NatureEtDescriptionScoop> correspondances);

    void insertPosition(DonneesSynchro donnees, ValeurChampLocalisation localisation, int codeModuleMetier);

    void insertionReleveDebroussaillage(DonneesSynchro donnees, Releve releve);

    boolean isEvenementHasPhoto(long idEvenement);

    boolean isPhotoExist(String nom);

    void lancementTachesQuotidiennes();

    void lireEvenement(Evenement evenement);

    List<String> listeTypeAstreintes();

    List<FauchagePasseType> listeTypePasse();

    /**
     * Declares the checked ICartoService.LocalisationException; the parameters interleave prMin,
     * sens, pr and prMax, so the two doubles and three Strings must be passed in exactly this
     * order, and the result nests lists of double arrays.
     */
    List<List<double[]>> localisationTroncon(String delegation, String centre, String route, double prMin, String sens, String pr, double prMax) throws ICartoService.LocalisationException;

    PrismCentralUser login(String login, String mdp);

    PrismCentralUser loginLDAP(String login);

    void miseAJourCoordonneesTroncon(String idCircuit, Troncon tronconAModifier);

    void miseAJourCoordonneesTroncon(String idCircuit, List<Troncon> listeTronconAModifier);

    void miseAJourEvenementPrevisionnel(List<String> idsEvenement);

    void miseAJourGeometryEvenement(Evenement evenement);

    void miseAJourOrdreNature(List<Nature> naturesList);

    void miseAJourPRTroncon(String idCircuit, Troncon troncon);

    void miseAJourParametresPatrouille(DonneesSynchro donnees);

    void miseAjourPartenaire(Partenaire partenaire, Date dateSynchronisation);

    void nouvelleAction(ActionCentral action);

    void pasDeChangementBarreauxVH(int codeModuleMetier, String typeAxe);

    void pasDeChangementBarreauxVH(String delegation, String centre, int codeModuleMetier, String typeAxe);

    void pasDeChangementBarreauxVH(String delegation, String centre, String typeAxe);

    void pausePatrouille(DonneesSynchro donnees, boolean notification);

    void precalculEtatNiveauService();

    void precalculSchemaExploitation(String centre);

    void precalculSchemaRoutier();

    void previsionPatrouilleBarreauxVH(int codeModuleMetier, String typeAxe);

    void previsionPatrouilleBarreauxVH(String delegation, String centre, int codeModule, String typeAxe);

    void previsionPatrouilleBarreauxVH(String delegation, String centre, String typeAxe);

    void programmeEvenement(Evenement evenement, boolean programme);

    void publierBarreauxVH(List<BarreauVH> listeModifications);

    void publierCopieBarreauxVH();

    void publierCopieBarreauxVH(String idCentre);

    void publierEvenement(Evenement evenement, String titre, String contenu, String periode, String localisation, String auteur);

    void publierPatrouilleVH(String idPatrouille);

    List<Astreinte> rechercheAstreintes(String delegation, String dt1, Long centre);

    List<FauchagePasse> rechercheFauchage(String niveauExploitation, String centre);

    List<FauchageCircuitPasse> rechercheFauchageCircuitPasse(String nomdelegation, String nomCentre);

    List<PrismCentralUser> rechercheToutUtilisateur();

    List<Utilisateur> rechercheToutUtilisateurEmbarque();

    List<PrismCentralUser> rechercheUtilisateurParDelegation(PrismCentralUser prismUsers);

    List<PrismCentralUser> rechercheUtilisateurParDelegationCentre(PrismCentralUser prismCentralUser);

    PrismCentralUser rechercheUtilisateurParLogin(String nomUtilisateur);

    void remiseAZeroBarreauxVH(int codeModuleMetier, String typeAxe);

    void remiseAZeroBarreauxVH(String delegation, String centre, int codeModuleMetier, String typeAxe);

    void remiseAZeroBarreauxVH(String delegation, String centre, String typeAxe);

    /**
     * These two overloads add a Date, a module code and a ConstantesPrismCommun.EnumVHTypeCCH
     * value; the variant taking Publication returns a boolean instead of void.
     */
    void remiseAZeroBarreauxVH(Date date, int module, ConstantesPrismCommun.EnumVHTypeCCH typeCCH, String centre);

    boolean remiseAZeroBarreauxVHPublication(Date date, int module, ConstantesPrismCommun.EnumVHTypeCCH typeCCH, String centre);

    boolean remiseAZeroSyntheseVHPublication(Date date, int module);

    void reprisePatrouille(DonneesSynchro donnees, boolean notification) throws Exception;

    void sauvegarderEvenement(IEvenementASauvegarder evenement);

    void sauvegarderPhoto(String nom, byte[] photo);

    void saveEtatSurfaceVH(List<String> listeCircuits, int codeModuleMetier);

    void saveEtatSurfaceVHPrs(List<PrESVHBean> listeEtatSurfaceVHPrs);

    void saveEtatSurfaceVHTroncons(List<TronconESVHBean> listeEtatSurfaceVHTroncons);

    /**
     * Takes the Evenement and fifteen String parameters; since all share one type, a misplaced
     * argument still compiles, so keep the order of the declaration.
     */
    void saveGetPublicationEvenement(Evenement evenement, String dateDebut, String dateFin, String dateCreationFin, String dateCreationDebut, String commune, String voie, String route, String valPR, String sens, String partenaire, String visible, String zoneCompetence, String type, String allDescription, String libelle);

    void setServletContext(Object servletContext);

    boolean supprimerAstreinte(long idAstreinte);

    void supprimerCritereEq2r(int id);

    void supprimerEvenement(Evenement evenement);

    void supprimerMarqueVehicule(MarqueVehicule marqueVehicule);

    /**
     * Three overloads: (boolean) named historiser, (boolean, List) and (boolean, boolean) whose
     * first flag is doublon and second historiser; a call with two boolean literals picks the last
     * one.
     */
    boolean transmettreBarreauxSerpeVH(boolean historiser);

    boolean transmettreBarreauxSerpeVH(boolean historiser, List<BarreauVH> barreaux);

    boolean transmettreBarreauxSerpeVH(boolean doublon, boolean historiser);

    void unenrollTablet(String uuid);

    Long updateAstreinte(Astreinte astreinte);

    void updateBarreauVH(BarreauVH barreau);

    void updateBarreauVH(BarreauVH barreau, boolean historiser);

    void updateBarreauVHCCH(BarreauVH barreau);

    void updateBarreauVHCCH(BarreauVH barreau, boolean historiser);

    void updateBarreauVHDonnesExterne(List<BarreauVH> barreaux);

    void updateBarreauxVH(List<BarreauVH> barreaux);

    void updateCentre(Centre centre);

    void updateCircuit(Circuit circuit);

    boolean updateComposantBean(ComposantBean composant);

    boolean updateComposantFromNature(NatureBean natureBean, ComposantNatureCommunBean composant);

    void updateConfigurationBean(ConfigurationBean configuration);

    void updateConfigurationPublicationBean(ConfigurationBean configuration);

    void updateCritereEq2r(DefinitionCritere critere);

    void updateDatabase();

    void updateDateModificationAdmin(String login);

    void updateDecisions(List<DecisionPatrouilleBean> decisions);

    void updateDelegation(Delegation delegation);

    boolean updateDescriptionNature(DescriptionNatureBean descriptionNatureBean);

    void updateDestinataireMail(DestinataireMail destinataire);

    void updateDestinatairesFonctionsMail(int id, HashMap<Integer, HashMap<String, Boolean>> destinatairesMail);

    void updateEtatSurfaceVHCircuits(List<String> listeCircuits);

    void updateEtatSurfaceVHPrs(List<PrESVHBean> listeEtatSurfaceVHPrs);

    void updateEtatSurfaceVHTroncons(List<TronconESVHBean> listeEtatSurfaceVHTroncons);

    void updateFauchageCircuitPasse(FauchageCircuitPasse fauchageCircuitPasse);

    void updateFauchagePasse(FauchagePasse fauchagePasse);

    void updateIntentionPatrouille(IntentionPatrouille intentionPatrouille);

    void updateListeDestinatairesMail(ListeDestinataireMail listeDestinataireMail);

    void updateMailConfiguration(Map<String, Integer> configuration, Map<String, Integer> configurationAlerte);

    void updateMarqueVehicule(MarqueVehicule marqueVehicule);

    void updateMessageAlertePublication(MessageAlertePublication messageAlertePublication);

    boolean updateNatureBean(NatureBean natureBean);

    boolean updateOldPassword();

    void updateParametre(String nature, String valeur);

    void updatePatrouilleVH(PatrouilleVH patrouilleVHBean);

    void updateProfil(Profil profil);

    void updateReformulationPublication(ReformulationDescription reformulation);

    void updateSynthesePublicationVH(Synthese synthese);

    void updateSyntheseSerpeVH(Synthese syntheseSerpeVHBean);

    void updateTronconEq2r(TronconEq2r troncon);

    void updateUa(Ua ua);

    /**
     * The third argument flags the password format; updateOldPassword takes no arguments and
     * returns a boolean.
     */
    void updateUserPassword(String login, String motDePasse, boolean ancienFormat);

    void updateUtilisateur(PrismCentralUser utilisateur, String mdp);

    void updateVehicule(Vehicule vehicule);

    /**
     * Returns a TabletEnrollmentCode like getTabletEnrollmentCode; createTabletEnrollmentCode
     * takes the same String plus a Utilisateur and returns void.
     */
    TabletEnrollmentCode useTabletEnrollmentCode(String enrollmentCode);

    void validationPointsPassage(MainCourante mainCourante, Map<ZoneSensible, Long> passages);

    void verificationDecisionsPatrouille(Timestamp date);

    List<String> verificationEtatEvenementPrevisionnel();

    boolean verificationMainCourante(PrismCentralUser utilisateur, MainCourante mainCourante, int codeModuleMetier);

    boolean verificationMainCouranteEmbarque(PrismCentralUser utilisateur, MainCourante mainCourante);

    void verifierDonneesVH();

    void verifierEtatNiveauService();

    void verifierPatrouilleEtMainCouranteObsoletes();

    void verifierReferentielMaj();

    void verifierVehiculesEnDifficultes();

    void visa(PrismCentralUser utilisateur, Evenement evenement);

    boolean viserVehiculeEnIntervention(VehiculeEnIntervention vehicule);

    /**
     * Mutable criteria for vehicle queries. It has no declared constructor, so new
     * VehiculeFiltre() is public and gives every reference field null, booleans false and ints 0,
     * except the fields with initializers below; the static factories start from that state.
     */
    class VehiculeFiltre implements Serializable {
        public List<String> activites;
        public boolean afficheModulesHerites;
        public String centre;
        /**
         * Defaults to 0, while EvenementFiltre.cible defaults to 1; no factory here sets it.
         */
        public int cible;
        /**
         * Null and an empty list both make aFiltreMm return false; initCodeMm and ajouterCodeMm
         * are the helpers that fill it.
         */
        public List<Integer> codeModuleMetier;
        public Timestamp dateMax;
        public Timestamp dateMin;
        public String delegation;
        public int difficulte;
        public String idCircuit;
        public Map<String, String> parametresPatrouilles;
        /**
         * Boxed Boolean with three states: null, which every factory here sets except aViser,
         * true, and false, which only aViser sets.
         */
        public Boolean patrouillesVisees;
        public List<String> vehicule;
        public int id = 0;
        public String intitule = "";
        public boolean addPositionPrecedenteAvecVitesse = false;
        /**
         * Defaults to -1; encours and waze set 0, aViser sets 1, and deLaJournee and deLaVeille
         * set -1 explicitly.
         */
        public int termine = -1;
        public List<Integer> agents = null;
        /**
         * Only the waze factory sets this to true.
         */
        public boolean diffusionWaze = false;

        /**
         * Replaces the module code list with a new one holding just the given code, for example
         * initCodeMm(5) leaves [5] whatever the list held before.
         */
        public void initCodeMm(int code) {
            // The field is given a fresh ArrayList rather than cleared, so a list the caller
            // passed to a factory such as moduleMetier(String, String, List) is left untouched and
            // stays separate from the filter afterwards.
            codeModuleMetier = null;
            (codeModuleMetier = new ArrayList<>()).add(Integer.valueOf(code));
        }

        /**
         * Appends one code, creating the list on first use: starting from null, ajouterCodeMm(3)
         * then ajouterCodeMm(7) gives [3, 7], and a duplicate is added again since the list is not
         * checked.
         */
        public void ajouterCodeMm(int code) {
            if (codeModuleMetier == null) {
                codeModuleMetier = new ArrayList<>();
            }
            // Adds into whatever list the field points to; when a factory stored a caller's list,
            // the caller sees the new code too, and an unmodifiable list throws
            // UnsupportedOperationException here.
            codeModuleMetier.add(Integer.valueOf(code));
        }

        /**
         * True only when at least one module code is present, so a filter from tous, with the list
         * null, and one with an empty list both report no module criterion.
         */
        public boolean aFiltreMm() {
            // Reads the field once into a local so both checks see the same reference.
            List<Integer> codeModuleMetier = this.codeModuleMetier;
            return codeModuleMetier != null && !codeModuleMetier.isEmpty();
        }

        /**
         * Zone-only filter: delegation and centre are set, every other field keeps its default, so
         * termine stays -1 and patrouillesVisees null.
         */
        public static VehiculeFiltre mctDelegation(String delegation, String centre) {
            VehiculeFiltre filtre = new VehiculeFiltre();
            filtre.delegation = delegation;
            filtre.centre = centre;
            filtre.codeModuleMetier = null;
            filtre.dateMin = null;
            filtre.dateMax = null;
            filtre.patrouillesVisees = null;
            return filtre;
        }

        /**
         * Leaves delegation and centre null as well, so the result matches a freshly constructed
         * VehiculeFiltre.
         */
        public static VehiculeFiltre tous() {
            VehiculeFiltre filtre = new VehiculeFiltre();
            filtre.delegation = null;
            filtre.centre = null;
            filtre.codeModuleMetier = null;
            filtre.dateMin = null;
            filtre.dateMax = null;
            filtre.patrouillesVisees = null;
            return filtre;
        }

        /**
         * Module filter with a single code, ConstantesPrismCommun.CODE_MM_VH, and no zone; esh
         * below is identical apart from using CODE_MM_ESH.
         */
        public static VehiculeFiltre vh() {
            VehiculeFiltre filtre = new VehiculeFiltre();
            filtre.delegation = null;
            filtre.centre = null;
            filtre.initCodeMm(ConstantesPrismCommun.CODE_MM_VH);
            filtre.dateMin = null;
            filtre.dateMax = null;
            filtre.patrouillesVisees = null;
            return filtre;
        }

        public static VehiculeFiltre esh() {
            VehiculeFiltre filtre = new VehiculeFiltre();
            filtre.delegation = null;
            filtre.centre = null;
            filtre.initCodeMm(ConstantesPrismCommun.CODE_MM_ESH);
            filtre.dateMin = null;
            filtre.dateMax = null;
            filtre.patrouillesVisees = null;
            return filtre;
        }

        /**
         * The int overload builds its own one-element list through initCodeMm, so the filter owns
         * that list.
         */
        public static VehiculeFiltre moduleMetier(String delegation, String centre, int code) {
            VehiculeFiltre filtre = new VehiculeFiltre();
            filtre.delegation = delegation;
            filtre.centre = centre;
            filtre.initCodeMm(code);
            filtre.dateMin = null;
            filtre.dateMax = null;
            filtre.patrouillesVisees = null;
            return filtre;
        }

        /**
         * Stores the caller's list reference itself; later ajouterCodeMm calls on the filter
         * modify that same list, and a null list leaves aFiltreMm false.
         */
        public static VehiculeFiltre moduleMetier(String delegation, String centre, List<Integer> codeModuleMetier) {
            VehiculeFiltre filtre = new VehiculeFiltre();
            filtre.delegation = delegation;
            filtre.centre = centre;
            filtre.codeModuleMetier = codeModuleMetier;
            filtre.dateMin = null;
            filtre.dateMax = null;
            filtre.patrouillesVisees = null;
            return filtre;
        }

        /**
         * Sets termine to 1 and patrouillesVisees to false, the one factory here that sets that
         * Boolean to a non-null value; the module list is stored by reference.
         */
        public static VehiculeFiltre aViser(String delegation, String centre, List<Integer> codeModuleMetier) {
            VehiculeFiltre filtre = new VehiculeFiltre();
            filtre.delegation = delegation;
            filtre.centre = centre;
            filtre.codeModuleMetier = codeModuleMetier;
            filtre.dateMin = null;
            filtre.dateMax = null;
            filtre.termine = 1;
            filtre.patrouillesVisees = false;
            return filtre;
        }

        /**
         * Same as moduleMetier with a list, except termine is 0.
         */
        public static VehiculeFiltre encours(String delegation, String centre, List<Integer> codeModuleMetier) {
            VehiculeFiltre filtre = new VehiculeFiltre();
            filtre.delegation = delegation;
            filtre.centre = centre;
            filtre.codeModuleMetier = codeModuleMetier;
            filtre.dateMin = null;
            filtre.dateMax = null;
            filtre.patrouillesVisees = null;
            filtre.termine = 0;
            return filtre;
        }

        /**
         * The no-argument encours: no zone and no module codes, only termine 0.
         */
        public static VehiculeFiltre encours() {
            VehiculeFiltre filtre = new VehiculeFiltre();
            filtre.delegation = null;
            filtre.centre = null;
            filtre.codeModuleMetier = null;
            filtre.dateMin = null;
            filtre.dateMax = null;
            filtre.patrouillesVisees = null;
            filtre.termine = 0;
            return filtre;
        }

        /**
         * Window for the current local day: at any time on day D, dateMin is D at 00:00 and
         * dateMax is D+1 at 00:00, both taken from the system clock and default time zone.
         */
        public static VehiculeFiltre deLaJournee(String delegation, String centre, List<Integer> codeModuleMetier) {
            VehiculeFiltre filtre = new VehiculeFiltre();
            filtre.delegation = delegation;
            filtre.centre = centre;
            filtre.codeModuleMetier = codeModuleMetier;
            LocalDateTime time = LocalDate.now().atStartOfDay();
            // Timestamp.valueOf reads the LocalDateTime in the default zone, so on a day when
            // clocks change the window spans 23 or 25 hours rather than 24.
            filtre.dateMax = Timestamp.valueOf(time.plusDays(1L));
            filtre.dateMin = Timestamp.valueOf(time);
            filtre.patrouillesVisees = null;
            filtre.termine = -1;
            return filtre;
        }

        /**
         * The day before: on day D, dateMin is D-1 at 00:00 and dateMax D at 00:00, so the dateMax
         * of deLaVeille equals the dateMin of deLaJournee computed at the same moment.
         */
        public static VehiculeFiltre deLaVeille(String delegation, String centre, List<Integer> codeModuleMetier) {
            VehiculeFiltre filtre = new VehiculeFiltre();
            filtre.delegation = delegation;
            filtre.centre = centre;
            filtre.codeModuleMetier = codeModuleMetier;
            LocalDateTime time = LocalDate.now().atStartOfDay();
            filtre.dateMax = Timestamp.valueOf(time);
            filtre.dateMin = Timestamp.valueOf(time.minusDays(1L));
            filtre.patrouillesVisees = null;
            filtre.termine = -1;
            return filtre;
        }

        /**
         * Like encours with zone and module list, plus diffusionWaze true.
         */
        public static VehiculeFiltre waze(String delegation, String centre, List<Integer> codeModuleMetier) {
            VehiculeFiltre filtre = new VehiculeFiltre();
            filtre.delegation = delegation;
            filtre.centre = centre;
            filtre.codeModuleMetier = codeModuleMetier;
            filtre.dateMin = null;
            filtre.dateMax = null;
            filtre.termine = 0;
            filtre.patrouillesVisees = null;
            filtre.diffusionWaze = true;
            return filtre;
        }
    }

    /**
     * Mutable criteria for event queries, with defaults chosen by the initializers below. The
     * private constructor means code outside IBusinessService cannot call new EvenementFiltre(),
     * so instances come from the static factories, which then set the fields they need.
     */
    class EvenementFiltre implements Serializable {
        public static final int EMBARQUE = 0;
        /**
         * EMBARQUE is 0 and FIXE 1; cible defaults to 1, the value of FIXE.
         */
        public static final int FIXE = 1;
        public List<String> activites;
        public List<String> categories;
        public String centre;
        public Timestamp dateInsertion;
        public Timestamp dateMaj;
        public Timestamp dateMax;
        public Timestamp dateMin;
        public String delegation;
        public List<String> descriptions;
        public String erf;
        public List<String> exclureMcigId;
        public String idCircuit;
        public List<String> nature;
        public String operation;
        public String route;
        public String sid;
        public Timestamp valopedate;
        public int visa;
        public boolean filtreSurDateSta = false;
        public Boolean avecPhotos = null;
        public boolean dateFinDepassee = false;
        public boolean exclureLocalisationIntervention = false;
        /**
         * Defaults to 1; byId, byIds, byCode and the version lookups set -1 instead.
         */
        public int etat = 1;
        /**
         * Defaults to 0; factories use -1, 0 and 1, the last only in cloturesSurLeMoisEcoule.
         */
        public int termines = 0;
        /**
         * Defaults to -1; traitesNonTermines sets ConstantesPrismCommun.TRAITE and
         * nonTraitesNonTermines and dateButoirPatrouillageDepassee set NON_TRAITE.
         */
        public int traite = -1;
        public int annules = -1;
        public int idUtilisateur = -1;
        /**
         * Filled by byId with one id and by byIds with a copy of the given ids; the other
         * factories leave it null.
         */
        public List<Integer> idEvenement = null;
        public boolean statistiques = false;
        public List<Integer> codeModuleMetier = null;
        public int programme = -1;
        /**
         * Defaults to -1; only getPremiereVersion sets it, to 1.
         */
        public int vnm = -1;
        public boolean evenementAssocies = false;
        public List<String> idSituations = null;
        public int ddp = -1;
        public boolean exclureModuleMetierEtNature = false;
        /**
         * geom and photos are the two boolean fields that default to true rather than false.
         */
        public boolean geom = true;
        public boolean photos = true;
        public String idPatrouille = null;
        public boolean vnmMax = false;
        public List<String> code = null;
        public int distance = -1;
        public Position point = null;
        public int type = -1;
        public boolean creeParPatrouille = false;
        public List<String> mcigId = null;
        /**
         * previsionnels and publies default to -1 and no factory here changes them.
         */
        public int previsionnels = -1;
        public int publies = -1;
        public List<Integer> agents = null;
        public String prDeb = null;
        public String prFin = null;
        public String agregation = null;
        public boolean astreinteSeulement = false;
        public List<Integer> contexteCreation = null;
        public List<String> categorieNature = null;
        public boolean recalculAffectationTerritoire = false;
        public int cible = 1;

        /**
         * Restates defaults for etat, termines and idUtilisateur, so the result equals a fresh
         * filter with delegation and centre set.
         */
        public static EvenementFiltre byDelegation(String delegation, String centre) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            filtre.termines = 0;
            filtre.idUtilisateur = -1;
            filtre.delegation = delegation;
            filtre.centre = centre;
            filtre.idEvenement = null;
            return filtre;
        }

        /**
         * As byDelegation, plus the nature list stored by reference, so later changes to that list
         * show up in the filter.
         */
        public static EvenementFiltre byNatures(String delegation, String centre, List<String> nature) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            filtre.termines = 0;
            filtre.idUtilisateur = -1;
            filtre.delegation = delegation;
            filtre.centre = centre;
            filtre.idEvenement = null;
            filtre.nature = nature;
            return filtre;
        }

        /**
         * The int overload creates a new one-element list; the List overload below stores the
         * caller's list itself.
         */
        public static EvenementFiltre moduleMetier(String delegation, String centre, int code) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            filtre.termines = 0;
            filtre.idUtilisateur = -1;
            filtre.delegation = delegation;
            filtre.centre = centre;
            filtre.idEvenement = null;
            (filtre.codeModuleMetier = new ArrayList<>()).add(Integer.valueOf(code));
            return filtre;
        }

        public static EvenementFiltre moduleMetier(String delegation, String centre, List<Integer> codeModuleMetier) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            filtre.termines = 0;
            filtre.idUtilisateur = -1;
            filtre.delegation = delegation;
            filtre.centre = centre;
            filtre.idEvenement = null;
            filtre.codeModuleMetier = codeModuleMetier;
            return filtre;
        }

        /**
         * Sets etat and termines to -1 instead of the defaults 1 and 0, and puts the single id in
         * a new list.
         */
        public static EvenementFiltre byId(int id) {
            EvenementFiltre filtre = new EvenementFiltre();
            (filtre.idEvenement = new ArrayList<>()).add(Integer.valueOf(id));
            filtre.etat = -1;
            filtre.termines = -1;
            filtre.idUtilisateur = -1;
            filtre.delegation = null;
            filtre.centre = null;
            return filtre;
        }

        /**
         * Keeps etat at 1 but sets termines to -1, unlike byId, which sets both to -1.
         */
        public static EvenementFiltre byMcigId(String mcigId) {
            EvenementFiltre filtre = new EvenementFiltre();
            (filtre.mcigId = new ArrayList<>()).add(mcigId);
            filtre.etat = 1;
            filtre.termines = -1;
            filtre.idUtilisateur = -1;
            filtre.delegation = null;
            filtre.centre = null;
            return filtre;
        }

        /**
         * Same settings as byMcigId, but selecting by idPatrouille instead of a one-element mcigId
         * list.
         */
        public static EvenementFiltre byPatrouilleId(String idPatrouille) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.idPatrouille = idPatrouille;
            filtre.etat = 1;
            filtre.termines = -1;
            filtre.idUtilisateur = -1;
            filtre.delegation = null;
            filtre.centre = null;
            return filtre;
        }

        /**
         * Stores the code list by reference and sets etat and termines to -1, like byId.
         */
        public static EvenementFiltre byCode(List<String> code) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.code = code;
            filtre.etat = -1;
            filtre.termines = -1;
            filtre.idUtilisateur = -1;
            filtre.delegation = null;
            filtre.centre = null;
            return filtre;
        }

        /**
         * Copies the ids into a fresh list with addAll, so later changes to the argument do not
         * reach the filter; a null argument throws NullPointerException.
         */
        public static EvenementFiltre byIds(List<Integer> ids) {
            EvenementFiltre filtre = new EvenementFiltre();
            (filtre.idEvenement = new ArrayList<>()).addAll(ids);
            filtre.etat = -1;
            filtre.termines = -1;
            filtre.idUtilisateur = -1;
            filtre.delegation = null;
            filtre.centre = null;
            return filtre;
        }

        /**
         * Passes the event's getIdSituation and getIdReference as sid and erf; a null evenement
         * throws NullPointerException.
         */
        public static EvenementFiltre getVersions(Evenement evenement) {
            return getVersions(evenement.getIdSituation(), evenement.getIdReference());
        }

        /**
         * Selects by sid and erf with etat and termines both -1.
         */
        public static EvenementFiltre getVersions(String sid, String erf) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = -1;
            filtre.termines = -1;
            filtre.idUtilisateur = -1;
            filtre.sid = sid;
            filtre.erf = erf;
            filtre.idEvenement = null;
            return filtre;
        }

        /**
         * Identical to getVersions(sid, erf) except vnm is set to 1.
         */
        public static EvenementFiltre getPremiereVersion(String sid, String erf) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = -1;
            filtre.termines = -1;
            filtre.idUtilisateur = -1;
            filtre.sid = sid;
            filtre.erf = erf;
            filtre.idEvenement = null;
            filtre.vnm = 1;
            return filtre;
        }

        /**
         * Differs from getVersions by keeping etat at 1, while termines stays -1.
         */
        public static EvenementFiltre getVersionActive(String sid, String erf) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            filtre.termines = -1;
            filtre.idUtilisateur = -1;
            filtre.sid = sid;
            filtre.erf = erf;
            filtre.idEvenement = null;
            return filtre;
        }

        /**
         * Passes null for delegation and centre, so no zone is set.
         */
        public static EvenementFiltre traitesNonTermines() {
            return traitesNonTermines(null, null);
        }

        /**
         * etat 1, termines 0, and traite set to ConstantesPrismCommun.TRAITE.
         */
        public static EvenementFiltre traitesNonTermines(String delegation, String centre) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            filtre.termines = 0;
            filtre.idUtilisateur = -1;
            filtre.traite = ConstantesPrismCommun.TRAITE;
            filtre.delegation = delegation;
            filtre.centre = centre;
            filtre.idEvenement = null;
            return filtre;
        }

        /**
         * Passes null for delegation and centre, like traitesNonTermines().
         */
        public static EvenementFiltre nonTraitesNonTermines() {
            return nonTraitesNonTermines(null, null);
        }

        /**
         * Same as traitesNonTermines except traite is ConstantesPrismCommun.NON_TRAITE.
         */
        public static EvenementFiltre nonTraitesNonTermines(String delegation, String centre) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            filtre.termines = 0;
            filtre.idUtilisateur = -1;
            filtre.traite = ConstantesPrismCommun.NON_TRAITE;
            filtre.centre = centre;
            filtre.delegation = delegation;
            filtre.idEvenement = null;
            return filtre;
        }

        /**
         * dateDerniereSynchro is in epoch milliseconds, with -1 as the first-synchronisation case;
         * termines and dateInsertion are chosen from it below.
         */
        public static EvenementFiltre pourSynchro(long dateDerniereSynchro, String delegation, String centre, String mcigIdExclu,
                boolean exclureLocalisationIntervention) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            filtre.idUtilisateur = -1;
            filtre.centre = centre;
            filtre.delegation = delegation;
            filtre.idEvenement = null;
            // A null or empty mcigIdExclu leaves exclureMcigId null; otherwise it becomes a
            // one-element list.
            if (mcigIdExclu != null && !mcigIdExclu.isEmpty()) {
                (filtre.exclureMcigId = new ArrayList<>()).add(mcigIdExclu);
            }
            // With -1 there is no insertion date, and termines is 0; with any other value termines
            // is -1.
            if (dateDerniereSynchro == -1L) {
                filtre.dateInsertion = null;
                filtre.termines = 0;
            } else {
                // marge de 5 minutes avant la derniere synchro
                filtre.dateInsertion = new Timestamp(dateDerniereSynchro - 300000L);
                // Worked example: dateDerniereSynchro 900000 gives dateInsertion 600000, since
                // 300000 ms are subtracted; an input below 300000 gives a negative, pre-epoch
                // Timestamp.
                filtre.termines = -1;
            }
            filtre.exclureLocalisationIntervention = exclureLocalisationIntervention;
            return filtre;
        }

        /**
         * Same window as VehiculeFiltre.deLaVeille: on day D, from D-1 at 00:00 to D at 00:00,
         * local default zone, with termines -1.
         */
        public static EvenementFiltre deLaVeille(String delegation, String centre) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            filtre.idUtilisateur = -1;
            filtre.centre = centre;
            filtre.delegation = delegation;
            filtre.idEvenement = null;
            LocalDateTime time = LocalDate.now().atStartOfDay();
            filtre.dateMax = Timestamp.valueOf(time);
            filtre.dateMin = Timestamp.valueOf(time.minusDays(1L));
            filtre.termines = -1;
            return filtre;
        }

        /**
         * On day D, from D at 00:00 to D+1 at 00:00, with termines -1.
         */
        public static EvenementFiltre deLaJournee(String delegation, String centre) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            filtre.idUtilisateur = -1;
            filtre.centre = centre;
            filtre.delegation = delegation;
            filtre.idEvenement = null;
            LocalDateTime time = LocalDate.now().atStartOfDay();
            filtre.dateMin = Timestamp.valueOf(time);
            filtre.dateMax = Timestamp.valueOf(time.plusDays(1L));
            filtre.termines = -1;
            return filtre;
        }

        /**
         * Sets termines to 1, the one factory here that does.
         */
        public static EvenementFiltre cloturesSurLeMoisEcoule(String delegation, String centre) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            filtre.idUtilisateur = -1;
            filtre.centre = centre;
            filtre.delegation = delegation;
            filtre.idEvenement = null;
            // Anchored on the start of tomorrow: on day D, dateMax is D+1 at 00:00 and dateMin one
            // calendar month earlier; minusMonths clamps the day, so if D+1 is the 31st and the
            // previous month has 30 days, dateMin falls on the 30th.
            LocalDateTime time = LocalDate.now().plusDays(1L).atStartOfDay();
            filtre.dateMax = Timestamp.valueOf(time);
            filtre.dateMin = Timestamp.valueOf(time.minusMonths(1L));
            filtre.termines = 1;
            return filtre;
        }

        public static EvenementFiltre deLaSemaineEcoulee(String delegation, String centre) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            filtre.idUtilisateur = -1;
            filtre.centre = centre;
            filtre.delegation = delegation;
            filtre.idEvenement = null;
            GregorianCalendar.getInstance();
            // On day D, dateMax is D+1 at 00:00 and dateMin D-6 at 00:00, so the window covers
            // today and the six preceding days, seven days in all.
            LocalDateTime time = LocalDate.now().plusDays(1L).atStartOfDay();
            filtre.dateMax = Timestamp.valueOf(time);
            filtre.dateMin = Timestamp.valueOf(time.minusDays(7L));
            filtre.termines = -1;
            return filtre;
        }

        /**
         * Forward window with programme 1: on day D, dateMin is D at 00:00 and dateMax D+7 at
         * 00:00, with termines 0.
         */
        public static EvenementFiltre programmeCetteSemaine(String delegation, String centre) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            filtre.idUtilisateur = -1;
            filtre.centre = centre;
            filtre.delegation = delegation;
            filtre.idEvenement = null;
            filtre.programme = 1;
            LocalDateTime time = LocalDate.now().atStartOfDay();
            filtre.dateMin = Timestamp.valueOf(time);
            filtre.dateMax = Timestamp.valueOf(time.plusDays(7L));
            filtre.termines = 0;
            return filtre;
        }

        /**
         * programme 1 and termines 0 with no time window; nonProgrammes below differs only by
         * programme 0.
         */
        public static EvenementFiltre programmes(String delegation, String centre) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            filtre.idUtilisateur = -1;
            filtre.centre = centre;
            filtre.delegation = delegation;
            filtre.idEvenement = null;
            filtre.programme = 1;
            filtre.termines = 0;
            return filtre;
        }

        public static EvenementFiltre nonProgrammes(String delegation, String centre) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            filtre.idUtilisateur = -1;
            filtre.centre = centre;
            filtre.delegation = delegation;
            filtre.idEvenement = null;
            filtre.programme = 0;
            filtre.termines = 0;
            return filtre;
        }

        /**
         * Combines the patrouillage module code, traite NON_TRAITE, termines 0 and dateFinDepassee
         * true, the only factory that sets that flag.
         */
        public static EvenementFiltre dateButoirPatrouillageDepassee(String delegation, String centre) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            // List.of gives an unmodifiable list, so ajouterCodeMm on this filter throws
            // UnsupportedOperationException, while initCodeMm replaces the list and works.
            filtre.codeModuleMetier = List.of(Integer.valueOf(ConstantesPrismCommun.CODE_MM_PATROUILLAGE));
            filtre.idUtilisateur = -1;
            filtre.centre = centre;
            filtre.delegation = delegation;
            filtre.idEvenement = null;
            filtre.programme = -1;
            filtre.termines = 0;
            filtre.traite = ConstantesPrismCommun.NON_TRAITE;
            filtre.dateFinDepassee = true;
            return filtre;
        }

        /**
         * Selects by sid with a new one-element nature list, leaving termines and annules at -1.
         */
        public static EvenementFiltre memeSituationAutreNature(String sid, String nature) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            filtre.idUtilisateur = -1;
            filtre.idEvenement = null;
            filtre.programme = -1;
            filtre.termines = -1;
            filtre.annules = -1;
            filtre.sid = sid;
            (filtre.nature = new ArrayList<>()).add(nature);
            return filtre;
        }

        /**
         * Unlike the previous factory, sets termines and annules to 0; the module list is null
         * here, so ajouterCodeMm creates a fresh one-element list.
         */
        public static EvenementFiltre memeSituationSurUnAutreModule(String sid, int code) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            filtre.idUtilisateur = -1;
            filtre.idEvenement = null;
            filtre.programme = -1;
            filtre.termines = 0;
            filtre.annules = 0;
            filtre.sid = sid;
            filtre.ajouterCodeMm(code);
            return filtre;
        }

        /**
         * Sets ddp to 1 with etat 1 and termines 0.
         */
        public static EvenementFiltre ddp(String delegation, String centre) {
            EvenementFiltre filtre = new EvenementFiltre();
            filtre.etat = 1;
            filtre.idUtilisateur = -1;
            filtre.centre = centre;
            filtre.delegation = delegation;
            filtre.idEvenement = null;
            filtre.ddp = 1;
            filtre.termines = 0;
            return filtre;
        }

        private EvenementFiltre() {}

        /**
         * Replaces the module list with a fresh one-element list, so any list stored by a factory,
         * including the unmodifiable one from dateButoirPatrouillageDepassee, is dropped rather
         * than modified.
         */
        public void initCodeMm(int code) {
            codeModuleMetier = null;
            (codeModuleMetier = new ArrayList<>()).add(Integer.valueOf(code));
        }

        /**
         * Creates the list when null, then appends; a duplicate code is appended again, and a
         * stored unmodifiable list throws UnsupportedOperationException.
         */
        public void ajouterCodeMm(int code) {
            if (codeModuleMetier == null) {
                codeModuleMetier = new ArrayList<>();
            }
            codeModuleMetier.add(Integer.valueOf(code));
        }

        /**
         * False when the list is null or empty, true as soon as it holds one code.
         */
        public boolean aFiltreMm() {
            List<Integer> codeModuleMetier = this.codeModuleMetier;
            return codeModuleMetier != null && !codeModuleMetier.isEmpty();
        }
    }
}
