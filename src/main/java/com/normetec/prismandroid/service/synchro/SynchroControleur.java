package com.normetec.prismandroid.service.synchro;

import android.util.Log;

import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.echanges.MainCouranteRequete;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.identification.IIdentificationControleur;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Envoi des données de la session au serveur, une à une et dans l'ordre, hors du thread appelant.
 */
public class SynchroControleur {

    private static final String LOGCAT_TAG = "SynchroControleur";

    private final ExecutorService envois = Executors.newSingleThreadExecutor(tache -> {
        Thread thread = new Thread(tache, "synchro");
        thread.setDaemon(true);
        return thread;
    });

    SynchroControleur() {
    }

    /**
     * Première connexion depuis le lancement : la main courante qui commence est envoyée au
     * serveur ; la session est marquée synchronisée quand il l'a reçue.
     */
    public void applicationDemarre() {
        final IIdentificationControleur identification = IdentificationControleurFactory.getInstance();
        if (identification.getDejaSynchronise() || identification.getMainCourrante() == null) {
            return;
        }
        envoyerMainCourante(identification.getMainCourrante(), () -> identification.setDejaSynchronise(true));
    }

    /**
     * Envoie au serveur une copie de la main courante telle qu'elle est à l'appel.
     *
     * @param siRecue exécuté après l'accusé de réception du serveur, ou null
     */
    public void envoyerMainCourante(MainCourante mc, final Runnable siRecue) {
        final MainCourante copie;
        try {
            ByteArrayOutputStream octets = new ByteArrayOutputStream();
            try (ObjectOutputStream sortie = new ObjectOutputStream(octets)) {
                sortie.writeObject(mc);
            }
            try (ObjectInputStream entree = new ObjectInputStream(new ByteArrayInputStream(octets.toByteArray()))) {
                copie = (MainCourante) entree.readObject();
            }
        } catch (Exception e) {
            Log.e(LOGCAT_TAG, "Copie de la main courante impossible", e);
            return;
        }
        envois.execute(() -> {
            MainCouranteRequete requete = new MainCouranteRequete();
            requete.setMc(copie);
            if (new HttpCommunication().envoyerMainCourante(requete) != null) {
                if (siRecue != null) {
                    siRecue.run();
                }
            } else {
                PrismLogs.log("ERREUR envoi de la main courante " + copie.getId() + " au serveur");
            }
        });
    }
}
