package com.normetec.prismandroid.service.ressources;

import android.util.Log;

import com.normetec.prismandroid.vue.util.PrismUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Ressources reçues du serveur et gardées sur l'appareil.
 */
public class RessourcesControleur {

    private static final String LOGCAT_TAG = "RessourcesControleur";

    /** Répertoire (privé) des images des modules métier. */
    public static final String REPERTOIRE_MODULES_METIER = "modulesmetier";

    RessourcesControleur() {
    }

    /**
     * Enregistre l'image du module métier sous son nom dans {@link #REPERTOIRE_MODULES_METIER}.
     */
    public void saveModuleMetierImage(String nom, byte[] image) {
        File repertoire = new File(PrismUtils.getPrismContext().getFilesDir(), REPERTOIRE_MODULES_METIER);
        repertoire.mkdirs();
        try (FileOutputStream sortie = new FileOutputStream(new File(repertoire, nom.replace(File.separatorChar, '_')))) {
            sortie.write(image);
        } catch (IOException e) {
            Log.e(LOGCAT_TAG, "Enregistrement de l'image du module " + nom + " impossible", e);
        }
    }
}
