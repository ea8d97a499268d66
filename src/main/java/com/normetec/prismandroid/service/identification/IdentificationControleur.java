/*
 * Holds the tablet's session state: the pre-init reference data (users, vehicles, delegations,
 * business modules, natures, profiles, configuration) and the current login (user, vehicle,
 * companions, delegation, centre, module, circuit) with its running log in a MainCourante.
 * Pre-init data are loaded on first use: first from an encrypted local file, with a fallback to an
 * older plain serialized file, then merged with a delta fetched from the server and saved back
 * encrypted. The login methods check the password against a local hash, LDAP directly or the
 * server, close any previous session with finDeService, then build a new MainCourante from user,
 * vehicle and device data. Patrol and intervention transitions (pause, resume, change of circuit
 * or module, end of mission) update the circuit and patrol identifiers locally and forward each
 * event to the localisation service. That service's binder arrives asynchronously through a
 * ServiceConnection and is rebound on demand when it is missing.
 */
package com.normetec.prismandroid.service.identification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.security.crypto.EncryptedFile;
import androidx.security.crypto.MasterKey;

import com.normetec.prismandroid.Encryption;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.ActiviteEntretien;
import com.normetec.prismandroid.model.AstreinteEnCours;
import com.normetec.prismandroid.model.Centre;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.Delegation;
import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.ZoneSensible;
import com.normetec.prismandroid.model.echanges.AuthentificationReponse;
import com.normetec.prismandroid.model.echanges.AuthentificationRequete;
import com.normetec.prismandroid.model.echanges.PreInitReponse;
import com.normetec.prismandroid.model.echanges.PreInitRequete;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.scoop.PauseListMaker;
import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.embeddedscoop.EmbeddedScoopService;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.service.synchro.SynchroControleurFactory;
import com.normetec.prismandroid.stacktraces.DefaultExceptionHandler;
import com.normetec.prismandroid.vue.util.AndroidUtils;
import com.normetec.prismandroid.vue.util.LdapUtils;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.vh.BarreauManagerFactory;
import com.normetec.prismandroid.vue.visu.VisuEvenementsActivity;
import com.normetec.prismcentral.beans.Profil;
import com.tallevio.scooptablette.beans.PrismPause;

import gls.outils.GLS;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * The accessors for users, vehicles, business data, delegations and modules lock on this instance.
 * Every other field is read and written without synchronization, so callers on several threads see
 * the session fields with no ordering guarantee.
 */
class IdentificationControleur implements IIdentificationControleur {
    /**
     * Running log of the open session. It is null before the first login and after finDeService,
     * and choisirModuleMetier, choisirCircuit, pausePatrouille and reprisePatrouille dereference
     * it, so they need an open session.
     */
    private MainCourante mc;
    private Circuit circuit;
    private Delegation delegation;
    private Centre centre;
    private Utilisateur utilisateur;
    private List<Vehicule> autresvehicules;
    private List<Utilisateur> accompagnateur;
    private Vehicule vehicule;
    /**
     * Cache of natures by code, built by natureForCode on its first call once pre-init data exist.
     * finDeService sets it back to null so it is rebuilt from the current data.
     */
    private Map<String, Nature> natures;
    private ModuleMetier module;
    private static final String LOGCAT_TAG = IdentificationControleur.class.getCanonicalName();
    /**
     * Binder of the localisation service, written only by the conn callbacks. It stays null until
     * onServiceConnected has run and becomes null again after a disconnection.
     */
    private LocalisationService.LocalisationBinder service = null;
    /**
     * Circuit saved by pausePatrouille so that reprisePatrouille can restore it. It is cleared on
     * restore so only one saved circuit is kept in memory.
     */
    private Circuit dernierCircuitPatrouille;
    private boolean provenanceAppelSelectionnee = false;
    /**
     * Sensitive zones keyed by id, built once by getMapZonesSensibles and kept for the lifetime of
     * this instance.
     */
    private Map<String, ZoneSensible> mapZonesSensibles;
    private boolean alerteZoneOmbreAffichee = false;
    /**
     * Points of passage validated during the current patrol. It stays null until the first add or
     * initZoneSensibleValideesPatrouille, and clear() sets it back to null.
     */
    private List<ZoneSensible> pointsPassageValides;
    /**
     * Created once in the constructor and only handed out by getActionsInterventions. It is never
     * reassigned, so every caller shares the same map.
     */
    private Map<String, Object> mapActionsIntervention;
    private Map<String, Long> mapZonesSensiblesValidees;
    private boolean tronconsVHUpdated = false;
    private boolean saisieEvenement = false;
    private boolean saisieParametresPatrouillePriseService = false;
    private boolean saisieParametresPatrouilleChangementModule = false;
    private boolean blocagePrism = false;
    /**
     * Initialisée à la connexion
     */
    private Profil profil;
    private Profil profilPourScoop = null;
    /**
     * Null means not loaded. The list accessors load it on demand through
     * chargerEtMiseAJourDataPreInit, and initialiser sets it back to null after deleting the local
     * file, which forces a full reload.
     */
    private PreInitReponse dataPreInit;
    /**
     * Android calls these callbacks asynchronously after bindService, so the service field may
     * still be null right after a bind request.
     */
    final ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log.d(LOGCAT_TAG, "Le service de localisation est maintenant d\ufffdconnect\ufffd");
            service = null;
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.d(LOGCAT_TAG, "Le service de localisation est connect\ufffd !");
            // The field is qualified with this because the parameter shadows it. The cast assumes
            // the service returns its own LocalisationBinder, which is the case for a service
            // running in the same process.
            IdentificationControleur.this.service = (LocalisationService.LocalisationBinder) service;
        }
    };

    /**
     * GPS captures ordered by key. getCapturesGPS returns this same map, and clear() empties it.
     */
    private TreeMap<String, Position> capturesGPS;

    /**
     * Patrol id saved by pausePatrouille. While it is non-empty, aUnePatrouilleEnCours reports an
     * ongoing patrol that can be resumed.
     */
    private String dernierePatrouille;
    private ActiviteEntretien activiteEnCours = null;

    private List<AstreinteEnCours> astreintesEnCours;
    private AstreinteEnCours nouvelleAstreinte;

    private boolean dejaSynchronise;
    /**
     * Name of the file in the app's internal files directory. The encrypted format and the older
     * plain format share this name, which is why chargerDataPreInit tries both.
     */
    private static final String PREINIT_FILENAME = "preinit.ser";

    /**
     * Gestionnaire de chiffrement Android Keystore (renseigné-chargé à la volée si besoin)
     */
    private static MasterKey masterKey;

    public IdentificationControleur() {
        // Binding starts right away so that the binder has usually arrived by the time the first
        // patrol or service event needs it.
        bindService();
        dejaSynchronise = false;
        mapActionsIntervention = new HashMap<String, Object>();
        capturesGPS = new TreeMap<>();
    }

    public List<Utilisateur> getUtilisateurs() {
        // The load runs while this lock is held, so concurrent callers wait and only the first one
        // triggers it. A failed load leaves dataPreInit null and the method returns null.
        synchronized (this) {
            if (dataPreInit == null) {
                chargerEtMiseAJourDataPreInit();
            }
            if (dataPreInit != null) {
                return dataPreInit.getUtilisateurs();
            }
        }


        return null;
    }


    @Override
    public Map<String, ZoneSensible> getMapZonesSensibles() {
        // The map is assigned before the zones are fetched, so an empty or null result still
        // leaves an empty map cached and later calls do not query the zones again.
        if (mapZonesSensibles == null) {
            mapZonesSensibles = new TreeMap<String, ZoneSensible>();
            List<ZoneSensible> zones = PrismUtils.getListeZonesSensibles(-1, -1);
            if (zones == null || zones.isEmpty()) {
                return mapZonesSensibles;
            }

            for (ZoneSensible zoneSensible : zones) {
                // Zones with the same id overwrite each other, so the last one in the list is
                // kept.
                mapZonesSensibles.put(zoneSensible.getId(), zoneSensible);
            }
        }
        return mapZonesSensibles;
    }

    @Override
    public void miseAJourZoneSensibleValideesPatrouille(ZoneSensible uneZoneSensibleValide) {
        // Created on demand so that a validation recorded before
        // initZoneSensibleValideesPatrouille is not lost.
        if (pointsPassageValides == null) {
            pointsPassageValides = new ArrayList<ZoneSensible>();
        }
        pointsPassageValides.add(uneZoneSensibleValide);
    }

    @Override
    public void initZoneSensibleValideesPatrouille() {
        pointsPassageValides = new ArrayList<>();
    }

    @Override
    public List<ZoneSensible> getZonesSensiblesValideesPatrouilles() {
        // May return null before the first validation or init, and after clear().
        return pointsPassageValides;
    }

    @Override
    public void miseAJourZonesSensiblesValidees(Map<String, Long> nouvellesZonesSensiblesValidees) {
        // The map is created even when there is nothing to add, so the getter returns a non-null
        // map afterwards. putAll replaces the Long value of any zone id that is already present.
        if (mapZonesSensiblesValidees == null) {
            mapZonesSensiblesValidees = new TreeMap<String, Long>();
        }
        if (nouvellesZonesSensiblesValidees == null || nouvellesZonesSensiblesValidees.isEmpty()) {
            return;
        }
        mapZonesSensiblesValidees.putAll(nouvellesZonesSensiblesValidees);
    }

    @Override
    public Map<String, Long> getMapZonesSensiblesValidees() {
        if (mapZonesSensiblesValidees == null) {
            mapZonesSensiblesValidees = new TreeMap<String, Long>();
        }
        return mapZonesSensiblesValidees;
    }

    @Override
    public List<Vehicule> getVehicules() {
        synchronized (this) {
            // Same load-on-demand pattern as getUtilisateurs: the first caller loads under this
            // lock, and null is returned only when no data could be obtained.
            if (dataPreInit == null) {
                chargerEtMiseAJourDataPreInit();
            }
            if (dataPreInit != null) {
                return dataPreInit.getVehicules();
            }
        }
        return null;
    }

    @Override
    public void setActiviteEnCours(ActiviteEntretien activiteEnCours) {
        this.activiteEnCours = activiteEnCours;
    }

    @Override
    public ActiviteEntretien getActiviteEnCours() {
        return activiteEnCours;
    }

    @Override
    public boolean aModifieUnEvenement() {
        return saisieEvenement;
    }

    public void setAModifieUnEvenement(boolean etat) {
        saisieEvenement = etat;
    }

    public Map<String, Object> getDonneesMetiers() {
        synchronized (this) {
            // Same load-on-demand pattern as getUtilisateurs.
            if (dataPreInit == null) {
                chargerEtMiseAJourDataPreInit();
            }
            if (dataPreInit != null) {
                return dataPreInit.getDonneesMetiers();
            }
        }
        return null;
    }

    @Override
    public TreeMap<String, Position> getCapturesGPS() {
        return capturesGPS;
    }

    public List<Delegation> getDelegations() {
        synchronized (this) {
            // Same load-on-demand pattern as getUtilisateurs. The login methods use it to resolve
            // the user's delegation.
            if (dataPreInit == null) {
                chargerEtMiseAJourDataPreInit();
            }
            if (dataPreInit != null) {
                return dataPreInit.getDelegations();
            }
        }
        return null;
    }

    public void choisirModuleMetier(ModuleMetier choix) {
        // A null choice is ignored and the previous module stays. A non-null choice also writes
        // its code into mc, so a session must be open.
        if (choix != null) {
            module = choix;
            mc.setCodeModuleMetier(choix.getCode());
            // The embedded SCOOP service gets the same module only when it is enabled in the
            // configuration.
            if (ConfigurationControleurFactory.getInstance().isEmbeddedScoopActive()) {
                EmbeddedScoopService.getInstance().setModuleMetier(choix);
            }
        }
    }

    @Override
    public ModuleMetier getModuleMetier() {
        return module;
    }

    @Override
    public boolean aDonneesPreinit() {
        // Thread.holdsLock looks only at the calling thread, so this returns false on the thread
        // running the pre-init load, and true on any thread once dataPreInit is set.
        if (!Thread.holdsLock(IdentificationControleurFactory.VERROU_PREINIT) && dataPreInit != null) {
            return true;
        }
        return false;
    }

    @Override
    public List<ModuleMetier> getModulesMetier() {
        synchronized (this) {
            // Unlike the other list accessors, this one never triggers a load. It returns null
            // until the data have been loaded elsewhere.
            if (dataPreInit == null) {
                return null;
            }
            return dataPreInit.getModulesMetiers();
        }
    }

    /**
     * Returns the package versionName, or an empty string if the package lookup fails in any way.
     * The login methods use it as the first part of the version stored in mc.
     */
    private String getApplicationVersion() {
        Context ctx = PrismUtils.getPrismContext();
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return "";
    }

    public IIdentificationControleur.ETAT_IDENTIFICATION ScoopSeConnecter(Utilisateur utilisateurChoisi, Vehicule vehiculeChoisi, ModuleMetier choixModuleMetier, Circuit choixCircuit) {
        // A missing user or vehicle gives ERREUR and leaves the current session untouched. This
        // variant performs no password check, and dataPreInit must already be loaded because its
        // profiles are read below.
        if (utilisateurChoisi == null || vehiculeChoisi == null) {
            return IIdentificationControleur.ETAT_IDENTIFICATION.IDENTIFICATION_ERREUR;

        }

        // The previous session must be closed first, because finDeService sets user, module, mc
        // and circuit to null and would erase the values assigned below.
        finDeService();

        this.utilisateur = utilisateurChoisi;
        this.vehicule = vehiculeChoisi;
        profil = MetierCommun.getProfil(dataPreInit.getProfils(), this.utilisateur.getIdProfil());
        // Static label that the crash handler attaches to reports, in the form NAME (CODE).
        DefaultExceptionHandler.utilisateur = utilisateur.getNom() + " (" + utilisateur.getCode() + ")";
        // The module is reset here and set again by choisirModuleMetier further down, once mc
        // exists, because that method writes the module code into mc.
        module = null;
        circuit = choixCircuit;

        // The session start time is the current time, with no offset, unlike the one-second offset
        // used in seConnecter.
        long debutPatrouille = System.currentTimeMillis();

        mc = new MainCourante();
        mc.setCodeUtilisateur(utilisateur.getCode());
        mc.setCodeVehicule(vehicule.getCode());
        mc.setZoneRoutiere(ConfigurationControleurFactory.getInstance().getZoneRoutiere());
        mc.setDateDebut(debutPatrouille);
        mc.setId(MetierCommun.instanceOf().genereIdentifiantUniqueMainCourante(utilisateur));

        TelephonyManager tManager = (TelephonyManager) PrismUtils.getPrismContext().getSystemService(Context.TELEPHONY_SERVICE);

        // A single try covers all three reads, so if getDeviceId throws, for example for lack of
        // permission, the SIM and phone number are skipped too and only the error is logged.
        try {
            mc.setImei(tManager.getDeviceId());

            mc.setSim(tManager.getSimSerialNumber());
            // The phone number is read if any one of the three permissions is granted. It is "N/A"
            // only when all three are denied.
            if ((ActivityCompat.checkSelfPermission(PrismApplication.getContext(), android.Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) && ActivityCompat.checkSelfPermission(PrismApplication.getContext(), android.Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(PrismApplication.getContext(), android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mc.setTelephone("N/A");
            } else {
                mc.setTelephone(tManager.getLine1Number());
            }
        } catch (Exception e) {
            Log.e(LOGCAT_TAG, "err_tel", e);
        }
        String version = getApplicationVersion();
        try {
            // With version A, map version B and SQL version C the stored value is "A_B_C". If
            // either lookup throws, only "A" is stored.
            mc.setAppVersion(version + "_" + PrismUtils.getCartoVectorielleVersion()
                    + "_" + PrismUtils.getSQLBarreauVersion(PrismUtils.getPrismContext()));
        } catch (Exception e) {
            mc.setAppVersion(version);
        }
        if (circuit != null) {
            mc.setIdCircuit(circuit.getId());
        }

        // Applied after mc is created and filled, since choisirModuleMetier writes into mc.
        choisirModuleMetier(choixModuleMetier);

        if (utilisateur.getDelegation() != null) {
            List<Delegation> delegations = getDelegations();
            // A delegation missing from the list falls back to the user's own delegation, and a
            // missing centre to an empty-named Centre.
            int indexDelegation = MetierCommun.getIndiceObjetListe(delegations, utilisateur.getDelegation());
            delegation = indexDelegation != -1 ? delegations.get(indexDelegation) : utilisateur.getDelegation();
            List<Centre> centres = delegation.getCentres();
            int indexCentre = MetierCommun.getIndiceObjetListe(centres, utilisateur.getCentre());
            if (indexCentre != -1) {
                centre = centres.get(indexCentre);
                Log.d(LOGCAT_TAG, "IDENTIFICATION OK : " + delegation.getNom() + " " + centre.getNom());
            } else {
                centre = new Centre();
                centre.setNom("");
                Log.d(LOGCAT_TAG, "IDENTIFICATION OK : " + delegation.getNom());
            }

        } else {
            // A user without a delegation leaves both delegation and centre null, which
            // getDelegation and getCentre then return.
            delegation = null;
            centre = null;
            Log.d(LOGCAT_TAG, "IDENTIFICATION OK : " + "sans utilisateur");
        }

        // Called last, once the whole session state is set, to signal the synchronization
        // controller that the application has started.
        SynchroControleurFactory.getInstance().applicationDemarre();
        return IIdentificationControleur.ETAT_IDENTIFICATION.IDENTIFICATION_OK;
    }

    public IIdentificationControleur.ETAT_IDENTIFICATION ScoopSeConnecter(Utilisateur utilisateurChoisi, String codeAccompagnateur, List<Utilisateur> listeAccompagnateur, Vehicule vehiculeChoisi, ModuleMetier choixModuleMetier, Circuit choixCircuit) {
        // Same flow as the four-argument form, plus companions, and device ids are read only with
        // the right permissions.
        if (utilisateurChoisi == null || vehiculeChoisi == null) {
            return IIdentificationControleur.ETAT_IDENTIFICATION.IDENTIFICATION_ERREUR;

        }

        finDeService();

        this.utilisateur = utilisateurChoisi;
        this.vehicule = vehiculeChoisi;
        // finDeService has already set accompagnateur to null, so a null list means no companions.
        if (listeAccompagnateur != null){
            this.accompagnateur = listeAccompagnateur;
        }
        profil = MetierCommun.getProfil(dataPreInit.getProfils(), this.utilisateur.getIdProfil());
        DefaultExceptionHandler.utilisateur = utilisateur.getNom() + " (" + utilisateur.getCode() + ")";
        module = null;
        circuit = choixCircuit;

        long debutPatrouille = System.currentTimeMillis();

        mc = new MainCourante();
        mc.setCodeUtilisateur(utilisateur.getCode());
        String libelleAccompaganteur;
        //Si nous avons au moins un accompagnateur
        if (listeAccompagnateur != null && !listeAccompagnateur.isEmpty()) {
            // Companion names are joined with ", ", so companions named A and B give "A, B",
            // stored as the companion code of mc. An empty list gives "".
            libelleAccompaganteur = listeAccompagnateur.stream().map(accompagnant -> accompagnant.getNom()).collect(Collectors.joining(", "));
        } else {
            libelleAccompaganteur = "";
        }
        Log.d(LOGCAT_TAG, "libelleAccompaganteur: " + libelleAccompaganteur);
        mc.setCodeAccompagnateur(libelleAccompaganteur);
        mc.setCodeVehicule(vehicule.getCode());
        mc.setZoneRoutiere(ConfigurationControleurFactory.getInstance().getZoneRoutiere());
        mc.setDateDebut(debutPatrouille);
        mc.setId(MetierCommun.instanceOf().genereIdentifiantUniqueMainCourante(utilisateur));

        TelephonyManager tManager = (TelephonyManager) PrismUtils.getPrismContext().getSystemService(Context.TELEPHONY_SERVICE);

        try {
            // The IMEI and SIM are read only with READ_PHONE_STATE. Otherwise both are stored as
            // "N/A" instead of risking a SecurityException.
            if (ActivityCompat.checkSelfPermission(PrismApplication.getContext(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                mc.setImei(getDeviceIdSafely(tManager));
                mc.setSim(tManager.getSimSerialNumber());
            } else {
                mc.setImei("N/A");
                mc.setSim("N/A");
            }
            if ((ActivityCompat.checkSelfPermission(PrismApplication.getContext(), android.Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) && ActivityCompat.checkSelfPermission(PrismApplication.getContext(), android.Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(PrismApplication.getContext(), android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mc.setTelephone("N/A");
            } else {
                mc.setTelephone(tManager.getLine1Number());
            }
        } catch (Exception e) {
            Log.e(LOGCAT_TAG, "err_tel", e);
        }
        String version = getApplicationVersion();
        try {
            mc.setAppVersion(version + "_" + PrismUtils.getCartoVectorielleVersion()
                    + "_" + PrismUtils.getSQLBarreauVersion(PrismUtils.getPrismContext()));
        } catch (Exception e) {
            mc.setAppVersion(version);
        }
        if (circuit != null) {
            mc.setIdCircuit(circuit.getId());
        }

        // The module chosen in SCOOP is applied, as in the 4-argument form.
        choisirModuleMetier(choixModuleMetier);

        if (utilisateur.getDelegation() != null) {
            List<Delegation> delegations = getDelegations();
            int indexDelegation = MetierCommun.getIndiceObjetListe(delegations, utilisateur.getDelegation());
            delegation = indexDelegation != -1 ? delegations.get(indexDelegation) : utilisateur.getDelegation();
            List<Centre> centres = delegation.getCentres();
            int indexCentre = MetierCommun.getIndiceObjetListe(centres, utilisateur.getCentre());
            if (indexCentre != -1) {
                centre = centres.get(indexCentre);
                Log.d(LOGCAT_TAG, "IDENTIFICATION OK : " + delegation.getNom() + " " + centre.getNom());
            } else {
                centre = new Centre();
                centre.setNom("");
                Log.d(LOGCAT_TAG, "IDENTIFICATION OK : " + delegation.getNom());
            }

        } else {
            delegation = null;
            centre = null;
            Log.d(LOGCAT_TAG, "IDENTIFICATION OK : " + "sans utilisateur");
        }

        SynchroControleurFactory.getInstance().applicationDemarre();
        return IIdentificationControleur.ETAT_IDENTIFICATION.IDENTIFICATION_OK;
    }

    /**
     * From Android 8 on, it returns the IMEI, or the MEID when the IMEI is null or empty, or "N/A"
     * when both are missing. On older versions it returns getDeviceId or "N/A". A
     * SecurityException gives "N/A", and other exceptions reach the caller's catch.
     */
    private String getDeviceIdSafely(TelephonyManager tManager) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8 ou + -> utiliser IMEI
                String imei = tManager.getImei();
                if (imei == null || imei.isEmpty()) {
                    // à défaut, lecture du MEID
                    String meid = tManager.getMeid();
                    if (meid != null && !meid.isEmpty()) {
                        return meid;
                    }
                    return "N/A";
                }
                return imei;
            } else {
                // Android 7 ou - : getDeviceId peut être null
                @SuppressWarnings("deprecation")
                String id = tManager.getDeviceId();
                return (id != null) ? id : "N/A";
            }
        } catch (SecurityException e) {
            Log.e(LOGCAT_TAG, "err_imei_permission", e);
            return "N/A";
        }
    }

    public void majPasswordConnexionLdapOk(String code, String password) {
        // Runs after an online LDAP success. It stores the hash of the typed password on the local
        // user so a later offline login can compare against it, then rewrites the whole pre-init
        // file. An unknown code changes nothing.
        Utilisateur item = PrismUtils.getUtilisateur(code);
        if(item != null) {
            item.setPasswordHash(MetierCommun.instanceOf().hashPassword(password));
            sauvegarderDataPreInit();
        }
    }

    public IIdentificationControleur.ETAT_IDENTIFICATION seConnecter(Utilisateur utilisateurChoisi, String motDePasse, Vehicule vehiculeChoisi, String codeAccompagnateur, List<Utilisateur> listeAccompagnateur, List<Vehicule> listeAutresVehicules) {
        // Starts as true, so when authentication is skipped because of a passwordless login or a
        // new mission for an already identified user, the login succeeds.
        boolean connecte = true;

        if (!PrismUtils.loginSansMotDepasse() && !PrismUtils.estDejaIdentifiePourNouvelleMission()) {
            //Ldap connection mode on
            if (PrismUtils.isLdap()) {
                boolean hrsConnexion = false;
                Log.d(LOGCAT_TAG, "Ldap connection mode on");
                //Mode connecté au réseau
                if(AndroidUtils.estConnecte()) {
                    //Mode Ldap local connecté au réseau
                    if(PrismUtils.isTypeLoginLocal()) {
                        Log.d(LOGCAT_TAG, "Ldap connection mode on local : mode connecté");
                        connecte = LdapUtils.connection(utilisateurChoisi.getCode(), motDePasse);
                    }
                    //Mode Ldap servlet connecté au réseau
                    else {
                        Log.d(LOGCAT_TAG, "Ldap connection mode on servlet : mode connecté");
                        HttpCommunication comm = new HttpCommunication();
                        AuthentificationRequete authentificationRequete = new AuthentificationRequete();
                        authentificationRequete.setLogin(utilisateurChoisi.getCode());
                        try {
                            // The password is sent encrypted. If encryption fails, the error is
                            // logged and the request still goes out without a hash.
                            authentificationRequete.setHashMdp(Encryption.encrypt(motDePasse));
                        } catch (Exception e) {
                            Log.e("ERR D/C PASS","", e);
                        }

                        AuthentificationReponse res = null;
                        try {
                            res = comm.authentification(authentificationRequete);
                        } catch (Throwable e) {
                            Log.e(LOGCAT_TAG, "ERR AUTHENTIFICATION SERVEUR", e);
                        }
                        // A server answer decides the result. A null answer means the server could
                        // not be reached, so the stored hash is checked as in offline mode and
                        // hrsConnexion blocks the token update.
                        if (res != null) {
                            connecte = res.isOk();
                        }
                        //On ne peut contacter ni le serveur, ni le server LDAP : hors connexion
                        else {
                            hrsConnexion = true;
                            connecte = getConnexionLdapHorsConnexion(utilisateurChoisi, motDePasse);
                        }
                    }

                    // The local hash is refreshed only after an online success. An offline success
                    // must not overwrite the stored hash.
                    if(connecte && !hrsConnexion) {
                        Log.d(LOGCAT_TAG, "Ldap connection mode on : stock jeton mdp");
                        //Stockage du JETON si on s'est connecté
                        majPasswordConnexionLdapOk(utilisateurChoisi.getCode(), motDePasse);
                    }
                }
                //Hors connexion
                else {
                    connecte = getConnexionLdapHorsConnexion(utilisateurChoisi, motDePasse);
                }
            }
            else {
                // Without LDAP, the stored hash must equal the hash of the typed password.
                connecte = utilisateurChoisi
                        .getPasswordHash()
                        .equals(MetierCommun.instanceOf().hashPassword(motDePasse));
            }
        }
        if (connecte) {

            // For a new mission of an already identified user, the existing mc is kept and only
            // the identity fields are updated, so mc must not be null here.
            if (PrismUtils.estDejaIdentifiePourNouvelleMission()) {
                utilisateur = utilisateurChoisi;
                vehicule = vehiculeChoisi;
                accompagnateur = listeAccompagnateur;
                this.autresvehicules = listeAutresVehicules;
                profil = MetierCommun.getProfil(dataPreInit.getProfils(), this.utilisateur.getIdProfil());
                DefaultExceptionHandler.utilisateur = utilisateur.getNom() + " (" + utilisateur.getCode() + ")";
                module = null;
                circuit = null;
                mc.setCodeAccompagnateur(codeAccompagnateur);
                mc.setCodeUtilisateur(utilisateur.getCode());
                mc.setCodeVehicule(vehicule.getCode());

            } else {

                // In every other case the previous session is closed before the new one is built.
                finDeService();

                utilisateur = utilisateurChoisi;
                vehicule = vehiculeChoisi;
                accompagnateur = listeAccompagnateur;
                this.autresvehicules = listeAutresVehicules;
                profil = MetierCommun.getProfil(dataPreInit.getProfils(), this.utilisateur.getIdProfil());
                DefaultExceptionHandler.utilisateur = utilisateur.getNom() + " (" + utilisateur.getCode() + ")";
                module = null;
                circuit = null;

                // début de la main courante une seconde avant l'heure actuelle
                long debutPatrouille = System.currentTimeMillis() - 1000;
                mc = new MainCourante();
                mc.setCodeAccompagnateur(codeAccompagnateur);
                mc.setCodeUtilisateur(utilisateur.getCode());
                mc.setCodeVehicule(vehicule.getCode());
                mc.setZoneRoutiere(ConfigurationControleurFactory.getInstance().getZoneRoutiere());
                mc.setDateDebut(debutPatrouille);
                mc.setId(MetierCommun.instanceOf().genereIdentifiantUniqueMainCourante(utilisateur));

                TelephonyManager tManager = (TelephonyManager) PrismUtils.getPrismContext().getSystemService(Context.TELEPHONY_SERVICE);
                // Separate try blocks, so a refused IMEI read does not prevent the SIM read, and
                // each failure is logged on its own.
                try {
                    mc.setImei(tManager.getDeviceId());
                } catch (Exception e) {
                    Log.e(LOGCAT_TAG, "err_imei", e);
                }
                try {
                    mc.setSim(tManager.getSimSerialNumber());
                } catch (Exception e) {
                    Log.e(LOGCAT_TAG, "err_sim", e);
                }
                // Here the phone number comes from PrismUtils, with no permission check in this
                // method, unlike the SCOOP variants.
                mc.setTelephone(PrismUtils.getPhoneNumber());
                String version = getApplicationVersion();
                try {
                    mc.setAppVersion(version + "_" + PrismUtils.getCartoVectorielleVersion()
                            + "_" + PrismUtils.getSQLBarreauVersion(PrismUtils.getPrismContext()));
                } catch (Exception e) {
                    mc.setAppVersion(version);
                }
            }
            // The binder is used directly, without serviceConnecte, so a missing binder ends in
            // the catch and is only logged. The login result is not affected.
            try {
                // ajout des autres véhicules
                if (PrismUtils.aAutreVehicule()) {
                    service.ajoutParametres(PrismUtils.ajoutParametreAutresVehicules());
                }
            } catch (Exception e) {
                Log.e(LOGCAT_TAG, "ERR - AJOUT AUTRES VEHICULES", e);
            }

            return IIdentificationControleur.ETAT_IDENTIFICATION.IDENTIFICATION_OK;
        } else {
            // INVALIDE means the credentials were rejected, while the SCOOP variants return ERREUR
            // for a missing user or vehicle.
            return IIdentificationControleur.ETAT_IDENTIFICATION.IDENTIFICATION_INVALIDE;
        }
    }

    private boolean getConnexionLdapHorsConnexion(Utilisateur utilisateurChoisi, String motDePasse) {
        // Offline check: it succeeds only when the user has a stored hash that is neither empty
        // nor the HASH_PASSWORD_LDAP_NON_DEFINI marker, and that hash matches the typed password.
        // A user who never logged in online is refused.
        Log.d(LOGCAT_TAG, "Ldap connection mode off ");
        Log.d(LOGCAT_TAG, "Ldap connection mode off ");
        //Utilisateur déjà connecté au moins 1 fois
        if(!GLS.estVide(utilisateurChoisi.getPasswordHash()) && !utilisateurChoisi.getPasswordHash().equals(ConstantesPrismCommun.HASH_PASSWORD_LDAP_NON_DEFINI)) {
            Log.d(LOGCAT_TAG, "Ldap connection mode off : utilisateur deja connecté");
            return utilisateurChoisi
                .getPasswordHash()
                .equals(MetierCommun.instanceOf().hashPassword(motDePasse));
        }
        Log.d(LOGCAT_TAG, "Ldap connection mode off : utilisateur jamais connecté");
        return false;
    }

    public Utilisateur getUtilisateur() {
        return utilisateur;
    }

    public Delegation getDelegation() {
        return delegation;
    }

    public Centre getCentre() {
        return centre;
    }

    @Override
    public List<Utilisateur> getAccompagnateur() {
        return accompagnateur;
    }

    @Override
    public List<Vehicule> getAutresVehicules() {
        return autresvehicules;
    }

    public Vehicule getVehicule() {
        return vehicule;
    }

    @Override
    public MainCourante getMainCourrante() {
        return mc;
    }

    public List<Circuit> getCircuits() {
        // Circuits come from the chosen module, so this is null until a module is chosen and after
        // finMission or finDeService.
        if (module == null) {
            return null;
        }
        return module.getCircuits();
    }

    /**
     * Ne fonctionnera plus si on passe plusieurs fois sur le même circuit
     */
    public void choisirCircuit(Circuit circuitChoisi) {
        // The comparison is by reference. Passing the same object again does not trigger
        // changementCircuit, while an equal but distinct instance does. mc must be non-null.
        boolean nouveau = circuit != circuitChoisi;
        circuit = circuitChoisi;
        mc.setIdCircuit(circuit != null ? circuit.getId() : null);
        if (nouveau) {
            changementCircuit();
        }
    }

    public void pausePatrouille() {

        // The service is told first, then the current circuit and patrol id are saved before they
        // are overwritten. Pausing twice in a row overwrites the saved values with the no-circuit
        // state.
        if (serviceConnecte()) {
            try {
                service.pausePatrouille();
            } catch (Throwable e) {
                Log.e(LOGCAT_TAG, "ERR PAUSE PATROUILLE - SERVICE NULL?", e);
            }
        } else {
            Log.e(LOGCAT_TAG, "ERR PAUSE PATROUILLE - SERVICE NULL");
        }

        dernierCircuitPatrouille = circuit;
        dernierePatrouille = mc.getIdPatrouille();
        circuit = MetierCommun.getAucunCircuit();
        mc.setIdCircuit(circuit.getId());
        // A fresh patrol id is generated for the user known to the factory instance, so activity
        // during the pause is not counted in the saved patrol.
        mc.setIdPatrouille(MetierCommun.instanceOf().genereIdentifiantUniquePatrouille(
                IdentificationControleurFactory.getInstance().getUtilisateur()));
    }

    public void effacerDernierePatrouilleEffectuee() {
        dernierCircuitPatrouille = null;
        dernierePatrouille = null;
    }

    public void reprisePatrouille() {
        // The saved circuit and patrol id are restored and then cleared, so a second resume
        // without a pause falls back to the no-circuit state and a newly generated id.
        if (dernierCircuitPatrouille != null) {
            circuit = dernierCircuitPatrouille;
            // pour avoir qu'un seul circuit en mémoire
            dernierCircuitPatrouille = null;
            mc.setIdCircuit(circuit.getId());
        } else {
            circuit = MetierCommun.getAucunCircuit();
            mc.setIdCircuit(circuit.getId());
        }
        if (dernierePatrouille != null) {
            mc.setIdPatrouille(dernierePatrouille);
            // pour avoir qu'une dernière patrouille effectuée au même moment
            dernierePatrouille = null;
        } else {
            mc.setIdPatrouille(MetierCommun.instanceOf().genereIdentifiantUniquePatrouille(
                    IdentificationControleurFactory.getInstance().getUtilisateur()));
        }
        // The service is notified last, after mc already carries the restored circuit and patrol.
        if (serviceConnecte()) {
            try {
                service.reprisePatrouille();
            } catch (Throwable e) {
                Log.e(LOGCAT_TAG, "ERR REPRISE PATROUILLE - SERVICE NULL", e);
            }
        } else {
            Log.e(LOGCAT_TAG, "ERR REPRISE PATROUILLE - SERVICE NULL");
        }
    }

    /**
     * pause de la patrouille puis reprise sur le nouveau module métier
     */
    @Override
    public void departIntervention(ModuleMetier moduleChoisi) {
        // Outside an intervention, the patrol is paused first so the patrol circuit and id are
        // saved, then the module is switched and a new activity started. During an intervention,
        // only the module change is forwarded, without updating mc or starting a new activity.
        if (!PrismUtils.estEnIntervention()) {
            pausePatrouille();
            choisirModuleMetier(moduleChoisi);
            nouvelleActivite();
        } else {
            changementModuleMetier(false, false);
        }
    }

    @Override
    public void finIntervention(ModuleMetier moduleChoisi) {
        // finMission clears the activity, circuit and module. The chosen module is then applied,
        // and the resume restores the patrol saved at departIntervention.
        finMission();
        choisirModuleMetier(moduleChoisi);
        reprisePatrouille();
        PrismUtils.razIntervention();

    }

    @Override
    public void finIntervention() {
        // Ends the intervention on the patrol module found among the modules of the factory's
        // controller.
        finIntervention(MetierCommun.getModuleMetierPatrouillage(IdentificationControleurFactory.getInstance().getModulesMetier()));
    }

    @Override
    public void finInterventionScoop() {
        // The SCOOP variant does not end the mission or resume the patrol: it asks the service for
        // a new activity, then switches back to the patrol module.
        changementModuleMetier(false, true);
        choisirModuleMetier(MetierCommun.getModuleMetierPatrouillage(IdentificationControleurFactory.getInstance().getModulesMetier()));
        PrismUtils.razIntervention();
    }

    public void finMission() {
        // Ends the mission on the service side, then resets the local activity, circuit, module
        // flag and event view. PrismUtils.raz receives the binder even when it is null.
        if (serviceConnecte()) {
            try {
                service.finMission();
            } catch (Throwable e) {
                Log.e(LOGCAT_TAG, "ERR FIN MISSION - SERVICE NULL", e);
            }
        } else {
            Log.e(LOGCAT_TAG, "ERR FIN MISSION - SERVICE NULL");
        }
        activiteEnCours = null;
        circuit = null;
        saisieParametresPatrouilleChangementModule = false;
        PrismUtils.raz(service);
        VisuEvenementsActivity.clear();
        effacerModuleMetier();
    }

    public Circuit getCircuit() {
        return circuit;
    }

    /**
     * Chargement depuis le serveur + enregistrement en local
     */
    private void chargerEtMiseAJourDataPreInit() {
        // The local file is read first so the request carries the date of the last update, then
        // the server delta is merged. The file is saved only when something changed, and module
        // images are also stored as separate resources.
        PrismLogs.log("Chargement des donn\ufffdes de pr\ufffd-init");
        Log.d(LOGCAT_TAG, "Chargement des donn\ufffdes de pr\ufffd-init");
        // Locks on the shared VERROU_PREINIT object, so aDonneesPreinit() reports no data while a
        // load is running, and sets PREINIT_ENCOURS to true for the duration. The flag is reset to
        // false at the end of the block, but an exception thrown before that point would leave it set.
        synchronized (IdentificationControleurFactory.VERROU_PREINIT) {
            IdentificationControleurFactory.PREINIT_ENCOURS = true;

            long debut = System.currentTimeMillis();

            // Chargement depuis la mémoire interne
            chargerDataPreInit();

            // mise à jour recherche sur le serveur
            boolean maj = miseAJourDataPreInit();


            // When maj is true, dataPreInit is non-null, because the update either assigned the
            // response or merged it into the existing data.
            if (maj) {
                PrismLogs.log("donn\ufffdes de pr\ufffd-init modifi\ufffdes. sauvegarde");
                // Sauvegarde sur la mémoire interne
                sauvegarderDataPreInit();

                if (dataPreInit.getModulesMetiers() != null) {
                    Log.d(LOGCAT_TAG, "Nombre de module m\ufffdtier : " + dataPreInit.getModulesMetiers().size());

                    for (ModuleMetier module : dataPreInit.getModulesMetiers()) {
                        if (module.getImage() != null) {
                            Log.d(LOGCAT_TAG, "Sauvegarde de l'image du module m\ufffdtier " + module.getNom() + ". Taille de l'image=" + module.getImage().length + "bytes");
                            RessourcesControleurFactory.getInstance().saveModuleMetierImage(module.getNom(), module.getImage());
                        } else {
                            Log.d(LOGCAT_TAG, "Pas d'image dans le module m\ufffdtier " + module.getNom());
                        }
                    }
                } else {
                    Log.d(LOGCAT_TAG, "Pas de module m\ufffdtier envoy\ufffds par le serveur");
                }

            } else {
                Log.d(LOGCAT_TAG, "Aucun changement trouv\ufffd. Conservation des anciennes donn\ufffdes");
            }
            Log.d(LOGCAT_TAG, "Mise \ufffd jour des donn\ufffdes fait en " + (System.currentTimeMillis() - debut) + "ms");

            // Null here means neither the local file nor the server provided data.
            if (dataPreInit != null) {

                PrismLogs.log("Chargement pr\ufffd-init en " + (System.currentTimeMillis() - debut) + "ms");
                PrismLogs.log("Date des donn\ufffdes de pr\ufffdinit : "
                        + PrismLogs.dateFormat.format(new Date(dataPreInit.getDerniereMiseAJour())));

                ScoopUtils.instanceOf().informeEtatSynchro(true);

            } else {
                PrismLogs.log("ERREUR le chargement des donn\ufffdes de pr\ufffd-init a \ufffdchou\ufffd (voir les traces pr\ufffdc\ufffddentes)");
            }

            IdentificationControleurFactory.PREINIT_ENCOURS = false;
        }
    }


    public void initialiser() {
        // Resets events and preferences, then deletes the local file and drops the data in memory,
        // so the next accessor asks the server for everything with a date of -1.
        initialiserEvenement();
        Log.d(LOGCAT_TAG, "initialiser()");
        try {
            Log.d(LOGCAT_TAG, "Suppression des anciennes donn\ufffdes : "
                    + PrismUtils.getPrismContext().deleteFile(PREINIT_FILENAME));

        } catch (Exception e) {
            Log.e(LOGCAT_TAG, "Erreur suppression preinit", e);
        }
        dataPreInit = null;
    }

    public void initialiserEvenement() {
        try {
            EvenementManagerFactory.getInstance(PrismUtils.getPrismContext()).supprimerEvenements();
        } catch (Throwable e) {
            Log.e(LOGCAT_TAG, "erreur_suppr_evts", e);
        }
        // The -1 dates and the empty previous centre force the next download of events and
        // barreaux to start over. commit writes synchronously before the database reset.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(PrismUtils.getPrismContext()).edit();
        edit.putLong("DATE_DERNIER_RECEPTION_EVENEMENT", -1L);
        edit.putLong("DATE_DERNIER_RECEPTION_BARREAUX", -1L);
        edit.putString("CENTRE_UTILISE_PRECEDEMENT", "");
        edit.commit();

        EvenementManagerFactory.getInstance(PrismUtils.getPrismContext()).resetBD();
    }

    private void sauvegarderDataPreInit() {

        Context ctx = PrismUtils.getPrismContext();

        File file = new File(ctx.getFilesDir(), PREINIT_FILENAME);

        try {
            // EncryptedFile refuses to open an output on an existing file, so the old file has to
            // be removed first.
            if (file.exists()) file.delete();   // au cas où
            MasterKey gestionnaire = getMasterKey(ctx);
            EncryptedFile fichierChiffre = new EncryptedFile.Builder(
                    ctx,
                    file,
                    gestionnaire,
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build();

            try (FileOutputStream fichierSortie = fichierChiffre.openFileOutput();
                 ObjectOutputStream objectOutputStream = new ObjectOutputStream(fichierSortie)) {

                objectOutputStream.writeObject(dataPreInit);
            }

        } catch (Exception e) {
            Log.e(LOGCAT_TAG, "Erreur durant la sauvegarde de l'initialisation", e);
        }
    }


    /**
     * @return true si une mise à jour a eu lieu. false sinon
     */
    private boolean miseAJourDataPreInit() {
        // The request carries the last update date, or -1 when nothing is loaded, to get the full
        // data. Null fields in the response mean unchanged, and each non-null field replaces the
        // stored one.
        Log.d(LOGCAT_TAG, "miseAJourDataPreInit");
        PreInitRequete preInitRequete = new PreInitRequete();
        if (dataPreInit != null) {
            preInitRequete.setDerniereMiseAJour(dataPreInit.getDerniereMiseAJour());
        } else {
            preInitRequete.setDerniereMiseAJour(-1l);
        }
        preInitRequete.setZoneRoutiere(ConfigurationControleurFactory.getInstance().getZoneRoutiere());
        preInitRequete.setAppVersion(PrismUtils.getApplicationVersion());
        preInitRequete.setDelegation(ConfigurationControleurFactory.getInstance().getDelegation());

        PreInitReponse reponse = new HttpCommunication().chargerPreInit(preInitRequete);

        // Petit coup de pouce pour libérer la mémoire
        System.gc();

        // A null response, for example when the server is unreachable, keeps the local data and
        // reports no update.
        if (reponse == null) {
            Log.d(LOGCAT_TAG, "rep nul");
            return false;
        } else {
            Log.d(LOGCAT_TAG, "rep non nul");
        }

        boolean maj = false;

        // With nothing loaded, the whole response becomes the data.
        if (dataPreInit == null) {
            dataPreInit = reponse;
            maj = true;
        } else {

            // Example: a response with only vehicles and a positive date sets maj, replaces only
            // the vehicles and advances the date.
            if (reponse.getUtilisateurs() != null) {
                maj = true;
                // With LDAP, the server list gets the locally stored password hashes so offline
                // login keeps working.
                if (!PrismUtils.isLdap()) {
                    dataPreInit.setUtilisateurs(reponse.getUtilisateurs());
                } else {
                    dataPreInit.setUtilisateurs(getListeUtilisateurLDAP(reponse.getUtilisateurs()));
                }
            }

            if (reponse.getVehicules() != null) {
                maj = true;
                dataPreInit.setVehicules(reponse.getVehicules());
            }
            if (reponse.getLibelleZone() != null) {
                maj = true;
                dataPreInit.setLibelleZone(reponse.getLibelleZone());
            }
            if (reponse.getLogo() != null) {
                maj = true;
                dataPreInit.setLogo(reponse.getLogo());
            }
            if (reponse.getModulesMetiers() != null) {
                maj = true;
                dataPreInit.setModulesMetiers(reponse.getModulesMetiers());
            }
            if (reponse.getDonneesMetiers() != null) {
                maj = true;
                dataPreInit.setDonneesMetiers(reponse.getDonneesMetiers());
            }
            if (reponse.getDelegations() != null) {
                maj = true;
                dataPreInit.setDelegations(reponse.getDelegations());
            }
            if (reponse.getConfiguration() != null) {
                maj = true;
                dataPreInit.setConfiguration(reponse.getConfiguration());
            }
            if (reponse.getNatures() != null) {
                maj = true;
                dataPreInit.setNatures(reponse.getNatures());
            }
            if (reponse.getChoixImageImage() != null) {
                maj = true;
                dataPreInit.setChoixImageImage(reponse.getChoixImageImage());
            }
            if (reponse.getProfils() != null) {
                maj = true;
                dataPreInit.setProfils(reponse.getProfils());
            }
            // When the road sections changed, the barreaux reception date is set to -1 and the
            // previous centre to "", so the next barreaux download starts from scratch.
            if (reponse.isTronconsVHUpdated()) {
                maj = true;
                dataPreInit.setTronconsVHUpdated(true);

                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(PrismUtils.getPrismContext()).edit();
                edit.putLong("DATE_DERNIER_RECEPTION_BARREAUX", -1L);
                edit.putString("CENTRE_UTILISE_PRECEDEMENT", "");
                edit.commit();
            }
            // The date moves forward only when it is positive, and it does not set maj on its own,
            // so a response that carries only a new date updates memory but is not saved to the
            // file.
            if (reponse.getDerniereMiseAJour() > 0) {
                dataPreInit.setDerniereMiseAJour(reponse.getDerniereMiseAJour());
            }
        }

        // Runs after every non-null response, whether or not anything changed.
        PrismUtils.verificationServeurUrlSSL(PrismUtils.getPrismContext());

        return maj;
    }

    /**
     * Cas connexion au lancement si sans connexion, pour ne pas écraser l'ancien mot de passe en local, il faut check
     * avec les anciens mots de passe et si on trouve un correspondant, on mets à jour avec la valeur non stocké
     * Il permet de ne pas perdre l'ancien mot de passe stocké en local, quand celui-ci n'a pas encore été modifié
     *
     * @param utilisateurRetour : Réponse serveur à la hauteur utilisateurs
     */
    private List<Utilisateur> getListeUtilisateurLDAP(List<Utilisateur> utilisateurRetour) {
        // For each LDAP user in the server list, the hash of the locally known user with the same
        // code is copied over. Users unknown locally keep the server's hash. An empty local or
        // server list returns the server list unchanged.
        if (dataPreInit != null && !GLS.estVide(dataPreInit.getUtilisateurs()) && !GLS.estVide(utilisateurRetour)) {
            for (Utilisateur item : utilisateurRetour) {

                if (PrismUtils.estUtilisateurLdap(item)) {
                    Utilisateur storeItem = PrismUtils.getUtilisateur(item.getCode());
                    if (storeItem != null) {
                        item.setPasswordHash(storeItem.getPasswordHash());
                    }
                }
            }
        }
        return utilisateurRetour;
    }

    /**
     * A missing file leaves dataPreInit as it was, so the server then decides alone.
     */
    private void chargerDataPreInit() {
        try {
            Context ctx = PrismUtils.getPrismContext();
            File file = new File(ctx.getFilesDir(), PREINIT_FILENAME);

            if (!file.exists()) {
                Log.w(LOGCAT_TAG, "L'initialisation n'est pas encore sur la mémoire interne");
                return;
            }

            // first, tryLoad encrypted
            if (tryLoadEncrypted(ctx, file)) return;
            // then try to load plain (rétrocompatibilité)
            Log.w(LOGCAT_TAG, "Lecture chiffrée impossible, tentative en tant qu'ancien format non chiffré");

            // A legacy plain file that loads is rewritten at once in encrypted form, and
            // sauvegarderDataPreInit deletes the plain file first.
            if (tryLoadPlain(file)) {
                Log.i(LOGCAT_TAG, "Migration du fichier vers le format chiffré");
                sauvegarderDataPreInit();
            } else {
                Log.e(LOGCAT_TAG, "Impossible de charger l'initialisation, ni en chiffré ni en clair");
            }

        } catch (Exception e) {
            Log.e(LOGCAT_TAG, "Impossible de charger l'initialisation depuis la m\ufffdmoire interne", e);
        }
    }

    private boolean tryLoadEncrypted(Context ctx, File file) {
        // Security, I/O and class errors return false without a log so the plain format can be
        // tried. Other exceptions, such as a failed cast, go up to the catch in
        // chargerDataPreInit.
        try {
            MasterKey gestionnaire = getMasterKey(ctx);
            EncryptedFile fichierChiffre = new EncryptedFile.Builder(
                    ctx,
                    file,
                    gestionnaire,
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build();

            try (FileInputStream fichierEntree = fichierChiffre.openFileInput();
                 ObjectInputStream objetEntree = new ObjectInputStream(fichierEntree)) {

                dataPreInit = (PreInitReponse) objetEntree.readObject();
                return true;
            }
        } catch (GeneralSecurityException | IOException | ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Ancienne version non chiffré
     */
    private boolean tryLoadPlain(File file) {
        // Reads the same class through plain Java serialization, without encryption.
        try (FileInputStream fis = new FileInputStream(file);
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            dataPreInit = (PreInitReponse) ois.readObject();
            return true;
        } catch (IOException | ClassNotFoundException e) {
            Log.e(LOGCAT_TAG, "Impossible de charger l'initialisation depuis la mémoire interne", e);
            return false;
        }
    }

    public boolean preinitFileExist() {
        // Returns true only when the encrypted file exists and deserializes. A missing file or a
        // legacy plain file gives false, and dataPreInit is left untouched.
        PreInitReponse preInitReponse = null;
        try {
            Context ctx = PrismUtils.getPrismContext();

            File file = new File(ctx.getFilesDir(), PREINIT_FILENAME);

            MasterKey gestionnaire = getMasterKey(ctx);
            EncryptedFile fichierChiffre = new EncryptedFile.Builder(
                    ctx,
                    file,
                    gestionnaire,
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build();

            try (FileInputStream fichierEntree = fichierChiffre.openFileInput();
                 ObjectInputStream objectInputStream = new ObjectInputStream(fichierEntree)) {

                preInitReponse = (PreInitReponse) objectInputStream.readObject();
            }
        } catch (GeneralSecurityException | IOException | ClassNotFoundException e) {
            return false;
        } catch (Throwable e) {
            // Any other throwable is logged, and the result is whether the object had already been
            // read.
            Log.e(LOGCAT_TAG, "test preinit", e);
            return preInitReponse != null;
        }
        return true;
    }

    public List<NatureOuRaccourci> getNatures() {
        // Never triggers a load, so it returns null until data are loaded.
        if (dataPreInit != null) {
            return dataPreInit.getNatures();
        } else {
            return null;
        }
    }

    public void finDeService() {
        // The service is told only when a session exists: the action parameters are added first so
        // they belong to the service being closed, then finDeService is sent.
        if (mc != null) {
            if (serviceConnecte()) {
                if (PrismUtils.getParametresActionInterventions() == null || PrismUtils.getParametresActionInterventions().isEmpty()) {
                    Log.e(LOGCAT_TAG, "ERR AJOUT PARAM - SERVICE NULL");
                } else {
                    try {
                        service.ajoutParametres(PrismUtils.getParametresActionInterventions());
                    } catch (Throwable e) {
                        Log.e(LOGCAT_TAG, "ERR AJOUT PARAM - SERVICE NULL?", e);
                    }
                }
                Log.d("ScoopService", "service.finDeService");
                if (serviceConnecte()) {
                    try {
                        service.finDeService();
                    } catch (Throwable e) {
                        Log.e(LOGCAT_TAG, "ERR FIN SERVICE - SERVICE NULL?", e);
                    }
                } else {
                    Log.e(LOGCAT_TAG, "ERR FIN SERVICE - SERVICE NULL");
                }
            } else {
                Log.wtf(LOGCAT_TAG, "Demande de fin de service avant la connexion du service !");
            }
        }
        // The local reset always happens, even without a session. Delegation, centre, vehicle and
        // profile are not reset here.
        effacerDernierePatrouilleEffectuee();
        PrismUtils.raz(service);
        module = null;
        utilisateur = null;
        accompagnateur = null;
        mc = null;
        circuit = null;
        natures = null;
        try {
            BarreauManagerFactory.getInstance(PrismUtils.getPrismContext()).resetPassageBarreaux();
        } catch (Exception e) {
            Log.e(LOGCAT_TAG, "err reset barreaux", e);
        }
    }

    public void changementCircuit() {
        // A new activity is started only when the configuration asks for a new patrol on each
        // circuit change.
        if (serviceConnecte()) {
            if (ConfigurationControleurFactory.getInstance().isChangementCircuitNouvellePatrouille()) {
                try {
                    service.nouvelleActivite();
                } catch (Throwable e) {
                    Log.e(LOGCAT_TAG, "ERR NOUVELLE ACTIVITE - SERVICE NULL?", e);
                }
            }
        } else {
            Log.e(LOGCAT_TAG, "ERR NOUVELLE ACTIVITE - SERVICE NULL");
        }
    }

    /**
     * Forwards the module change to the service, and only logs when no binder is available.
     */
    public void changementModuleMetier(boolean mettreAJourMC, boolean nouvelleActivite) {
        if (serviceConnecte()) {
            try {
                service.changementModuleMetier(mettreAJourMC, nouvelleActivite);
            } catch (Throwable e) {
                Log.e(LOGCAT_TAG, "ERR CHGT MM - SERVICE NULL?", e);
            }
        } else {
            Log.e(LOGCAT_TAG, "ERR CHGT MM - SERVICE NULL");
        }
    }

    public void nouvelleActivite() {
        if (serviceConnecte()) {
            try {
                service.nouvelleActivite();
            } catch (Throwable e) {
                Log.e(LOGCAT_TAG, "ERR NOUVELLE ACTIVITE - SERVICE NULL?", e);
            }
        } else {
            Log.e(LOGCAT_TAG, "ERR NOUVELLE ACTIVITE - SERVICE NULL");
        }
    }

    /**
     * Same forwarding with a third flag passed through to the service.
     */
    public void changementModuleMetier(boolean mettreAJourMC, boolean nouvelleActivite, boolean confirmer) {
        if (serviceConnecte()) {
            try {
                service.changementModuleMetier(mettreAJourMC, nouvelleActivite, confirmer);
            } catch (Throwable e) {
                Log.e(LOGCAT_TAG, "ERR CHGT MM - SERVICE NULL?", e);
            }
        } else {
            Log.e(LOGCAT_TAG, "ERR CHGT MM - SERVICE NULL");
        }
    }

    public void changementModuleMetier(ModuleMetier nouveauModuleMetier,
                                       boolean mettreAJourMC,
                                       boolean nouvelleActivite,
                                       boolean changementUtilisateur,
                                       boolean changementCircuit) {
        // The module is updated even without an open session, but it reaches mc only when mc
        // exists. The service is called only when changementCircuit is true, with
        // changementUtilisateur as its third flag, and nothing is logged when the binder is
        // missing.
        if (nouveauModuleMetier != null) {
            module = nouveauModuleMetier;
            if (mc != null) {
                mc.setCodeModuleMetier(nouveauModuleMetier.getCode());
            }
        }
        if (changementCircuit) {
            if (serviceConnecte()) {
                try {
                    service.changementModuleMetier(mettreAJourMC, nouvelleActivite, changementUtilisateur);
                } catch (Throwable e) {
                    Log.e(LOGCAT_TAG, "ERR CHGT MM - SERVICE NULL?", e);
                }
            }
        }
    }

    /**
     * Si le le service n'est pas encore bindé au moins, ça a du mal à répondre
     * Petite sécurité
     */
    private boolean serviceConnecte() {
        // Binding is asynchronous, so the first call after a disconnection usually still returns
        // false, and later calls succeed once onServiceConnected has run.
        if (service == null) {
            bindService();
        }
        return service != null;
    }

    private void bindService() {
        // Every bind request reuses conn, so each successful bind lands in the same callbacks and
        // field. A refused or failed bind is only logged.
        try {
            if (null != PrismUtils.getPrismContext()) {
                Intent prismIntent = new Intent(PrismUtils.getPrismContext(), LocalisationService.class);
                if (!PrismUtils.getPrismContext().bindService(prismIntent, conn, Context.BIND_AUTO_CREATE)) {
                    Log.e(LOGCAT_TAG, "Impossible de bind le service pour envoyer la fin de service !");
                }
            } else {
                Log.e(LOGCAT_TAG, "Impossible de bind le service -- PRISM NULL en cours de lancement");
            }
        } catch (Throwable t) {
            Log.e(LOGCAT_TAG, "Impossible de bind le service pour envoyer la fin de service !");
        }
    }

    @Override
    public void clear() {
        try {

            if (service != null) // service encore connecté ?
                PrismUtils.getPrismContext().getApplicationContext().unbindService(conn);
        } catch (
                Throwable e) {
            Log.e(LOGCAT_TAG, "Erreur lors du unbind", e);
        }
        capturesGPS.clear();
        PrismUtils.razIntervention();
        saisieParametresPatrouillePriseService = false;
        saisieParametresPatrouilleChangementModule = false;
        blocagePrism = false;
        alerteZoneOmbreAffichee = false;
        saisieEvenement = false;
        pointsPassageValides = null;
        activiteEnCours = null;

    }

    public byte[] getLogo() {
        if (dataPreInit != null) {
            return dataPreInit.getLogo();
        }
        return null;
    }

    public Nature natureForCode(String code) {
        // The map is built on the first call once data exist. Only Nature entries are indexed,
        // shortcuts are skipped, and a duplicate code keeps the last nature.
        if (dataPreInit != null && natures == null) {
            natures = new HashMap<String, Nature>();
            for (NatureOuRaccourci natureOuRaccourci : dataPreInit.getNatures()) {
                if (natureOuRaccourci instanceof Nature) {
                    natures.put(((Nature) natureOuRaccourci).getCode(), (Nature) natureOuRaccourci);
                }
            }
        }
        if (natures != null) {
            return natures.get(code);
        } else {
            return null;
        }
    }

    @Override
    public boolean getDejaSynchronise() {
        return dejaSynchronise;
    }

    @Override
    public void setDejaSynchronise(boolean dejaSynchronize) {
        this.dejaSynchronise = dejaSynchronize;
    }

    public void effacerModuleMetier() {
        module = null;
    }

    @Override
    public void effacerUtilisateur() {
        utilisateur = null;
    }

    public String getLibelleZoneRoutiere() {
        // Loads on demand like the list accessors, but without locking this instance.
        if (dataPreInit == null) {
            chargerEtMiseAJourDataPreInit();
        }
        if (dataPreInit == null)
            return null;
        return dataPreInit.getLibelleZone();
    }

    public Map<String, String> getConfigurationMap() {
        if (dataPreInit == null) {
            chargerEtMiseAJourDataPreInit();
        }
        if (dataPreInit == null)
            return null;
        // Missing configuration gives an empty map, while null means that no pre-init data could
        // be loaded.
        if (dataPreInit.getConfiguration() == null) {
            return new HashMap<String, String>();
        }
        return dataPreInit.getConfiguration();
    }

    public void choisirDelegation(Delegation delegationChoisie) {
        delegation = delegationChoisie;
    }

    public void choisirCentre(Centre centreChoisi) {
        centre = centreChoisi;
    }

    @Override
    public Utilisateur getUtilisateur(String code) {
        // Linear search by code that returns the first match.
        List<Utilisateur> utilisateurs = getUtilisateurs();
        for (int i = 0; i < utilisateurs.size(); i++) {
            Utilisateur u = utilisateurs.get(i);
            if (u.getCode().equals(code)) {
                return u;
            }
        }
        return null;
    }

    @Override
    public Map<String, Map<String, byte[]>> getChoixImageImage() {
        return dataPreInit.getChoixImageImage();
    }

    @Override
    public boolean aUnePatrouilleEnCours() {
        // True between pausePatrouille and the next reprisePatrouille or
        // effacerDernierePatrouilleEffectuee, which both clear the saved id.
        return (dernierePatrouille != null) && !dernierePatrouille.isEmpty();
    }

    public String getDernierePatrouille() {
        return dernierePatrouille;
    }

    public boolean isProvenanceInformationSelectionnee() {
        return provenanceAppelSelectionnee;
    }

    public void setProvenanceInformationSelectionnee(
            boolean provenanceAppelSelectionnee) {
        this.provenanceAppelSelectionnee = provenanceAppelSelectionnee;
    }

    @Override
    public Profil getProfil() {
        return profil;
    }

    public Map<String, Object> getActionsInterventions() {
        return mapActionsIntervention;
    }

    @Override
    public boolean isTronconsVHUpdated() {
        return tronconsVHUpdated;
    }

    @Override
    public void setTronconsVHUpdated(boolean tronconsVHUpdated) {
        this.tronconsVHUpdated = tronconsVHUpdated;
    }

    @Override
    public void setSaisieParametresPatrouillePriseService(boolean saisieParametresPatrouillePriseService) {
        this.saisieParametresPatrouillePriseService = saisieParametresPatrouillePriseService;
    }

    @Override
    public boolean isSaisieParametresPatrouillePriseService() {
        return saisieParametresPatrouillePriseService;
    }

    @Override
    public boolean isBlocagePrism() {
        return blocagePrism;
    }

    @Override
    public void setBlocagePrism(boolean blocagePrism) {
        this.blocagePrism = blocagePrism;
    }

    @Override
    public void setSaisieParametresPatrouilleChangementModule(boolean saisieParametresPatrouilleChangementModule) {
        this.saisieParametresPatrouilleChangementModule = saisieParametresPatrouilleChangementModule;
    }

    @Override
    public boolean isSaisieParametresPatrouilleChangementModule() {
        return saisieParametresPatrouilleChangementModule;
    }

    @Override
    public List<PrismPause> getPauseList() {

        Context ctx = PrismUtils.getPrismContext();
        String codesPauseList = null;
        // The pause codes come from the configuration map, which may trigger a load on each of the
        // two calls. A null code list is passed on to the builder, and without a context the list
        // is empty.
        if (IdentificationControleurFactory.getInstance() != null && IdentificationControleurFactory.getInstance().getConfigurationMap() != null) {
            codesPauseList = IdentificationControleurFactory.getInstance().getConfigurationMap().get(ConstantesPrismCommun.CONFIG_PAUSE_LIST);

        }
        List<PrismPause> pauseList = new ArrayList<PrismPause>();

        if (ctx != null) {
            pauseList = PauseListMaker.build(ctx, codesPauseList);
        }
        return pauseList;
    }


    @Override
    public void lancementScoop() {
        // Only the server delta is fetched, without reading the local file first. With no data
        // loaded, the full response becomes the data and is saved.
        if (miseAJourDataPreInit()) {
            sauvegarderDataPreInit();
        }
    }

    public boolean isAlerteZoneOmbreAffichee() {
        return alerteZoneOmbreAffichee;
    }

    @Override
    public void setAlerteZoneOmbreAffichee(boolean alerteZoneOmbreAffichee) {
        this.alerteZoneOmbreAffichee = alerteZoneOmbreAffichee;
    }

    public List<AstreinteEnCours> getAstreintesEnCours() {
        return astreintesEnCours;
    }

    public void setAstreintesEnCours(List<AstreinteEnCours> astreintesEnCours) {
        this.astreintesEnCours = astreintesEnCours;
    }

    public AstreinteEnCours getNouvelleAstreinte() {
        return nouvelleAstreinte;
    }

    public void setNouvelleAstreinte(AstreinteEnCours nouvelleAstreinte) {
        this.nouvelleAstreinte = nouvelleAstreinte;
    }

    @Override
    public void setProfilPourScoop(Long idProfil) {
        // Writes the same profil field that getProfil and getProfilPourScoop return. dataPreInit
        // must be loaded.
        profil = MetierCommun.getProfil(dataPreInit.getProfils(), idProfil);
    }

    @Override
    public Profil getProfilPourScoop() {
        return profil;
    }

    private MasterKey getMasterKey(Context ctx) throws GeneralSecurityException, IOException {
        // Built once per process with AES256_GCM and shared by all instances. Reading the file
        // needs the same Keystore key that was used to write it.
        if (masterKey == null) {
            masterKey = new MasterKey.Builder(ctx)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build();
        }
        return masterKey;
    }
}
