package com.normetec.prismandroid.logs;

import android.content.Context;
import android.util.Log;

import com.normetec.prismandroid.PrismApplication;

import gls.outils.GLSDate;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Journal de l'application : une ligne horodatée par message, dans le fichier
 * {@link #NOM_FICHIER} du répertoire privé de l'application.
 */
public class PrismLogs {

    private static final String LOGCAT_TAG = "PrismLogs";

    public static final String NOM_FICHIER = "prism.log";

    /** Format des dates du journal : celui des dates completes (GLSDate.formatDate). */
    public static DateFormat dateFormat = new SimpleDateFormat(GLSDate.formatDate, Locale.FRANCE);

    /**
     * Ajoute le message au journal.
     */
    public static synchronized void log(String message) {
        Context ctx = PrismApplication.getContext();
        if (ctx == null) {
            Log.w(LOGCAT_TAG, message);
            return;
        }
        try (FileWriter sortie = new FileWriter(new File(ctx.getFilesDir(), NOM_FICHIER), true)) {
            sortie.write(dateFormat.format(new Date()) + " " + message + "\n");
        } catch (IOException e) {
            Log.e(LOGCAT_TAG, "Ecriture du journal impossible : " + message, e);
        }
    }
}
