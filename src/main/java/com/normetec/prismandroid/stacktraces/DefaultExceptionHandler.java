package com.normetec.prismandroid.stacktraces;

import com.normetec.prismandroid.logs.PrismLogs;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Trace dans le journal toute exception non rattrapée, avec l'utilisateur connecté, puis laisse
 * faire le gestionnaire précédent.
 */
public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {

    /** Utilisateur connecté, "Nom (code)", ou null. */
    public static String utilisateur;

    private final Thread.UncaughtExceptionHandler precedent;

    public DefaultExceptionHandler(Thread.UncaughtExceptionHandler precedent) {
        this.precedent = precedent;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable erreur) {
        StringWriter trace = new StringWriter();
        erreur.printStackTrace(new PrintWriter(trace));
        PrismLogs.log("ERREUR non rattrapee (utilisateur " + utilisateur + ", thread " + thread.getName() + ")\n" + trace);
        if (precedent != null) {
            precedent.uncaughtException(thread, erreur);
        }
    }
}
