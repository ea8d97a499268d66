package com.normetec.prismandroid.service.localisation;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.DonneesSaleuse;
import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.synchro.SynchroControleurFactory;

import java.util.Map;
import java.util.Objects;

/**
 * Tient la main courante de la patrouille en cours
 * ({@code IdentificationControleurFactory.getInstance().getMainCourrante()}) : positions,
 * commentaires, paramètres, états de salage, de lame et de CCH, pauses, changements de mission et
 * d'activité. En fin de service, la main courante terminée est envoyée au serveur.
 */
public class LocalisationService extends Service {

    private static final String LOGCAT_TAG = "LocalisationService";

    // Types des lignes de la main courante
    public static final String TYPE_COMMENTAIRE = "commentaire";
    public static final String TYPE_PARAMETRE = "parametre";
    public static final String TYPE_FLU = "flu";
    public static final String TYPE_SALEUSE = "saleuse";
    public static final String TYPE_SALAGE = "salage";
    public static final String TYPE_DENEIGEMENT = "deneigement";
    public static final String TYPE_SALAGE_MANUEL = "salageManuel";
    public static final String TYPE_LAME = "lame";
    public static final String TYPE_CCH = "cch";
    public static final String TYPE_ARRET_VOLONTAIRE = "arretVolontaire";
    public static final String TYPE_PAUSE_PATROUILLE = "pausePatrouille";
    public static final String TYPE_REPRISE_PATROUILLE = "reprisePatrouille";
    public static final String TYPE_NOUVELLE_ACTIVITE = "nouvelleActivite";
    public static final String TYPE_MODULE_METIER = "moduleMetier";
    public static final String TYPE_FIN_MISSION = "finMission";
    public static final String TYPE_FIN_SERVICE = "finService";

    /** Valeur d'un état inconnu. */
    public static final String NON_DEFINI = "non defini";

    private final LocalisationBinder binder = new LocalisationBinder();

    // États reçus du véhicule
    private Position dernierePosition;
    private boolean flu;
    private boolean deneigementScoop;
    private boolean salageScoop;
    private boolean arretVolontaire;
    private String cch;
    private String salageManuel = NON_DEFINI;
    private String lame = NON_DEFINI;
    /** Dernières mesures de la saleuse inscrites (ou de départ). */
    private String dernieresDonneesSaleuse;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Ajoute une ligne à la main courante en cours (aucune s'il n'y en a pas).
     */
    private void ajoutEntree(String type, String valeur, long date, int niveau) {
        MainCourante mc = IdentificationControleurFactory.getInstance().getMainCourrante();
        if (mc == null) {
            Log.w(LOGCAT_TAG, "Pas de main courante : " + type + " " + valeur + " perdu");
            return;
        }
        mc.getEntrees().add(new MainCourante.Entree(date, type, valeur, niveau));
    }

    private void ajoutEntree(String type, String valeur) {
        ajoutEntree(type, valeur, System.currentTimeMillis(), 0);
    }

    /**
     * Activité courante de la main courante : module métier, circuit et patrouille.
     */
    private String activite() {
        MainCourante mc = IdentificationControleurFactory.getInstance().getMainCourrante();
        if (mc == null) {
            return "";
        }
        return "module " + mc.getCodeModuleMetier() + ", circuit " + mc.getIdCircuit() + ", patrouille " + mc.getIdPatrouille();
    }

    private static String resume(DonneesSaleuse donnees) {
        return "air " + donnees.getTemperatureAir() + ", point de rosee " + donnees.getTemperaturePointRose()
                + ", sol " + donnees.getTemperatureSol() + ", humidite " + donnees.getTauxHumidite()
                + ", embrayage " + donnees.getEmbrayageSaleuse() + ", sel " + donnees.getDebitSel()
                + ", saumure " + donnees.getDebitSaumure() + ", lame " + donnees.getLameBaissee()
                + ", largeur " + donnees.getLargeurTravail();
    }

    /**
     * Accès au service lié.
     */
    public class LocalisationBinder extends Binder {

        /**
         * Remet à zéro les états reçus du véhicule (nouvelle liaison, nouvelle mission).
         */
        public void initialiseService() {
            dernierePosition = null;
            flu = false;
            deneigementScoop = false;
            salageScoop = false;
            arretVolontaire = false;
            cch = null;
            salageManuel = NON_DEFINI;
            lame = NON_DEFINI;
            dernieresDonneesSaleuse = null;
        }

        public void setFLU(boolean valeur) {
            if (valeur != flu) {
                flu = valeur;
                ajoutEntree(TYPE_FLU, String.valueOf(valeur));
            }
        }

        /**
         * Ajoute la position à la main courante, sauf si le véhicule n'a pas bougé depuis la
         * dernière.
         */
        public void changeLocation(Location location) {
            MainCourante mc = IdentificationControleurFactory.getInstance().getMainCourrante();
            if (mc == null || location == null) {
                return;
            }
            Position position = new Position();
            position.setX((float) location.getLongitude());
            position.setY((float) location.getLatitude());
            position.setDate(location.getTime());
            position.setVitesse(location.getSpeed());
            position.setCap(location.getBearing());
            if (!position.equals(dernierePosition)) {
                mc.getPositions().add(position);
                dernierePosition = position;
            }
        }

        /**
         * La prochaine position sera gardée même si elle est identique à la dernière.
         */
        public void razDernierePosition() {
            dernierePosition = null;
        }

        /**
         * Garde les mesures de la saleuse ; elles entrent dans la main courante quand elles changent.
         */
        public void onDonneeSaleuseReceived(DonneesSaleuse donnees) {
            if (donnees == null) {
                return;
            }
            String valeur = resume(donnees);
            if (!valeur.equals(dernieresDonneesSaleuse)) {
                dernieresDonneesSaleuse = valeur;
                ajoutEntree(TYPE_SALEUSE, valeur);
            }
        }

        /**
         * Repart des mesures données, sans les inscrire.
         */
        public void reinitDonneeSaleuse(DonneesSaleuse donnees) {
            dernieresDonneesSaleuse = donnees == null ? null : resume(donnees);
        }

        public void setDeneigementScoop(boolean valeur) {
            if (valeur != deneigementScoop) {
                deneigementScoop = valeur;
                ajoutEntree(TYPE_DENEIGEMENT, String.valueOf(valeur));
            }
        }

        public boolean isDeneigementScoop() {
            return deneigementScoop;
        }

        public void setSalageScoop(boolean valeur) {
            if (valeur != salageScoop) {
                salageScoop = valeur;
                ajoutEntree(TYPE_SALAGE, String.valueOf(valeur));
            }
        }

        public boolean isSalageScoop() {
            return salageScoop;
        }

        /**
         * @param valeur  le CCH ("C0".."C4", "NR"), null pour aucun
         * @param inscrire inscrire le changement dans la main courante
         */
        public void setCch(String valeur, boolean inscrire) {
            boolean change = !Objects.equals(valeur, cch);
            cch = valeur;
            if (change && inscrire) {
                ajoutEntree(TYPE_CCH, valeur == null ? NON_DEFINI : valeur);
            }
        }

        public void ajoutCommentaire(String commentaire) {
            ajoutCommentaire(commentaire, System.currentTimeMillis());
        }

        public void ajoutCommentaire(String commentaire, long date) {
            ajoutEntree(TYPE_COMMENTAIRE, commentaire, date, 0);
        }

        /**
         * @param niveau importance du commentaire (2 : élevé)
         * @param x      longitude du lieu, 0 si aucun
         * @param y      latitude du lieu, 0 si aucun
         */
        public void ajoutCommentaire(int niveau, String commentaire, long date, double x, double y) {
            ajoutEntree(TYPE_COMMENTAIRE, (x == 0 && y == 0) ? commentaire : commentaire + " (" + x + ", " + y + ")", date, niveau);
        }

        public void setArretVolontaire(boolean valeur) {
            if (valeur != arretVolontaire) {
                arretVolontaire = valeur;
                ajoutEntree(TYPE_ARRET_VOLONTAIRE, String.valueOf(valeur));
            }
        }

        /**
         * @param debit débit de sel de l'épandage manuel (0 : arrêté)
         */
        public void changerEtatSalageManuel(int debit) {
            changerSalageManuel(String.valueOf(debit));
        }

        public void changerEtatSalageManuelNonDefini() {
            changerSalageManuel(NON_DEFINI);
        }

        private void changerSalageManuel(String valeur) {
            if (!valeur.equals(salageManuel)) {
                salageManuel = valeur;
                ajoutEntree(TYPE_SALAGE_MANUEL, valeur);
            }
        }

        public void changerPositionLame(boolean baissee) {
            changerLame(baissee ? "baissee" : "levee");
        }

        public void changerPositionLameNonDefinie() {
            changerLame(NON_DEFINI);
        }

        private void changerLame(String valeur) {
            if (!valeur.equals(lame)) {
                lame = valeur;
                ajoutEntree(TYPE_LAME, valeur);
            }
        }

        /**
         * Une ligne "cle=valeur" par paramètre renseigné.
         */
        public void ajoutParametres(Map<String, Object> parametres) {
            if (parametres == null) {
                return;
            }
            for (Map.Entry<String, Object> parametre : parametres.entrySet()) {
                if (parametre.getValue() != null) {
                    ajoutEntree(TYPE_PARAMETRE, parametre.getKey() + "=" + parametre.getValue());
                }
            }
        }

        public void pausePatrouille() {
            ajoutEntree(TYPE_PAUSE_PATROUILLE, activite());
        }

        public void reprisePatrouille() {
            ajoutEntree(TYPE_REPRISE_PATROUILLE, activite());
        }

        /**
         * Commence une nouvelle activité : elle a son propre identifiant de patrouille.
         */
        public void nouvelleActivite() {
            MainCourante mc = IdentificationControleurFactory.getInstance().getMainCourrante();
            if (mc != null) {
                mc.setIdPatrouille(MetierCommun.instanceOf().genereIdentifiantUniquePatrouille(
                        IdentificationControleurFactory.getInstance().getUtilisateur()));
            }
            ajoutEntree(TYPE_NOUVELLE_ACTIVITE, activite());
        }

        public void changementModuleMetier(boolean mettreAJourMC, boolean nouvelleActivite) {
            changementModuleMetier(mettreAJourMC, nouvelleActivite, false);
        }

        /**
         * @param mettreAJourMC    inscrire le module métier courant dans la main courante
         * @param nouvelleActivite commencer une nouvelle activité
         * @param confirmer        le changement est confirmé : il est inscrit dans tous les cas
         */
        public void changementModuleMetier(boolean mettreAJourMC, boolean nouvelleActivite, boolean confirmer) {
            if (mettreAJourMC || confirmer) {
                ajoutEntree(TYPE_MODULE_METIER, activite());
            }
            if (nouvelleActivite) {
                nouvelleActivite();
            }
        }

        public void finMission() {
            ajoutEntree(TYPE_FIN_MISSION, activite());
        }

        /**
         * Termine la main courante et l'envoie au serveur.
         */
        public void finDeService() {
            MainCourante mc = IdentificationControleurFactory.getInstance().getMainCourrante();
            if (mc == null) {
                return;
            }
            mc.setDateFin(System.currentTimeMillis());
            ajoutEntree(TYPE_FIN_SERVICE, activite(), mc.getDateFin(), 0);
            SynchroControleurFactory.getInstance().envoyerMainCourante(mc, null);
        }
    }
}
