/*
 * Creates the single RessourcesControleur on the first call and returns that same object on every
 * later call.
 */
package com.normetec.prismandroid.service.ressources;

/**
 * Donne l'unique contrôleur des ressources.
 */
public class RessourcesControleurFactory {

    private static RessourcesControleur instance;

    public static synchronized RessourcesControleur getInstance() {
        if (instance == null) {
            instance = new RessourcesControleur();
        }
        return instance;
    }
}
