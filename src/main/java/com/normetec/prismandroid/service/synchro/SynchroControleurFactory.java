/*
 * Lazily builds one SynchroControleur and returns that same object on every later call.
 */
package com.normetec.prismandroid.service.synchro;

/**
 * Donne l'unique contrôleur de synchronisation.
 */
public class SynchroControleurFactory {

    private static SynchroControleur instance;

    public static synchronized SynchroControleur getInstance() {
        if (instance == null) {
            instance = new SynchroControleur();
        }
        return instance;
    }
}
