/*
 * Runs as a sticky Android service that links a ScoopConnectionImpl session to the rest of the
 * application. It receives every ScoopListener callback (position, activity, user, circuit,
 * vehicle, events, sensor data, pauses, day book) and turns each into calls on
 * IdentificationControleurFactory, PrismUtils, ScoopUtils and a bound LocalisationService.
 * onStartCommand first stops any previous connection and background tasks. It then opens a new
 * connection, starts the disk, update-check and real-time-location tasks, binds the location
 * service and, from Android O, goes foreground. moduleMetierCourant, the current business module,
 * gates most callbacks, and results flow back to the connection as localisation, shadow-zone,
 * event-list and day-book updates.
 */
package com.normetec.prismandroid.service.scoop;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import symelin.localisation.LocalisationTempsReel;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.DonneesSaleuse;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.echanges.MainCouranteReponse;
import com.normetec.prismandroid.model.echanges.MainCouranteRequete;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.scoop.Convert;
import com.normetec.prismandroid.scoop.ScoopConnection;
import com.normetec.prismandroid.scoop.ScoopConnectionImpl;
import com.normetec.prismandroid.scoop.ScoopException;
import com.normetec.prismandroid.scoop.ScoopListener;
import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.identification.VerificationMiseAJourTask;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.saleuse.SaleuseService;
import com.normetec.prismandroid.service.zonesensible.ZoneSensibleAProximite;
import com.normetec.prismandroid.vue.MiseAJourLocalisationTempReel;
import com.normetec.prismandroid.vue.util.ActionUtils;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.util.ProfilUtils;
import com.normetec.prismandroid.vue.vh.BarreauVHActivity;
import com.tallevio.prismandroid.R;
import com.tallevio.scooptablette.beans.MetierLocalisation;
import com.tallevio.scooptablette.beans.ScoopCircuit;
import com.tallevio.scooptablette.beans.ScoopEvent;
import com.tallevio.scooptablette.beans.ScoopSensorData;
import com.tallevio.scooptablette.beans.ScoopUser;
import com.tallevio.scooptablette.beans.ScoopVehicle;
import com.tallevio.scooptablette.beans.VehiclePosition;

import gls.localisation.pr.LocalisantPr;
import gls.outils.GLS;
import gls.outils.GLSDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class ScoopService extends Service implements ScoopListener {
    /**
     * Serves as the channel id everywhere and as the visible name only in the first channel
     * creation in onStartCommand.
     */
    private static final String NOTIFICATION_CHANEL_NAME = "default-scoop";

    private static final String LOGCAT_TAG = "ScoopService";

    /**
     * Identifier given to startForeground, which does not accept an id of 0.
     */
    private static final int NOTIFICATION_ID = 5650;

    /** Service de localisation */
    private LocalisationService.LocalisationBinder localisationService;
    /** Service de saleuse */
    private SaleuseService.SaleuseBinder serviceSaleuse;

    /**
     * Returns the last position kept by onVehiclePositionUpdate, meaning one that passed the 950
     * ms throttle while a business module was set; null before the first such position.
     */
    public VehiclePosition getVehiclePosition() {
        return vehiclePosition;
    }

    /** Instance du service scoop */
    static ScoopService instance;

    /**
     * Returns the instance set in onCreate and cleared at the end of onDestroy, so callers get
     * null while no service is alive and must test for it.
     */
    public static ScoopService getInstance() {
        return instance;
    }
    /** Les donnees de la saleuse */
    private DonneesSaleuse donneesSaleuse;
    /** REFID d'arret en protection */
    private String REFID_ARRET_EN_PROTECTION = "";
    /**Module metier couratnt*/
    private ModuleMetier moduleMetierCourant = null;
    /** Indique que le changement de circuit est a appliquer dans l'onActivityChanged */
    private boolean changementCircuitOnActiviyChanged = false;
    /** C'est le circuit selectionné dans l'onActivityChanged que l'on applique à la réception du circuit */
    private Circuit circuitOnActiviyChanged;

    /**La tache de mise a jour de la localisation du scoop*/
    private MiseAJourLocalisationScoop miseAJourLocalisationScoop;
    /**La tache de mise a jours de la localisation tps reel*/
    private MiseAJourLocalisationTempReel majLocalisationTempsReel;

    /**
     * Last position accepted by onVehiclePositionUpdate; dropped or module-less positions never
     * replace it.
     */
    private VehiclePosition vehiclePosition;
    /**La connexion au scoop*/
    private ScoopConnectionImpl scoop;

    /**
     * Update-check task, started in onStartCommand and stopped on each restart and in onDestroy.
     */
    private VerificationMiseAJourTask verificationMiseAjour;

    /**
     * Disk task built around the current connection, so it is replaced together with the
     * connection on every onStartCommand.
     */
    private MiseAJourSpaceDisk verificationSpacedisk;

    /**
     * Location built from the last accepted position; its time stamp, taken at receipt, drives the
     * 950 ms throttle in onVehiclePositionUpdate.
     */
    private Location oldlocation = null;

    /**
     * Holds at most one entry: the last protective-stop event (type REFID_ARRET_EN_PROTECTION)
     * kept by onEventCreated. The termination flag of that entry tells whether a stop is in
     * progress, which is passed to ScoopUtils when events are received or created. The list is
     * static, so it is shared by every instance and survives a service restart; onEventCreated
     * updates it while synchronized on the list.
     */
    static List<ScoopEvent> eventArretEnProtectionMemorise = new ArrayList<>();

    /**
     * Holds at most one entry: the last non-stop event kept by onEventCreated. The next event is
     * compared with it to drop a repeat with the same type and termination flag within 3000 ms.
     */
    static List<ScoopEvent> eventMetierScoopMemorise = new ArrayList<>();

    /**
     * Holds at most one entry: the last request seen by onMetierEventCreateFromScoop. A second
     * request of the same type within 3000 ms is dropped against it.
     */
    static List<ScoopEvent> eventMetierMemorise = new ArrayList<>();

    /**
     * Event that waits for the next protective stop to be completed by ScoopUtils.remplirChampB2B
     * and saved. It is set by onEventCreated for a starting non-stop event and by
     * onMetierEventCreateFromScoop. It is cleared when a stop uses it, on a terminating non-stop
     * event, on every activity change and when the user closes an event.
     */
    Evenement evementMemoriseForB2B = null;

    /**
     * Restarts the whole session on every start command. The old connection and the three tasks
     * are stopped first so that no second connection or duplicate task stays alive. New ones are
     * then created in this order: connection, disk task (which needs the new connection), update
     * check, real-time location. START_STICKY lets Android recreate the service after it is
     * killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(LOGCAT_TAG, "onStartCommand");

        // Null only before the first start, since the field is set below and never cleared.
        if (scoop != null) {
            scoop.disconnect();
        }

        if(verificationSpacedisk != null){
            this.verificationSpacedisk.stopper();
        }

        if(verificationMiseAjour != null){
            this.verificationMiseAjour.stopper();
        }

        if(majLocalisationTempsReel != null){
            this.majLocalisationTempsReel.stop();
        }

        // Read again on each start; onEventCreated compares every event type with it, ignoring
        // case.
        REFID_ARRET_EN_PROTECTION = ScoopUtils.getRfidArretEnProtection();

        // The service is passed both as the context and as the ScoopListener that receives every
        // callback in this class.
        scoop = new ScoopConnectionImpl(this, this);
        scoop.connect();

        verificationSpacedisk = new MiseAJourSpaceDisk(this, scoop);
        verificationSpacedisk.start();

        verificationMiseAjour = new VerificationMiseAJourTask();
        verificationMiseAjour.start();

        majLocalisationTempsReel = new MiseAJourLocalisationTempReel(this);
        majLocalisationTempsReel.lancer();

        // Binding is asynchronous. localisationService stays null until
        // connLocalisation.onServiceConnected runs, so early callbacks take their null branches.
        connectLocalisationService();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(LOGCAT_TAG, "create notification");
            NotificationManager notificationManager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Without a NotificationManager the service still returns START_STICKY, but it never
            // calls startForeground.
            if (notificationManager == null) {
                Log.d(LOGCAT_TAG, "Unable to create notification, exiting");
                return Service.START_STICKY;
            }
            // IMPORTANCE_MIN with no sound and no badge keeps the permanent notification as quiet
            // as the platform allows.
            NotificationChannel defaultNotificationChanel = new NotificationChannel(NOTIFICATION_CHANEL_NAME, NOTIFICATION_CHANEL_NAME, NotificationManager.IMPORTANCE_MIN);
            defaultNotificationChanel.setSound(null, null);
            defaultNotificationChanel.setShowBadge(false);
            notificationManager.createNotificationChannel(defaultNotificationChanel);

            // The builder uses the application context and the same channel id, which is set again
            // on it just below before building.
            Notification.Builder builder = new Notification.Builder(getBaseContext().getApplicationContext(), NOTIFICATION_CHANEL_NAME);
            builder.setContentTitle(getBaseContext().getApplicationContext().getText(R.string.app_is_running));
            builder.setSmallIcon(R.drawable.ico);
            builder.setOngoing(true);

            // Creating a channel with an id that already exists updates its visible name, so the
            // channel ends up named after the app while keeping the id the builder uses.
            notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANEL_NAME, getBaseContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
            builder.setChannelId(NOTIFICATION_CHANEL_NAME);
            // From Android O a started service must run in the foreground to keep running.
            // setOngoing keeps the user from dismissing the notification.
            startForeground(NOTIFICATION_ID, builder.build());
        }

        return Service.START_STICKY;
    }

    /**
     * Listener du service de localisation
     */
    final ServiceConnection connLocalisation = new ServiceConnection() {
        // Clearing the binder sends later callbacks to their null branches; ajoutCommentaire and
        // onVehiclePositionUpdate ask for a new binding when they find it null.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(LOGCAT_TAG, "Le service de localisation est maintenant d\u00E9connect\u00E9");
            localisationService = null;
        }

        // Each new connection calls initialiseService on the new binder before this class pushes
        // any position or comment to it.
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.d(LOGCAT_TAG, "Le service de localisation est connect\u00E9 !");
            localisationService = (LocalisationService.LocalisationBinder) binder;
            localisationService.initialiseService();
        }
    };

    /**
     * Listener du service de saleuse
     */
    final ServiceConnection connSaleuse = new ServiceConnection() {
        // Clearing the binder makes onVehiclePositionUpdate bind again on its next position while
        // the VH module is current.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(LOGCAT_TAG, "Le service de saleuse est maintenant d\u00E9connect\u00E9");
            serviceSaleuse = null;
        }

        // The saleuse binder is only read for its latest weather values, in
        // onVehiclePositionUpdate and onSensorDataUpdate.
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.d(LOGCAT_TAG, "Le service de saleuse est connect\u00E9 !");
            serviceSaleuse = (SaleuseService.SaleuseBinder) binder;
        }
    };

    /**
     * Publishes this instance for getInstance. onStartCommand may then run several times after
     * this single creation.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        instance= this;

        Log.d(LOGCAT_TAG, "Create ScoopService");
    }

    /**
     * Stops what onStartCommand started and releases both bindings before clearing the static
     * instance. The connection and tasks are used without null checks, so onStartCommand must have
     * run first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(LOGCAT_TAG, "onDestroy");

        scoop.disconnect();
        verificationMiseAjour.stopper();
        verificationSpacedisk.stopper();

        majLocalisationTempsReel.stop();

        // Releases the bindings of connectLocalisationService and connectSaleuseService; the
        // saleuse service is bound only with the VH module.
        for (ServiceConnection connexion : new ServiceConnection[]{connLocalisation, connSaleuse}) {
            // unbindService throws IllegalArgumentException for a connection that was never bound.
            // It is logged and ignored so the other binding is still released.
            try {
                getApplicationContext().unbindService(connexion);
            } catch (IllegalArgumentException nonLie) {
                Log.d(LOGCAT_TAG, "Service non lié : " + nonLie.getMessage());
            }
        }

        // Cleared last, so getInstance keeps returning this service until the teardown above is
        // done.
        instance=null;
    }

    /**
     * Returning null means clients cannot bind to this service; it runs only as a started service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(LOGCAT_TAG, "onBind");
        return null;
    }

    /**
     * Handles each position from the connection in three steps. First it passes an accepted
     * position, and for the VH module the latest saleuse readings, to the location service. Then
     * it sends shadow-zone distances back, and finally the current commune, axis, PR and
     * direction. Positions are only processed while a business module is set, and at most once
     * every 950 ms.
     */
    @Override
    public void onVehiclePositionUpdate(VehiclePosition vehiclePosition) {
        Log.d(LOGCAT_TAG, "onVehiclePositionUpdate : " + vehiclePosition);

        // Without a business module the connection gets no shadow zone (both flags false, both
        // distances -1) and an empty localisation, and nothing is stored or forwarded.
        if(moduleMetierCourant == null){
            scoop.setShadowZone(false,-1,false,-1);
            scoop.setLocalisation(new MetierLocalisation());
            return;
        }

        // Une position au plus toutes les 950 ms
        if(oldlocation!=null)
        {
            // Compares the clock with the time stamped on the last kept position. A position 900
            // ms after it gives dif 900 <= 950 and is dropped; one at 960 ms is kept. A dropped
            // position updates neither vehiclePosition nor oldlocation.
            long dif=System.currentTimeMillis()-oldlocation.getTime();
            if(dif<=1000-50)
                return;
        }
        Log.e(LOGCAT_TAG, "position retenue");

        this.vehiclePosition=vehiclePosition;

        // The provider name is only a label. The time is the local receipt time, not a time from
        // the position, and the throttle above relies on it.
        Location location = new Location("ScoopService");
        location.setLongitude(vehiclePosition.getLon());
        location.setLatitude(vehiclePosition.getLat());
        location.setSpeed(vehiclePosition.getSpeed());
        location.setBearing((float) vehiclePosition.getHeading());
        location.setTime(System.currentTimeMillis());

        oldlocation = location;

        // Asks for a new binding. Because binding is asynchronous, this position usually still
        // takes the error branch below.
        if (localisationService == null) {
            connectLocalisationService();
        }

        // The location service gets positions only once the identification controller has a main
        // courante and a circuit; otherwise the position is logged as an error and not forwarded.
        if(localisationService != null && IdentificationControleurFactory.getInstance().getMainCourrante() != null && IdentificationControleurFactory.getInstance().getCircuit() != null) {
            localisationService.setFLU(vehiclePosition.isFlu());
            localisationService.changeLocation(location);
        }else{
            Log.e(LOGCAT_TAG, "ERREUR impossible a changer la position localisationService null " + location);
            PrismLogs.log("ERREUR message impossible a changer la position localisationService null " + location);
        }

        // The saleuse service is bound lazily, only while the current module is the VH module, and
        // it is read on later positions once bound.
        if(serviceSaleuse == null && ScoopService.estModuleMetierVH(moduleMetierCourant)){
            Log.d(LOGCAT_TAG, "init connectSaleuseService");
            connectSaleuseService();
        }
        if(serviceSaleuse != null && ScoopService.estModuleMetierVH(moduleMetierCourant)){

            // Created on first use and shared with onSensorDataUpdate. That method fills the
            // spreader fields, while this one only refreshes the four weather values.
            if(donneesSaleuse == null) {
                donneesSaleuse = new DonneesSaleuse();
                donneesSaleuse.init();
                Log.d(LOGCAT_TAG, "init donneesSaleuse");
            }

            // A null latest reading leaves donneesSaleuse unchanged, and nothing is forwarded.
            DonneesSaleuse donneesSaleuseSaleuseService = serviceSaleuse.getDerniereDonnee();

            if(donneesSaleuseSaleuseService != null) {
                donneesSaleuse.setTemperatureAir(donneesSaleuseSaleuseService.getTemperatureAir());
                donneesSaleuse.setTemperaturePointRose(donneesSaleuseSaleuseService.getTemperaturePointRose());
                donneesSaleuse.setTemperatureSol(donneesSaleuseSaleuseService.getTemperatureSol());
                donneesSaleuse.setTauxHumidite(donneesSaleuseSaleuseService.getTauxHumidite());

                if (localisationService != null) {
                    localisationService.onDonneeSaleuseReceived(donneesSaleuse);
                }
            }
        }

        // Etape 2- Mise a jour des shadow zone
        Position position = new Position();
        // Longitude goes to X and latitude to Y, both narrowed to float.
        position.setX((float) vehiclePosition.getLon());
        position.setY((float) vehiclePosition.getLat());
        position.setDate(System.currentTimeMillis());
        position.setVitesse(vehiclePosition.getSpeed());
        position.setCap((float) vehiclePosition.getHeading());

        Log.d(LOGCAT_TAG, "miseAJourLocalisation : "+position);

        // Shadow zones are sent only when sensitive-zone management is on; otherwise the
        // connection keeps whatever was last sent.
        if(PrismUtils.estGestionZoneSensible()) {

            // Defaults meaning no zone (not inside, distance -1). They are sent when the speed is
            // -1 or lower or when no nearby zone is known.
            boolean estDedansVg = false;
            boolean estDedansVd = false;
            int distanceVg = -1;
            int distanceVd = -1;

            ZoneSensibleAProximite zoneSensibleAProximiteRes = this.majLocalisationTempsReel.getZoneSensibleAProximite();

            if (vehiclePosition.getSpeed() > -1 && zoneSensibleAProximiteRes != null) {

                // For each side, the distance sent is to the zone's end when inside it and to its
                // start otherwise. For example, a left zone with estDedans true and distanceFin
                // 120 sends (true, 120) for the left side.
                if (zoneSensibleAProximiteRes.vg != null) {
                    // gauche
                    estDedansVg = zoneSensibleAProximiteRes.vg.estDedans;
                    if (zoneSensibleAProximiteRes.vg.estDedans) {
                        distanceVg = zoneSensibleAProximiteRes.vg.distanceFin;
                    } else {
                        distanceVg = zoneSensibleAProximiteRes.vg.distanceDebut;
                    }
                }
                if (zoneSensibleAProximiteRes.vd != null) {
                    // droite
                    estDedansVd = zoneSensibleAProximiteRes.vd.estDedans;
                    if (zoneSensibleAProximiteRes.vd.estDedans) {
                        distanceVd = zoneSensibleAProximiteRes.vd.distanceFin;
                    } else {
                        distanceVd = zoneSensibleAProximiteRes.vd.distanceDebut;
                    }
                }
            }

            Log.d(LOGCAT_TAG, "setShadowZone : " + estDedansVg + " " + distanceVg + " " + estDedansVd + " " + distanceVd);
            scoop.setShadowZone(estDedansVg, distanceVg, estDedansVd, distanceVd);
        }

        // Etape 3 - Passage de la localisation
        Log.d(LOGCAT_TAG, "metierLocalisation");
        // The real-time localisation singleton is read after the position was pushed above, so the
        // values reflect its state at this moment.
        LocalisationTempsReel localisationTempsReel = LocalisationTempsReel.getInstance();

        MetierLocalisation metierLocalisation = new MetierLocalisation();

        // Commune
        if (localisationTempsReel.getCommune() != null) {
            metierLocalisation.setCommune(localisationTempsReel.getCommune());
        }

        // Axe
        if (localisationTempsReel.getAxe() != null) {
            metierLocalisation.setAxe(localisationTempsReel.getAxe());
        }

        //Pr
        LocalisantPr prCourant = localisationTempsReel.getPrCourant();
        if (prCourant != null) {
            // A department prefix is added only when the PR has one other than -1. Department 38,
            // PR 12 and distance 350 give "(38)12+350"; without a department this is "12+350"; a
            // PR of -1 sets no PR at all.
            String dep = prCourant.aDepartement() && prCourant.getDepartement() != -1 ? "(" + prCourant.getDepartement() + ")" : "";
            if (prCourant.getPr() != -1) {
                metierLocalisation.setPr(dep + prCourant.getPr() + "+" + prCourant.getDistancePr());
            }
        }

        // Sens
        if (!"(?)".equals(localisationTempsReel.getSensPr())) {
            // An unknown direction "(?)" leaves the field unset. Any other value is sent with its
            // parentheses stripped, so "(x)" becomes "x".
            metierLocalisation.setSens(localisationTempsReel.getSensPr().replace("(", "").replace(")", ""));
        }

        Log.d(LOGCAT_TAG, "metierLocalisation : " + metierLocalisation.getCommune() + " - " + metierLocalisation.getAxe() + " - " + metierLocalisation.getPr() + " - " + metierLocalisation.getSens());
        // Sent for every kept position, even when every field is empty.
        scoop.setLocalisation(metierLocalisation);
    }

    /**
     * Activity changes reported by the connection itself count as not coming from the application.
     */
    @Override
    public void onActivityChanged(int activityId) {
        onActivityChanged(activityId, false);
    }

    /**
     * Maps the activity id to a business module and brings the identification controller in line
     * with it. It connects when not yet identified, ends or starts missions, handles entering and
     * leaving intervention, applies a circuit change deferred by onCircuitChanged, and resets
     * saleuse and snow state in the location service. With fromPrism true the change came from the
     * application, so the controller is not told to end the mission or choose a module; only local
     * state and the connection are updated.
     */
    @Override
    public void onActivityChanged(int activityId, boolean fromPrism) {
        Calendar gregorianCalendar = null;

        // Start time for the total duration logged at the end of the method.
        long startDate = GregorianCalendar.getInstance().getTimeInMillis();

        // Before switching, the main courante is tagged with the code of the module that was
        // current until now.
        if (moduleMetierCourant != null) {
            if (IdentificationControleurFactory.getInstance().getMainCourrante() != null) {
                IdentificationControleurFactory.getInstance().getMainCourrante().setCodeModuleMetier(moduleMetierCourant.getCode());
            }
        }

        Log.d(LOGCAT_TAG, "onActivityChanged," + "current from prism: " + (moduleMetierCourant != null ? moduleMetierCourant.getLibelle() : "-1") + " now from scoop " + activityId + " -- " + fromPrism);
        Log.d(LOGCAT_TAG, "[onActivityChanged]Code MM actual: " + (IdentificationControleurFactory.getInstance().getMainCourrante() != null ? IdentificationControleurFactory.getInstance().getMainCourrante().getCodeModuleMetier() : "null"));

        // Null when the activity id maps to no business module. The day book is then disabled, and
        // the flow ends in the end-of-mission branch below.
        ModuleMetier moduleMetier = Convert.fromScoop(activityId);

        scoop.setActivityDayBookEnabled(moduleMetier != null);

        Log.d(LOGCAT_TAG, "onActivityChanged, moduleMetier : " +  (moduleMetier != null ? moduleMetier.getLibelle() : "-1"));

        // Event types are reloaded for the new activity before the user, vehicle and companions
        // are read.
        scoop.initialisationEventTypesByModuleMetier(activityId);

        ScoopUser scoopUser = scoop.getCurrentUser();
        List<Utilisateur> scoopCompanions = getAccompagnateurs(scoop.getCurrentCompanions());
        ScoopVehicle scoopVehicle = scoop.getCurrentVehicle();
        ScoopCircuit scoopCircuit = null;

        Log.d(LOGCAT_TAG, "onActivityChanged, scoopUser : " +  scoopUser);
        Log.d(LOGCAT_TAG, "onActivityChanged, companions : " +  (scoopCompanions == null ? "null" : scoopCompanions.size()));
        Log.d(LOGCAT_TAG, "onActivityChanged, scoopVehicle : " +  scoopVehicle);
        Log.d(LOGCAT_TAG, "onActivityChanged, scoopCircuit : " +  scoopCircuit);

        Utilisateur utilisateur = Convert.fromScoop(scoopUser);
        Log.d(LOGCAT_TAG, "onActivityChanged, utilisateur : " +  utilisateur);
        Vehicule vehicule = Convert.fromScoop(scoopVehicle);
        Log.d(LOGCAT_TAG, "onActivityChanged, vehicule : " +  vehicule);
        // Only the default circuit is used here, not the connection's current circuit. A circuit
        // picked on the connection arrives through changementCircuitOnActiviyChanged further down.
        Circuit circuit = null;
        try {
            circuit = ScoopUtils.instanceOf().getCircuitDefaut();
        } catch (ScoopException e) {
            e.printStackTrace();
        }
        Log.d(LOGCAT_TAG, "onActivityChanged, circuit : " +  circuit);

        // Read before any controller call below, so it reflects the patrol state before this
        // change.
        boolean aPatrouilleEnCours = IdentificationControleurFactory.getInstance().aUnePatrouilleEnCours();

        Log.d(LOGCAT_TAG, "onActivityChanged, aPatrouilleAReprendreEnCours: " +  aPatrouilleEnCours);

        // A change from the connection with no identification yet goes through
        // essaiConnexionPrism, which ends service instead when the module is null.
        if(!fromPrism && !PrismUtils.estDejaIdentifie()){
            Log.d(LOGCAT_TAG, "onActivityChanged, IdentificationControleur depuis onActivityChanged");
            essaiConnexionPrism(moduleMetier,utilisateur,scoopCompanions,vehicule,circuit);
        }else {
            Log.d(LOGCAT_TAG, "onActivityChanged, D\u00E9j\u00E0 identif\u00E9 \u00E0 PRISM");

            if(interventionEnPatrouillage(moduleMetier, this.moduleMetierCourant)) {
                interventionEnPatrouillage(this.moduleMetierCourant, moduleMetier);
            }
        }

        if (moduleMetier != null) {

            // Called only with a non-null module. When moving from patrol to intervention it also
            // resets the intervention actions and starts the intervention in the controller; a
            // true result skips both mission branches below.
            boolean estPassageEnIntervention = estPassageEnIntervention(moduleMetier, this.moduleMetierCourant);

            Log.d(LOGCAT_TAG, "onActivityChanged, moduleMetierCourant: " + ((this.moduleMetierCourant != null) ? (this.moduleMetierCourant).getLibelle() + "(" + (this.moduleMetierCourant).getCode() + ")" : "null") + " --> intervention: " + estPassageEnIntervention);

            // Leaving intervention. Only a move to code 0 while a patrol is in progress just ends
            // the intervention. A move to any other code, or to 0 without a patrol, ends the
            // mission and starts a new one with the default circuit, unless the change came from
            // the application.
            if (estModuleMetierIntervention(this.moduleMetierCourant) && !estPassageEnIntervention) {// c'est dans ce cas qu'il faut quitter l'intervention
                Log.d(LOGCAT_TAG, "onActivityChanged, estModuleMetierIntervention(moduleMetierCourant) && !passageEnIntervention");
                if (aPatrouilleEnCours && moduleMetier.getCode() == 0) {
                    Log.d(LOGCAT_TAG, "onActivityChanged, aUnePatrouilleEnCours");
                    IdentificationControleurFactory.getInstance().finIntervention();
                        } else {
                    Log.d(LOGCAT_TAG, "onActivityChanged, not aUnePatrouilleEnCours");

                    Log.d(LOGCAT_TAG, "onActivityChanged: Choix du module métier: " + moduleMetier.getLibelle());
                    if (!fromPrism) {
                        IdentificationControleurFactory.getInstance().finMission();
                        IdentificationControleurFactory.getInstance().choisirModuleMetier(moduleMetier);
                        IdentificationControleurFactory.getInstance().choisirCircuit(circuit);
                        IdentificationControleurFactory.getInstance().nouvelleActivite();
                    }
                }
            } else  if(!estPassageEnIntervention)  {

                // Plain module change: the previous mission ends if there was a module, then
                // module, default circuit and new activity are chosen in that order.
                Log.d(LOGCAT_TAG, "[onActivityChanged]Choix du module métier: " + moduleMetier.getLibelle());
                if (!fromPrism) {

                    if (moduleMetierCourant != null) {
                        Log.d(LOGCAT_TAG, "[onActivityChanged]finMission");
                        IdentificationControleurFactory.getInstance().finMission();
                    }
                    Log.d(LOGCAT_TAG, "[onActivityChanged]choisirModuleMetier");

                    IdentificationControleurFactory.getInstance().choisirModuleMetier(moduleMetier);

                    Log.d(LOGCAT_TAG, "[onActivityChanged]choisirCircuit");

                    IdentificationControleurFactory.getInstance().choisirCircuit(circuit);

                    Log.d(LOGCAT_TAG, "[onActivityChanged]nouvelleActivite");
                    IdentificationControleurFactory.getInstance().nouvelleActivite();
                }
            }

            // Updated only after the transition checks above, which need the previous module.
            this.moduleMetierCourant = moduleMetier;

            // Applies a circuit recorded by onCircuitChanged while the modules differed. A
            // selection comment is added only when that circuit is not the very object returned as
            // the default above.
            if (changementCircuitOnActiviyChanged) {
                changementCircuitOnActiviyChanged = false;
                Log.d(LOGCAT_TAG, "onActivityChanged, " + "Traitement du changement de circuit");
                IdentificationControleurFactory.getInstance().choisirCircuit(circuitOnActiviyChanged);
                if (circuitOnActiviyChanged != null && circuitOnActiviyChanged != circuit) {
                    Log.d(LOGCAT_TAG, "onActivityChanged, ajout du commentaire de sélection : " + circuitOnActiviyChanged);

                    long horodatage = System.currentTimeMillis();

                    ajoutCommentaire("S\u00E9lection du circuit:" + circuitOnActiviyChanged.getNom(), horodatage);
                }
            }

            // Entering the intervention module resets the intervention parameters and records the
            // departure at the current time. Any other module clears intervention data.
            if (estModuleMetierIntervention(moduleMetier)) {
                PrismUtils.initialisationParametresInterventionAgents();

                gregorianCalendar = GregorianCalendar.getInstance();

                notifyEventIntervention(getApplicationContext().getString(R.string.departintervention), gregorianCalendar,ConstantesPrismCommun.ACTION_INTERVENTION_DECLENCHEMENT);
            }else{
                PrismUtils.razIntervention();
            }

            Log.d(LOGCAT_TAG, "onActivityChanged: " + "sendMetierEventsList");
            // The event list for the new module is sent in both branches, with -1 when no module
            // applies.
            scoop.sendMetierEventsList(moduleMetier.getCode());

        } else {
            Log.d(LOGCAT_TAG, "onActivityChanged: " + "Aucun module métier");

            if (moduleMetierCourant != null) {
                // A failure while ending the mission is logged and swallowed, so the module is
                // still cleared and the event list still sent.
                try {
                    IdentificationControleurFactory.getInstance().finMission();
                } catch (Exception e1) {
                    Log.d(LOGCAT_TAG, "onActivityChanged: " + "Fin de mission en erreur");
                }
            }
            this.moduleMetierCourant = moduleMetier;
            scoop.sendMetierEventsList(-1);
        }

        // Reinitialisation des donnees de salage et de deneigement
        if (localisationService != null) {
            DonneesSaleuse donneesSaleuse = new DonneesSaleuse();
            donneesSaleuse.init();
            localisationService.setDeneigementScoop(false);
            localisationService.setSalageScoop(false);
            localisationService.setCch(ConstantesPrismCommun.NR, true);
            localisationService.reinitDonneeSaleuse(donneesSaleuse);
        }

        // A pending B2B event never survives an activity change.
        evementMemoriseForB2B = null;

        Log.d(LOGCAT_TAG, "onActivityChanged total: " + (GregorianCalendar.getInstance().getTimeInMillis() - startDate) + "ms");
    }

    /**
     * Turns companion ids into users. A null list gives null and an empty list gives an empty one.
     * Ids whose lookup throws ScoopException are skipped, so the result can be shorter: ids [4, 7]
     * with 7 unknown give one user.
     */
    private List<Utilisateur> getAccompagnateurs(List<Integer> scoopCompanions) {
        List<Utilisateur> utilisateurs = null;
        if (scoopCompanions != null) {
            utilisateurs = new ArrayList<>(scoopCompanions.size());
            for (Integer idUtilisateur : scoopCompanions) {
                try {
                    utilisateurs.add(ScoopUtils.instanceOf().getUtilisateur(idUtilisateur));
                } catch (ScoopException e) {
                    // Ids failing with these two errors, or with any other ScoopError, are all
                    // skipped; only these two errors are logged.
                    if(e.getScoopError().equals(ScoopException.ScoopError.aucuneCorrespondance)) {
                        Log.e(LOGCAT_TAG, "Aucune correspondance Utilisateur pour " + idUtilisateur);
                    }else if(e.getScoopError().equals(ScoopException.ScoopError.elementPrismInconnu)) {
                        Log.e(LOGCAT_TAG, "Element PrismInconnu");
                    }
                }
            }
        }

        return utilisateurs;
    }

    /**
     * True only when moduleMetier is the intervention module and the previous one is the patrol
     * module, compared by code. Unlike estPassageEnIntervention, it changes no state.
     */
    private boolean interventionEnPatrouillage(ModuleMetier moduleMetier, ModuleMetier moduleMetierPrecedent) {
        boolean res = false;

        ModuleMetier moduleMetierIntervention = MetierCommun.getModuleMetierIntervention(IdentificationControleurFactory.getInstance().getModulesMetier());
        ModuleMetier moduleMetierPatrouillage = MetierCommun.getModuleMetierPatrouillage(IdentificationControleurFactory.getInstance().getModulesMetier());

        if (moduleMetierIntervention != null && moduleMetier != null && moduleMetier.getCode() == moduleMetierIntervention.getCode()) {
            if (moduleMetierPrecedent != null && moduleMetierPatrouillage != null && moduleMetierPrecedent.getCode() == moduleMetierPatrouillage.getCode()){
               res = true;
            }
        }
        return res;
    }

    @Override
    public void onUserChanged(ScoopUser scoopUser) {

        // When the conversion gives no user, service ends in the controller and the last position
        // in the location service is cleared. Otherwise the user's profile is set first. The
        // connection's current circuit, vehicle, companions and activity then go to
        // essaiConnexionPrism, which fills missing values with defaults.
        Utilisateur utilisateur = Convert.fromScoop(scoopUser);
        Log.d(LOGCAT_TAG, "onUserChanged, utilisateur : " +  utilisateur);
        if(utilisateur==null)
        {
            IdentificationControleurFactory.getInstance().finDeService();

            if (localisationService != null) {
                localisationService.razDernierePosition();
            }

            return;
        }

        IdentificationControleurFactory.getInstance().setProfilPourScoop(utilisateur.getIdProfil());
        ScoopCircuit scoopCircuit = scoop.getCurrentCircuit();
        ScoopVehicle scoopVehicle = scoop.getCurrentVehicle();
        List<Utilisateur> scoopCompanions = getAccompagnateurs(scoop.getCurrentCompanions());
        int scoopActivityId = scoop.getCurrentActivity();
        Log.d(LOGCAT_TAG, "onUserChanged, scoopUser : " +  scoopUser);
        Log.d(LOGCAT_TAG, "onCircuitChanged, companions : " +  (scoopCompanions == null ? "null" : scoopCompanions.size()));
        Log.d(LOGCAT_TAG, "onUserChanged, scoopVehicle : " +  scoopVehicle);
        Log.d(LOGCAT_TAG, "onUserChanged, activityId : " +  scoopActivityId);

        Circuit circuit = Convert.fromScoop(scoopCircuit);
        Log.d(LOGCAT_TAG, "onUserChanged, circuit : " +  circuit);
        Vehicule vehicule = Convert.fromScoop(scoopVehicle);
        Log.d(LOGCAT_TAG, "onUserChanged, vehicule : " +  vehicule);
        ModuleMetier moduleMetier = Convert.fromScoop(scoopActivityId);
        Log.d(LOGCAT_TAG, "onUserChanged, moduleMetier : " +  moduleMetier);

        Log.d(LOGCAT_TAG, "IdentificationControleur depuis onUserChanged");
        essaiConnexionPrism(moduleMetier,utilisateur,scoopCompanions,vehicule,circuit);
    }

    @Override
    public void onCircuitChanged(ScoopCircuit scoopCircuit) {
        Log.d(LOGCAT_TAG, "onCircuitChanged, " + "now " + scoopCircuit);

        // Cancels any circuit still waiting from an earlier call; the identified branch below sets
        // it again when needed.
        changementCircuitOnActiviyChanged = false;

        Circuit circuit = Convert.fromScoop(scoopCircuit);
        Log.d(LOGCAT_TAG, "onCircuitChanged, circuit : " +  circuit);
        ScoopUser scoopUser = scoop.getCurrentUser();
        List<Utilisateur> scoopCompanions = getAccompagnateurs(scoop.getCurrentCompanions());
        ScoopVehicle scoopVehicle = scoop.getCurrentVehicle();
        int scoopActivityId = scoop.getCurrentActivity();
        Log.d(LOGCAT_TAG, "onCircuitChanged, scoopUser : " +  scoopUser);
        Log.d(LOGCAT_TAG, "onCircuitChanged, companions : " +  (scoopCompanions == null ? "null" : scoopCompanions.size()));
        Log.d(LOGCAT_TAG, "onCircuitChanged, scoopVehicle : " +  scoopVehicle);
        Log.d(LOGCAT_TAG, "onCircuitChanged, activityId : " +  scoopActivityId);

        Utilisateur utilisateur = Convert.fromScoop(scoopUser);
        Log.d(LOGCAT_TAG, "onCircuitChanged, utilisateur : " +  utilisateur);
        Vehicule vehicule = Convert.fromScoop(scoopVehicle);
        Log.d(LOGCAT_TAG, "onCircuitChanged, vehicule : " +  vehicule);
        ModuleMetier moduleMetier = Convert.fromScoop(scoopActivityId);
        Log.d(LOGCAT_TAG, "onCircuitChanged, moduleMetier : " +  moduleMetier+ (moduleMetier != null ? "-- " + moduleMetier.getNom() : ""));

        // Not identified yet: tries to connect with all current values. Identified: a null circuit
        // falls back to the default. If the activity's module differs from the current one or
        // either is null, the circuit is stored for onActivityChanged; otherwise the same module
        // is selected again and the circuit applied at once.
        if(!PrismUtils.estDejaIdentifie()){
            Log.d(LOGCAT_TAG, "onCircuitChanged, IdentificationControleur depuis onCircuitChanged");
            essaiConnexionPrism(moduleMetier,utilisateur,scoopCompanions,vehicule,circuit);
        }else {

            Log.d(LOGCAT_TAG, "onCircuitChanged, IdentificationControleur estDejaIdentifie");

            Circuit circuitDefaut = null;
            try {
                circuitDefaut = ScoopUtils.instanceOf().getCircuitDefaut();
            } catch (ScoopException e) {
                e.printStackTrace();
            }

            if(circuit == null){
                Log.d(LOGCAT_TAG, "onCircuitChanged, circuitDefaut : " +  circuitDefaut);
                circuit =  circuitDefaut;
            }

            if (moduleMetierCourant == null || moduleMetier == null || moduleMetier.getCode() != moduleMetierCourant.getCode()) {
                changementCircuitOnActiviyChanged = true;
                circuitOnActiviyChanged = circuit;
                Log.d(LOGCAT_TAG, "onCircuitChanged, changement de circuit à faire dans OnActivityChanged");
            } else {
                changementCircuitOnActiviyChanged = false;
                Log.d(LOGCAT_TAG, "onCircuitChanged, " + "Traitement du changement de circuit");
                IdentificationControleurFactory.getInstance().changementModuleMetier(moduleMetier,false,false,false,false);
                IdentificationControleurFactory.getInstance().choisirCircuit(circuit);

                // A selection comment is added only for a non-null circuit that is not the object
                // returned as default, so the default fallback above is never logged as a
                // selection.
                if (circuit != null && circuit != circuitDefaut) {
                    Log.d(LOGCAT_TAG, "onCircuitChanged, ajout du commentaire de sélection : " + circuit);

                    long horodatage = System.currentTimeMillis();

                    ajoutCommentaire("S\u00E9lection du circuit:" + circuit.getNom(), horodatage);
                }
            }
        }
    }

    @Override
    public void onVehicleChanged(ScoopVehicle scoopVehicle) {
        Log.d(LOGCAT_TAG, "onVehiculeChanged, " + "now " + scoopVehicle);
        Vehicule vehicule = Convert.fromScoop(scoopVehicle);

        Log.d(LOGCAT_TAG, "onVehicleChanged, vehicule : " +  vehicule);
        // A null vehicle falls back to the default vehicle. The connection's other current values
        // are then read, and the whole set goes to essaiConnexionPrism whether or not the user is
        // already identified.
        if(vehicule==null) {
            try {
                vehicule = ScoopUtils.instanceOf().getVehiculeDefaut();
            } catch (ScoopException e) {
                e.printStackTrace();
            }
        }

        ScoopUser scoopUser = scoop.getCurrentUser();
        List<Utilisateur> scoopCompanions = getAccompagnateurs(scoop.getCurrentCompanions());
        ScoopCircuit scoopCircuit = scoop.getCurrentCircuit();
        int scoopActivityId = scoop.getCurrentActivity();
        Log.d(LOGCAT_TAG, "onVehicleChanged, scoopUser : " +  scoopUser);
        Log.d(LOGCAT_TAG, "onVehicleChanged, scoopAccomapganteur : " +  (scoopCompanions == null ? "null" : scoopCompanions.size()));
        Log.d(LOGCAT_TAG, "onVehicleChanged, scoopCircuit : " +  scoopCircuit);
        Log.d(LOGCAT_TAG, "onVehicleChanged, activityId : " +  scoopActivityId);

        Utilisateur utilisateur = Convert.fromScoop(scoopUser);
        Log.d(LOGCAT_TAG, "onVehicleChanged, utilisateur : " +  utilisateur);
        Circuit circuit = Convert.fromScoop(scoopCircuit);

        Log.d(LOGCAT_TAG, "onVehicleChanged, vehicule : " +  vehicule);
        ModuleMetier moduleMetier = Convert.fromScoop(scoopActivityId);
        Log.d(LOGCAT_TAG, "onVehicleChanged, moduleMetier : " +  moduleMetier);

        Log.d(LOGCAT_TAG, "IdentificationControleur depuis onVehicleChanged");
        essaiConnexionPrism(moduleMetier, utilisateur, scoopCompanions, vehicule, circuit);
    }

    @Override
    public void onApplicationMustExit() {
        // ScoopUtils prepares the exit before the connection is closed. The service and its
        // background tasks keep running.
        ScoopUtils.instanceOf().prepareExit();

        Log.d(LOGCAT_TAG, "onApplicationMustExit service disconnect");

        scoop.disconnect();
    }

    /**
     * Appelé par le scoop à la création d'un event
     * @param scoopEvent
     * @param openMetierApp
     */
    @Override
    public void onEventCreated(ScoopEvent scoopEvent, boolean openMetierApp) {
        // Events are ignored while no module is current. Each event first passes a duplicate
        // filter, then ScoopUtils turns it into an Evenement when it has a tablet id. Protective
        // stops trigger intervention notifications, and the pending B2B event is updated. The
        // result is finally either opened in the event form or sent back to the connection.
        Log.d(LOGCAT_TAG, "onEventCreated event récupéré : " + scoopEvent.getTabletId() + " -- type: " + scoopEvent.getEventType() + " -- terminsaison:" + scoopEvent.isTermination());

        if(moduleMetierCourant == null)
            return;

        // Protective-stop events have their own one-entry memory, so a stop's start and end are
        // filtered apart from business events.
        if(scoopEvent.getEventType().equalsIgnoreCase(REFID_ARRET_EN_PROTECTION)) {
            synchronized (eventArretEnProtectionMemorise) {

                // Keeps the latest stop. A repeat with the same termination flag within 3000 ms is
                // logged as a duplicate and dropped. For example, two starts detected at 10000 and
                // 12500 ms give a delta of 2500 and the second is dropped; at 13500 it would
                // replace the first.
                if(eventArretEnProtectionMemorise.isEmpty()) {
                    eventArretEnProtectionMemorise.clear();
                    eventArretEnProtectionMemorise.add(scoopEvent);
                }else if(scoopEvent.isTermination() != eventArretEnProtectionMemorise.get(0).isTermination()){
                    eventArretEnProtectionMemorise.clear();
                    eventArretEnProtectionMemorise.add(scoopEvent);
                }else{
                    long delta = Math.abs(scoopEvent.getDetectionTime() - eventArretEnProtectionMemorise.get(0).getDetectionTime());
                    if(delta < 3000) {
                        long horodatage = System.currentTimeMillis();

                        Calendar dateDetection = GregorianCalendar.getInstance();
                        dateDetection.setTimeInMillis(scoopEvent.getDetectionTime());
                        String log = "Doublon B2B - "+PrismUtils.toString(dateDetection)+" - IdService = " + hashCode();
                        ajoutCommentaireEleve(log, horodatage);

                        Log.d(LOGCAT_TAG, "Doublon B2B détecté : " + log);
                        return;
                    }else{
                        eventArretEnProtectionMemorise.clear();
                        eventArretEnProtectionMemorise.add(scoopEvent);
                    }
                }

                // si un arret est detecte et un evenement base2b memorise alors on creer l evenementB2B
                if(!scoopEvent.isTermination() && evementMemoriseForB2B != null) {
                    ScoopUtils.remplirChampB2B(evementMemoriseForB2B);
                    PrismUtils.sauvegardeEvenement(evementMemoriseForB2B, false);
                    evementMemoriseForB2B = null;
                }
            }
        }else{

            // Same rule as for stops, except that a different type also replaces the memory. Only
            // the same type with the same termination flag within 3000 ms counts as a duplicate.
            synchronized (eventMetierScoopMemorise) {
                if(eventMetierScoopMemorise.isEmpty()) {
                    eventMetierScoopMemorise.clear();
                    eventMetierScoopMemorise.add(scoopEvent);
                }else if(scoopEvent.isTermination() != eventMetierScoopMemorise.get(0).isTermination()){
                    eventMetierScoopMemorise.clear();
                    eventMetierScoopMemorise.add(scoopEvent);
                }else if(!scoopEvent.getEventType().equalsIgnoreCase(eventMetierScoopMemorise.get(0).getEventType())){
                    eventMetierScoopMemorise.clear();
                    eventMetierScoopMemorise.add(scoopEvent);
                }else{

                    long delta = Math.abs(scoopEvent.getDetectionTime() - eventMetierScoopMemorise.get(0).getDetectionTime());
                    if(delta < 3000) {
                        long horodatage = System.currentTimeMillis();

                        Calendar dateDetection = GregorianCalendar.getInstance();
                        dateDetection.setTimeInMillis(scoopEvent.getDetectionTime());
                        String log = "Doublon évènement métier scoop  - " + scoopEvent.getEventType() + " - " + PrismUtils.toString(dateDetection)+" - IdService = " + hashCode();
                        ajoutCommentaireEleve(log, horodatage);

                        Log.d(LOGCAT_TAG, "Doublon métier détecté : " + log);
                        return;
                    }else{
                        eventMetierScoopMemorise.clear();
                        eventMetierScoopMemorise.add(scoopEvent);
                    }
                }
            }

        }


        Evenement evenement = null;
        // Without a tablet id no Evenement is built, so only the stop notifications and B2B
        // handling below apply. The two flags tell ScoopUtils whether this is a non-stop event
        // during intervention and whether a protective stop has started.
        if(scoopEvent.getTabletId() != null) {
            evenement = ScoopUtils.instanceOf().receptionEvenement(scoopEvent, moduleMetierCourant.getCode(),estModuleMetierIntervention(moduleMetierCourant) && !scoopEvent.getEventType().equalsIgnoreCase(REFID_ARRET_EN_PROTECTION),eventArretEnProtectionMemorise != null && eventArretEnProtectionMemorise.size() > 0 && !eventArretEnProtectionMemorise.get(0).isTermination());
        }

        if(scoopEvent.getEventType().equalsIgnoreCase(REFID_ARRET_EN_PROTECTION)) {
            // Si Arret d'intervention alors on enregistre l'horodatage dans paramètres d'intervention
            if (ScoopService.estModuleMetierIntervention(moduleMetierCourant)) {
                Log.d(LOGCAT_TAG, "onEventCreated - ModuleMetierIntervention");
                Calendar gregorianCalendar = GregorianCalendar.getInstance();
                if(!scoopEvent.isTermination()) {
                    notifyEventIntervention(getApplicationContext().getString(R.string.arriveeSurSite), gregorianCalendar, ConstantesPrismCommun.ACTION_INTERVENTION_ARRIVEE_SITE);
                }else{
                    notifyEventIntervention(getApplicationContext().getString(R.string.departDuSite), gregorianCalendar, ConstantesPrismCommun.ACTION_INTERVENTION_DEPART_SITE);
                    notifyEventIntervention(getApplicationContext().getString(R.string.finIntervention), gregorianCalendar, ConstantesPrismCommun.ACTION_INTERVENTION_FIN_INTERVENTION);

                    PrismUtils.razIntervention(ConstantesPrismCommun.ACTION_INTERVENTION_DECLENCHEMENT);
                    PrismUtils.effacerEvenementInterventionEnCours();
                }
            } else {
                Log.d(LOGCAT_TAG, "onEventCreated - autre Module Metier");
                Calendar gregorianCalendar = GregorianCalendar.getInstance();
                if(!scoopEvent.isTermination()) {
                    notifyEventIntervention(getApplicationContext().getString(R.string.arriveeSurSite), gregorianCalendar, ConstantesPrismCommun.ACTION_INTERVENTION_ARRIVEE_SITE);
                }else{
                    notifyEventIntervention(getApplicationContext().getString(R.string.departDuSite), gregorianCalendar, ConstantesPrismCommun.ACTION_INTERVENTION_DEPART_SITE);
                }
            }
        } else if(!scoopEvent.isTermination()){
            // Memorisation de l'évènement si c'est un debut d'évènement d'un type different d'arret protection
            evementMemoriseForB2B = evenement;
        } else {
            // A terminating non-stop event drops the pending B2B event. A starting one, just
            // above, replaces it, even with null when no Evenement was built.
            evementMemoriseForB2B = null;
        }

        Log.d(LOGCAT_TAG, "onEventCreated - estModuleMetierIntervention: " + estModuleMetierIntervention(moduleMetierCourant));
        // Each non-stop event built during intervention updates the dates of the current
        // intervention event.
        if(estModuleMetierIntervention(moduleMetierCourant) && evenement != null && !scoopEvent.getEventType().equalsIgnoreCase(REFID_ARRET_EN_PROTECTION)) {
            Log.d(LOGCAT_TAG, "onEventCreated en intervention mise à jour des dates : ");
            PrismUtils.miseAJourEvenementInterventionEnCours(evenement);
        }

        if(evenement != null) {
            Log.d(LOGCAT_TAG, "onEventCreated evenement retourné : " + evenement.getIdReference());
            Log.d(LOGCAT_TAG, "openMetierApp : " + openMetierApp);
            // openMetierApp opens the event form; otherwise the converted event is pushed back to
            // the connection.
            if(openMetierApp){
                Log.d(LOGCAT_TAG, "onEventCreated evenement a ouvrir par fiche evenement : " + evenement.getIdReference());

                ActionUtils.modificationEvenement(PrismApplication.getContext(), evenement);
            }else {
                getScoopConnection().addorUpdateMetierEvent(Convert.toScoopMetierEvent(evenement));
            }
        }else
            Log.d(LOGCAT_TAG, "onEventCreated evenement non retourné");
    }


    /**
     * Records one intervention step. It stores the step time under libelleParametre in the
     * controller's actions and in the agents' parameters, adds a comment and updates the current
     * intervention event. With a calendar, the formatted date is appended to the comment. With
     * null, a stored non-empty declenchement time is reused, else the current time.
     */
    private void notifyEventIntervention(String commentaire,Calendar gregorianCalendar,String libelleParametre) {
        long horodatage = System.currentTimeMillis();

        if(gregorianCalendar == null) {

            // Si la date existe verifier sa validité.
            if(libelleParametre.equals(ConstantesPrismCommun.ACTION_INTERVENTION_DECLENCHEMENT) && PrismUtils.getParametresActionInterventions().containsKey(libelleParametre) && !GLS.estVide((String) PrismUtils.getParametresActionInterventions().get(libelleParametre))){
                String value = (String)PrismUtils.getParametresActionInterventions().get(libelleParametre);
                // If the conversion gives null, the current time is used just below.
                gregorianCalendar = (!GLS.estVide(value)) ? GLSDate.toDate(value,GLSDate.formatDate) : null;
            }else{
                gregorianCalendar = null;
            }

            if (gregorianCalendar == null) {
                gregorianCalendar = GregorianCalendar.getInstance();
                gregorianCalendar.setTimeInMillis(horodatage);
            }
        } else {
            commentaire += " - " + PrismUtils.toString(gregorianCalendar);
        }

        IdentificationControleurFactory.getInstance().getActionsInterventions().put(libelleParametre, gregorianCalendar.getTimeInMillis());
        PrismUtils.miseAJourParametresInterventionAgents(libelleParametre, GLSDate.toDateComplete(GLSDate.toDate(gregorianCalendar.getTimeInMillis())));

        // The comment is stamped with the current time even when the step time differs.
        ajoutCommentaire(commentaire, horodatage);

        PrismUtils.modifierEvenementInterventionEnCours(libelleParametre,gregorianCalendar.getTimeInMillis(),null, false);
    }

    /**
     * Like notifyEventIntervention but writes only the agents' parameter and a comment, leaving
     * the controller's actions and the intervention event unchanged.
     */
    private void notifyArriveeDepartSite(String commentaire,Calendar gregorianCalendar,String libelleParametre) {
        long horodatage = System.currentTimeMillis();

        if(gregorianCalendar == null) {
            gregorianCalendar = GregorianCalendar.getInstance();
            gregorianCalendar.setTimeInMillis(horodatage);
        } else {
            commentaire += " - " + PrismUtils.toString(gregorianCalendar);
        }

        PrismUtils.miseAJourParametresInterventionAgents(libelleParametre, GLSDate.toDateComplete(GLSDate.toDate(gregorianCalendar.getTimeInMillis())));

        ajoutCommentaire(commentaire, horodatage);
    }

    /**
     * Adds a plain comment through the location service, asking for a binding first when none is
     * held. Binding is asynchronous, so a comment sent while unbound is logged as an error and not
     * retried.
     */
    private void ajoutCommentaire(String msg,long horodatage) {
        if (localisationService == null) {
            connectLocalisationService();
        }

        if(localisationService != null) {
            localisationService.ajoutCommentaire(msg,horodatage);
        }else{
            Log.e(LOGCAT_TAG, "ERREUR message impossible a integrer localisationService null" + msg);
            PrismLogs.log("ERREUR message imossible a integrer localisationService null" + msg);
        }
    }

    /**
     * Same as ajoutCommentaire but uses the five-argument form, with 2 first and 0 for the last
     * two; it carries the duplicate-event notices.
     */
    private void ajoutCommentaireEleve(String msg,long horodatage) {
        if (localisationService == null) {
            connectLocalisationService();
        }

        if(localisationService != null) {
            localisationService.ajoutCommentaire(2, msg,horodatage,0,0);
        }else{
            Log.e(LOGCAT_TAG, "ERREUR message impossible a integrer localisationService null" + msg);
            PrismLogs.log("ERREUR message imossible a integrer localisationService null"+msg);
        }
    }

    /**Appelé par le scoop*/
    @Override
    public void onPauseBegin(String motif) {
        // Marks a voluntary stop and adds the given reason, or "Pause" when none is given.
        // onPauseEnd only clears the flag and adds no comment.
        if(localisationService != null) {

            localisationService.setArretVolontaire(true);

            localisationService.ajoutCommentaire(motif == null ? "Pause" : motif);
        }else{
            Log.e(LOGCAT_TAG, "ERREUR message impossible a integrer localisationService null");
            PrismLogs.log("ERREUR message imossible a integrer localisationService null");
        }
    }

    /**Appelé par le scoop*/
    @Override
    public void onPauseEnd() {
        if(localisationService != null) {
            localisationService.setArretVolontaire(false);
        }else{
            Log.e(LOGCAT_TAG, "ERREUR message impossible a integrer localisationService null");
            PrismLogs.log("ERREUR message imossible a integrer localisationService null");
        }
    }

    /**
     * L'utilisateur a choisi de modifier un evt à l'ecran
     * @param tabletId
     */
    @Override
    public void onMetierEventEditionAsked(String tabletId) {
        // Opening the event form needs the draw-over-apps permission. Without it only the
        // permission request is made and the form is not opened, so the user has to ask again.
        if (!scoop.canDrawOverlays()) {
            scoop.setOVerlayPermissionRequest();
        } else {
            try {
                ScoopUtils.instanceOf().ficheEvenement(tabletId);
            } catch (ScoopException e) {
                // Only the form-opening error is logged; other ScoopException errors pass
                // silently.
                if (e.getScoopError() == ScoopException.ScoopError.ouvertureFicheEvenementImpossible) {
                    Log.e(LOGCAT_TAG, "onMetierEventEditionAsked exception evenement ("+tabletId+") : "+ e.getMessage());
                }
            }
        }
    }

    /**
     * L'utilisateur a choisi de supprimer un evt à l'ecran
     * @param tabletId
     */
    @Override
    public void onMetierEventCancellationRequested(String tabletId) {
        // The event is closed only when a user is identified and the profile may close it; closing
        // also drops any pending B2B event. A refusal is silent.
        Evenement evenement = ScoopUtils.instanceOf().getEvenementFromId(this,tabletId);
        if(evenement != null) {
            if(IdentificationControleurFactory.getInstance().getUtilisateur() != null && ProfilUtils.peutCloturerEvenement(evenement)) {
                PrismUtils.terminerEvenement(evenement);

                evementMemoriseForB2B = null;
            }
        } else {
            Log.e(LOGCAT_TAG, "onMetierEventCancellationRequested impossible evenement ("+tabletId+") non trouvé");
        }
    }

    /**
     * L'utilisateur a deplace l'event à l'ecran
     * @param tabletId
     * @param x
     * @param y
     */
    @Override
    public void onMetierEventPositionEdited(String tabletId, double x, double y) {
        Evenement evenement = ScoopUtils.instanceOf().getEvenementFromId(this,tabletId);
        if(evenement != null) {
            // Coordinates are passed as (y, x), narrowed to float, the same order
            // onCalculerPosition uses. The whole event list is then sent again through the current
            // instance's connection.
            ScoopUtils.instanceOf().localiseEtSauvegarde(evenement,(float)y,(float)x);
            if(ScoopService.getInstance() != null) {
                ScoopService.getInstance().getScoopConnection().sendMetierEventsList();
            }
        } else {
            Log.e(LOGCAT_TAG, "onMetierEventPositionEdited impossible evenement ("+tabletId+") non trouvé");
        }
    }

    /*
    * Appelé par le scoop a la reception d'une donnee capteur
    * */
    @Override
    public void onSensorDataUpdate(ScoopSensorData sensorData) {

        // Applies one sensor reading to the shared saleuse data after refreshing its weather
        // values, then forwards the whole data to the location service. An unknown item changes
        // nothing but still causes the data to be forwarded.
        if(donneesSaleuse == null) {
            donneesSaleuse = new DonneesSaleuse();
            donneesSaleuse.init();
            Log.d(LOGCAT_TAG, "init donneesSaleuse");
        }

        if(serviceSaleuse != null) {
            DonneesSaleuse donneesSaleuseSaleuseService = serviceSaleuse.getDerniereDonnee();

            if(donneesSaleuseSaleuseService != null) {
                donneesSaleuse.setTemperatureAir(donneesSaleuseSaleuseService.getTemperatureAir());
                donneesSaleuse.setTemperaturePointRose(donneesSaleuseSaleuseService.getTemperaturePointRose());
                donneesSaleuse.setTemperatureSol(donneesSaleuseSaleuseService.getTemperatureSol());
                donneesSaleuse.setTauxHumidite(donneesSaleuseSaleuseService.getTauxHumidite());
            }
        }

        Log.d(LOGCAT_TAG, "onSensorDataUpdate : " + sensorData.getItem() + " (" + sensorData.getValue() + ")");
        Log.d(LOGCAT_TAG, "onDonneesSaleuseReceived before : " + donneesSaleuse);

        // Salting state after truncation to int. A value of 0 gives -1000 for clutch and salt rate
        // plus an undefined manual state. Above 1 gives 0 and salting off. Exactly 1, and negative
        // values, which fall to the last branch, give clutch 1, rate 1000 and salting on.
        if ("HW_SALTING_S".equals(sensorData.getItem())) {
            // 0 -> état indéfini, 1 -> salage en cours, au-delà -> pas de salage
            if((int)sensorData.getValue() == 0){
                donneesSaleuse.setEmbrayageSaleuse(-1000);
                donneesSaleuse.setDebitSel(-1000);

                if (localisationService != null) {
                    localisationService.changerEtatSalageManuelNonDefini();
                }
            }else if((int)sensorData.getValue() > 1){
                donneesSaleuse.setEmbrayageSaleuse(0);
                donneesSaleuse.setDebitSel(0);
                if (localisationService != null) {
                    localisationService.changerEtatSalageManuel(0);
                    localisationService.setSalageScoop(false);
                }
            }else{
                donneesSaleuse.setEmbrayageSaleuse(1);
                donneesSaleuse.setDebitSel(1000);
                if (localisationService != null) {
                    localisationService.changerEtatSalageManuel(1000);
                    localisationService.setSalageScoop(true);
                }
            }
        }else if ("HW_SNOWBLADE_S".equals(sensorData.getItem())) {
            // 0 -> état indéfini, 1 -> lame baissée, au-delà -> lame levée
            if((int)sensorData.getValue() == 0){
                // An undefined blade state is applied only while the location service is bound and
                // not already snow-clearing; otherwise the previous blade value is kept.
                if(localisationService != null && !localisationService.isDeneigementScoop()){
                    donneesSaleuse.setLameBaissee(-1000);
                    localisationService.changerPositionLameNonDefinie();
                }
            }else if((int)sensorData.getValue() > 1){
                donneesSaleuse.setLameBaissee(0);
                if (localisationService != null) {
                    localisationService.changerPositionLame(false);
                    localisationService.setDeneigementScoop(false);
                }
            }else{
                donneesSaleuse.setLameBaissee(1);
                if (localisationService != null) {
                    localisationService.changerPositionLame(true);
                    localisationService.setDeneigementScoop(true);
                }
            }
        } else if ("LARGEUR_EPANDAGE".equals(sensorData.getItem())) {
            // The width is kept only while salting is on and the value is neither 0 nor -1; every
            // other case stores -1000.
            if(sensorData.getValue() != 0.0f &&  sensorData.getValue() != -1.0f){
                if(localisationService != null && localisationService.isSalageScoop()) {
                    donneesSaleuse.setLargeurTravail(sensorData.getValue());
                }else{
                    donneesSaleuse.setLargeurTravail(-1000);
                }
            }else {
                donneesSaleuse.setLargeurTravail(-1000);
            }
        } else if ("GRAMMAGE_SEL".equals(sensorData.getItem())) {
            // The salt rate is compared after truncation to int, so 0.6 becomes 0 and counts as
            // missing. A missing value gives -1 while salting and -1000 otherwise.
            if((int)sensorData.getValue() != 0 &&  (int)sensorData.getValue() != -1){
                if(localisationService != null && localisationService.isSalageScoop()) {
                    donneesSaleuse.setDebitSel((int) sensorData.getValue());
                }else{
                    donneesSaleuse.setDebitSel(-1000);
                }
            }else {
                if(localisationService != null && localisationService.isSalageScoop()) {
                    donneesSaleuse.setDebitSel(-1);
                }else{
                    donneesSaleuse.setDebitSel(-1000);
                }
            }
        } else if ("DOSAGE_SAUMURE".equals(sensorData.getItem())) {
            // Brine dosage uses the same test, but a missing value gives -1000 even while salting.
            if((int)sensorData.getValue() != 0 &&  (int)sensorData.getValue() != -1) {
                if(localisationService != null && localisationService.isSalageScoop()) {
                    donneesSaleuse.setDebitSaumure((int) sensorData.getValue());
                }else{
                    donneesSaleuse.setDebitSaumure(-1000);
                }
            }else {
                donneesSaleuse.setDebitSaumure(-1000);
            }
        }

        // Sent after every reading, whatever the item.
        if (localisationService != null) {
            localisationService.onDonneeSaleuseReceived(donneesSaleuse);
        }
    }

    /**
     * Returns the connection made by the latest onStartCommand; null before the first start.
     */
    public ScoopConnection getScoopConnection() {
        return scoop;
    }

    /**
     * Reinitialise les évènements avec les modules métiers
     */
    public void initialiseMetierEvents() {
        // Reloads the event types without an activity id, unlike the per-activity call made in
        // onActivityChanged.
        Log.d(LOGCAT_TAG, "initialiseMetierEvents");
        scoop.initialisationEventTypes();
    }

    /**
     * Appelé par le scoop pour créer un évènement métier. L'évènement créé est mémorisé pour le B2B.
     * @param refId
     * @param x
     * @param y
     * @param openEventView
     */
    @Override
    public void onMetierEventCreateFromScoop(String refId, double x, double y, boolean openEventView) {

        // The ScoopEvent built here only serves the duplicate check. A second request of the same
        // type within 3000 ms is logged and ignored, so two requests 1200 ms apart yield one
        // event.
        ScoopEvent scoopEvent = new ScoopEvent();
        scoopEvent.setDetectionTime(System.currentTimeMillis());
        scoopEvent.setEventType(refId);

        synchronized (eventMetierMemorise) {

            if(eventMetierMemorise.isEmpty()) {
                eventMetierMemorise.clear();
                eventMetierMemorise.add(scoopEvent);
            }else if(scoopEvent.isTermination() != eventMetierMemorise.get(0).isTermination()){
                eventMetierMemorise.clear();
                eventMetierMemorise.add(scoopEvent);
            }else if(!scoopEvent.getEventType().equalsIgnoreCase(eventMetierMemorise.get(0).getEventType())){
                eventMetierMemorise.clear();
                eventMetierMemorise.add(scoopEvent);
            }else{
                long delta = Math.abs(scoopEvent.getDetectionTime() - eventMetierMemorise.get(0).getDetectionTime());
                if(delta < 3000) {
                    long horodatage = System.currentTimeMillis();

                    Calendar dateDetection = GregorianCalendar.getInstance();
                    dateDetection.setTimeInMillis(scoopEvent.getDetectionTime());
                    String log = "Doublon évènement métier - " + scoopEvent.getEventType() + " - " + PrismUtils.toString(dateDetection)+" - IdService = " + hashCode();
                    ajoutCommentaireEleve(log, horodatage);

                    Log.d(LOGCAT_TAG, "Doublon métier détecté : " + log);
                    return;
                }else{
                    eventMetierMemorise.clear();
                    eventMetierMemorise.add(scoopEvent);
                }
            }
        }


        try {
            // The created event becomes the pending B2B event. A creation error is only logged and
            // leaves the pending event unchanged.
            Evenement evenement = ScoopUtils.instanceOf().evenementCreate(refId, x, y, openEventView,estModuleMetierIntervention(moduleMetierCourant),eventArretEnProtectionMemorise != null && eventArretEnProtectionMemorise.size() > 0 && !eventArretEnProtectionMemorise.get(0).isTermination());
            if(evenement != null){
                Log.d(LOGCAT_TAG,"sauvegarde evementMemoriseForB2B");
                evementMemoriseForB2B = evenement;
            }
        }catch (ScoopException scoopException){
            Log.e(LOGCAT_TAG, "Création de l'évènement impossible : " + refId, scoopException);
        }
    }

    /**
     * Connecte le service de localisation.
     * */
    private void connectLocalisationService() {

        // Called from onStartCommand and again whenever a position or comment finds the binder
        // missing. A false return or an exception is only logged.
        try {
            Intent intent = new Intent(getApplicationContext(), LocalisationService.class);
            if (!getApplicationContext().bindService(intent, connLocalisation, Context.BIND_AUTO_CREATE)) {
                Log.e(LOGCAT_TAG, "Impossible de bind le service.");
            }
        } catch (Exception e) {
            Log.e(LOGCAT_TAG, "Impossible de bind le service.", e);
        }
    }

    /**
     * With a module, a missing user, vehicle or circuit is replaced by its default; a failing
     * default lookup leaves it null. ScoopSeConnecter then runs with an empty second argument, and
     * its result is only logged. Without a module, service ends in the controller instead.
     */
    private void essaiConnexionPrism(ModuleMetier moduleMetier, Utilisateur utilisateur, List<Utilisateur> scoopCompanions, Vehicule vehicule, Circuit circuit) {
        if(moduleMetier != null) {
            if(utilisateur == null){
                try {
                    utilisateur = ScoopUtils.instanceOf().getUtilisateurDefaut();
                    Log.d(LOGCAT_TAG, "essaiConnexionPrism, utilisateurDefaut : " +  utilisateur);

                } catch (ScoopException e) {
                    e.printStackTrace();
                }
            }

            if(vehicule == null){
                try {
                    vehicule = ScoopUtils.instanceOf().getVehiculeDefaut();
                    Log.d(LOGCAT_TAG, "essaiConnexionPrism, vehiculeDefaut : " +  vehicule);
                } catch (ScoopException e) {
                    e.printStackTrace();
                }
            }

            if(circuit == null){
                try {
                    circuit = ScoopUtils.instanceOf().getCircuitDefaut();
                    Log.d(LOGCAT_TAG, "essaiConnexionPrism, circuitDefaut : " +  circuit);
                } catch (ScoopException e) {
                    e.printStackTrace();
                }
            }

            Log.d(LOGCAT_TAG, "etatIdentification : " + IdentificationControleurFactory.getInstance().ScoopSeConnecter(utilisateur, "",scoopCompanions, vehicule, moduleMetier, circuit));
        }else{
            Log.d(LOGCAT_TAG, "fin de Service");
            IdentificationControleurFactory.getInstance().finDeService();
        }
    }

    /**
     * Called from onVehiclePositionUpdate only while the VH module is current and no saleuse
     * binder is held; a false return from bindService is logged.
     */
    private void connectSaleuseService() {
        Intent intent = new Intent(getApplicationContext(), SaleuseService.class);
        if (!getApplicationContext().bindService(intent, connSaleuse, Context.BIND_AUTO_CREATE)) {
            Log.e(LOGCAT_TAG, "Impossible de bind le service saleuse.");
        }
    }

    /**
     * Keep-alive messages from the connection are accepted and need no action.
     */
    @Override
    public void onKeepAlive(int number) {
    }

    /**
     * Evenement sur changement de  code CCH
     * La valeur -1 correspond à la déselection du CCH.
     * @param ccodeInt
     */
    @Override
    public void onCCHChanged(int ccodeInt) {
        // A code n selects "C" followed by n, so 3 gives "C3", and adds a selection comment; -1
        // deselects. Nothing happens while unbound, and any exception is logged and swallowed.
        try {
            if(localisationService != null) {
                if (ccodeInt != -1) {
                    localisationService.setCch("C" + ccodeInt,true);
                    localisationService.ajoutCommentaire(getResources().getString(R.string.selectionCCH) + "C" + ccodeInt);
                    Log.d(LOGCAT_TAG, "onCCHChanged: " + getResources().getString(R.string.selectionCCH) + "C" + ccodeInt);
                } else {
                    localisationService.setCch(null,true);
                    localisationService.ajoutCommentaire("Déselection CCH");
                }
            }
        }catch (Exception ex) {
            Log.d(LOGCAT_TAG, "onCCHChanged: " + ex);
        }
    }

    /**
     * Returns true for a move from patrol to intervention, compared by code, and carries out the
     * move at the same time. It clears the recorded actions, resets the agents' parameters, flags
     * patrol parameter entry and starts the intervention. moduleMetier must not be null.
     */
    public static boolean estPassageEnIntervention(ModuleMetier moduleMetier, ModuleMetier moduleMetierPrecedent) {
        boolean res = false;

        ModuleMetier moduleMetierIntervention = MetierCommun.getModuleMetierIntervention(IdentificationControleurFactory.getInstance().getModulesMetier());
        ModuleMetier moduleMetierPatrouillage = MetierCommun.getModuleMetierPatrouillage(IdentificationControleurFactory.getInstance().getModulesMetier());

        if (moduleMetierIntervention != null && moduleMetier.getCode() == moduleMetierIntervention.getCode()) {
            if (moduleMetierPrecedent != null && moduleMetierPatrouillage != null && moduleMetierPrecedent.getCode() == moduleMetierPatrouillage.getCode()){
                IdentificationControleurFactory.getInstance().getActionsInterventions().clear();
                PrismUtils.initialisationParametresInterventionAgents();

                IdentificationControleurFactory.getInstance().setSaisieParametresPatrouilleChangementModule(true);
                IdentificationControleurFactory.getInstance().departIntervention(moduleMetier);

               res = true;
            }
        }
        return res;
    }

    /**
     * Compares by code with the intervention module found in the controller's module list; false
     * for null or when the list holds no such module.
     */
    public static boolean estModuleMetierIntervention(ModuleMetier moduleMetier) {
        ModuleMetier moduleMetierIntervention = MetierCommun.getModuleMetierIntervention(IdentificationControleurFactory.getInstance().getModulesMetier());
        return moduleMetierIntervention != null && moduleMetier != null && moduleMetier.getCode() == moduleMetierIntervention.getCode();
    }

    /**
     * Same test against the VH module; each call also logs the code, with -1 for null.
     */
    public static boolean estModuleMetierVH(ModuleMetier moduleMetier) {
        Log.d(LOGCAT_TAG, "init donneesSaleuse : estModuleMetierVH = " + (moduleMetier != null ? moduleMetier.getCode() : -1));

        ModuleMetier moduleMetiervh = MetierCommun.getModuleMetierVh(IdentificationControleurFactory.getInstance().getModulesMetier());
        return moduleMetiervh != null && moduleMetier != null && moduleMetier.getCode() == moduleMetiervh.getCode();
    }

    @Override
    public void onDayBookAsked() {
        Log.d(LOGCAT_TAG, "onDayBookAsked");

        // Loads the main courante off the main thread, then gives it to Scoop on the main thread.
        // When the request fails, a placeholder with two empty entries is returned and converted.
        new AsyncTask<Void, Void, MainCouranteReponse>() {
            @Override
            protected MainCouranteReponse doInBackground(Void... voids) {
                MainCouranteRequete mainCouranteRequete = new MainCouranteRequete();
                mainCouranteRequete.setMc(IdentificationControleurFactory.getInstance().getMainCourrante());
                MainCouranteReponse mainCouranteReponse = new HttpCommunication().chargerMainCouranteHTML(mainCouranteRequete);
                if(mainCouranteReponse == null) {
                    List<MainCouranteReponse.EntreeDeMainCourante> entreesDeMainCourante = new ArrayList<MainCouranteReponse.EntreeDeMainCourante>();
                    MainCouranteReponse reponse = new MainCouranteReponse();
                    // EntreeDeMainCourante is an inner class, so each entry is created through the
                    // response that will hold it; the two placeholder entries are one hour apart.
                    MainCouranteReponse.EntreeDeMainCourante maincouranteentrer = reponse.new EntreeDeMainCourante();
                    maincouranteentrer.date = System.currentTimeMillis() - (3600*1000);
                    maincouranteentrer.valeur = "";
                    entreesDeMainCourante.add(maincouranteentrer);
                    maincouranteentrer = reponse.new EntreeDeMainCourante();
                    maincouranteentrer.date = System.currentTimeMillis();
                    maincouranteentrer.valeur = "";
                    entreesDeMainCourante.add(maincouranteentrer);
                    reponse.setValeurs(entreesDeMainCourante);
                    mainCouranteReponse = reponse;
                }
                return mainCouranteReponse;
            }

            @Override
            protected void onPostExecute(MainCouranteReponse mainCouranteReponse) {
                // Runs on the main thread and sends the converted day book through the service's
                // current connection.
                scoop.setDayBook(Convert.convertMainCouranteRepsone(mainCouranteReponse));
            }
        }.execute();
    }

    /**
     * Forwards both saturation flags to the connection unchanged.
     */
    public void setSaturationStatus(boolean saturationStatus, boolean saturationDescendante) {
        scoop.setSaturationStatus(saturationStatus,saturationDescendante);
    }

    /*
    * Indique au service de localisation si le deneigement est actif
    * (onSensorDataUpdate -> HW_SNOWBLADE_S (valeur 1))
    * */
    public void setDeneigementScoop(boolean deneigementScoop) {
        // Only forwarded while the location service is bound; otherwise the value is lost, as in
        // setSalageScoop below.
        if (localisationService != null) {
            localisationService.setDeneigementScoop(deneigementScoop);
        }
    }

    /*
     * Indique au service de localisation si le salage est actif
     * (onSensorDataUpdate -> HW_SALTING_S (valeur 1))
     * */
    public void setSalageScoop(boolean salageScoop) {
        if (localisationService != null) {
            localisationService.setSalageScoop(salageScoop);
        }
    }
    @Override
    public void onBarreauVHEditAsked() {
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
        Intent intent = new Intent(getApplicationContext(), BarreauVHActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onCalculerPosition(long requestId,double x, double y) {
        // Answers a position request identified by requestId. It locates (y, x) through the
        // real-time localisation and attaches the current direction with its parentheses kept,
        // unlike onVehiclePositionUpdate. Any exception, including a null location result, yields
        // a localisation of empty strings, so every request gets an answer.
        Log.d(LOGCAT_TAG, "onCalculerPosition");

        Log.d(LOGCAT_TAG, "metierLocalisation");
        LocalisationTempsReel localisationTempsReel = null;

        MetierLocalisation metierLocalisation = null;
        try {
            localisationTempsReel = LocalisationTempsReel.getInstance();

            String sensPr = localisationTempsReel.getSensPr();
            metierLocalisation = localisationTempsReel.locatePosition(y,x);
            metierLocalisation.setSens(sensPr);
        }catch (Exception ex){
            metierLocalisation = new MetierLocalisation();
            metierLocalisation.setAxe("");
            metierLocalisation.setPr("");
            metierLocalisation.setCommune("");
            metierLocalisation.setSens("");
        }

        Log.d(LOGCAT_TAG, "metierLocalisation : " + metierLocalisation.getCommune() + " - " + metierLocalisation.getAxe() + " - " + metierLocalisation.getPr() + " - " + metierLocalisation.getSens());

        scoop.setLocalisationCalculee(requestId,metierLocalisation);
    }

    /**
     * Null before the first activity change and while the activity maps to no business module.
     */
    public ModuleMetier getModuleMetierCourant() {
        return moduleMetierCourant;
    }
}
