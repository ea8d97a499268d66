package com.normetec.prismandroid.service.preferences;

import java.util.List;

/**
 * Configuration contract for the application; ContextClass is the platform context type passed to
 * afficherConfiguration, so the interface itself carries no platform dependency.
 */
public interface IConfigurationControleur<ContextClass> {

    /**
     * Preference key names shared by every implementation; renaming one orphans values already
     * stored under the old key.
     */
    String CONFIGURATION_INITIALISEE_KEY = "configurationInitialisee";
    String FERMETURE_AUTO = "fermetureAuto";
    String CLE_PREF_VEHICULE = "vehicule";

    /**
     * vérification de l'affichage de la configuration au premier lancement
     */
    boolean afficherConfigurationPremierLancement(int versionPrisme);

    /**
     * affichage de l'écran de configuration
     */
    void afficherConfiguration(ContextClass context, int versionPrisme);


    /**
     * Cette méthode permet de sauver la configuration
     */
    void save();

    /*
     * GETTER pour la classe config
     */

    String getUtilisateur();
    String getCentre();
    String getDelegation();
    String getVehicule();
    
    String getGpxFilePath();

    String getCheminCarto();
    String getNomCarto();

    boolean isThermosondeUtilisee();
    boolean isSaleuseUtilisee();
    boolean isGpsBluetoothUtilise();

    boolean isDemoGpsMode();

    String getLocalisationProvider();

    String getThermosondeBtAdress();
    String getSaleuseBtAdress();
    String getGpsBtAdress();
    String getModeleSaleuse();
    String getModeleThermosonde();

    String getServeurUrl();

    /**
     * @return la zone routière
     */
    String getZoneRoutiere();

    boolean isAfficheVoirPlus();

    boolean isAfficheIdEvenement();

    boolean isAfficheAlerte();
    
    boolean isDisplayMapTab();

    boolean isAffichePause();

    String[] getObjetAppel();

    /**
     * @return les objets d'appel qui déclenchent une intervention
     */
    String[] getObjetAppelDeclenchementIntervention();

    /**
     * @return true si la navigation est autorisée
     */
    boolean isNagivationAutorisee();

    String[] getProvenanceInformation();

    boolean isClotureEvenementAutorisee();

    boolean isCartoPLOGenerated();

    /**
     * Threshold for alerting on nearby events; getSeuilAffichageEvenementProches is a distinct
     * threshold for display.
     */
    int getSeuilAlerteEvenementProches();

    String[] getActionsVH();

    String[] getActionsMenuPrism();

    /**
     * @return actions possibles pour une intervention
     */
    String[] getActionsIntervention();

    /**
     * @return actions possibles à la connexion
     */
    String[] getActionsLogin();

    String[] getServiceContacte();
    String[] getCommentaireIntervention();

    /**
     * Whether localisation is checked even when no PR is available.
     */
    boolean estVerificationLocalisationSansPR();

    /**
     * @return true si la localisation Spatialite est activée
     */
    boolean estLocalisationSpatialiteActivee();
    /**
     * @return la période entre deux vérifications de l'espace disque
     */
    int getIntervalleVerificationSpaceDisk();

    /**
     * @return la taille de saturation du répertoire
     */
    int getTailleSaturationRepertoire();

    /**
     * @return l'intervalle en secondes entre deux envois d'informations saleuse
     */
    long getIntervalleSecondeEnvoiInfoSaleuse();

    /**
     * @return le seuil de fin d'arrêt volontaire
     */
    int getSeuilFinArretVolontaire();

    /**
     *
     * @return true si le départ d'intervention est affiché
     */
    boolean isAfficheDepartIntervention();

    /**
     *
     * @return true si le commentaire est affiché
     */
    boolean isAfficheCommentaire();

    boolean isAfficheAppel();

    boolean isAfficheLocalisationTempsReel();

    /**
     * @return les couches de localisation temps réel
     */
    List<String> getCoucheLocalisationTempsReel();
    boolean getDebug();
    /*
     * Fin getter pour la classe préférence
     */

    String[] getAppelRecu();

    /**
     * Whether a new patrol changes the circuit.
     */
    boolean isChangementCircuitNouvellePatrouille();
    String getMotDePasseConfiguration();
    /**
     * @return le mot de passe de réinitialisation du serveur par défaut
     */
    String getMotDePasseReinitServeurDefaut();

    /**
     * UTM zone number used for coordinates; it is an int, so hemisphere is not carried here.
     */
    int getZoneUtm();

    /**
     * Writes a raw string value under the given key; callers pass a key such as the constants
     * above, and the typed getters read it back, so the value must be in the form those getters
     * expect.
     */
    void set(String key, String value);

    String getServeurWMSPrism();

    String getServeurWMSPrismMap();

    /**
     * @return true si SQLite est utilisé pour le schéma routier
     */
    boolean isSQLiteSchemaRoutierEnabled();
    boolean isSQLiteBarreauVHEnabled();
    boolean isSQLiteBassinOrageEnabled();

    /**
     * @return true si les barreaux sont activés
     */
    boolean isBarreauxEnable();



    /**
     * Whether the base layer comes from the WMS server; compare aSchemaRoutierWMS and
     * isServerWMSAvailable, which are separate flags.
     */
    boolean estServerWMSBase();

    boolean isHorsConnexion();

    boolean isGestionDirections();

    boolean isLocalisationAutomatique();

    boolean isEmbeddedScoopActive();

    String getScoopVersion();

    boolean isServerWMSAvailable();

    /**
     * Option for sending barreaux, returned as an int code rather than a boolean.
     */
    int getEnvoiBarreauOption();

    boolean isSaisieVHAvance();

    boolean aSchemaRoutierWMS();

    boolean estAffichageSurUneColonneEvenement();

    /**
     * Whether an update may be applied without the configuration password.
     */
    boolean majSansMdp();

    boolean isForceMiseAJourWIFI();

    boolean isSsoEnabled();

    String getSsoUrl();

    boolean isArretVolontaireSelection();

    boolean aListeAlignementGauche();

    boolean isScoopActive();

    boolean isGestionZoneFauchage();

    boolean isGestionZoneSensible();

    int getSeuilAffichageEvenementProches();

    boolean isDisplayNavigateurTab();

    boolean isPhotoAvecDate();

    boolean isFiltreParCentre();

    boolean isFinInterventionAutomatique();

    boolean isAssociationEvenementAutorisee();

    boolean isAlertSonoreEvenementProcheActive();

    /**
     * @return true si remise à zéro de C1
     */
    boolean isRazC1();

    boolean isGestionAstreinte();

    boolean isRechercheCommuneAvailable();

    boolean isRotationCartoAutorisee();

    String getTheme();

    String getCheminRepertoireStockage();

    String getCheminPhoto();

    String getOneDriveAuthorityID();

    String getOneDriveClientID();

    String getOneDriveSiteID();

    String getOneDriveClientSecret();

    /**
     * Validity delay for OneDrive access, as an int.
     */
    int getOneDriveValidityDelay();
}
