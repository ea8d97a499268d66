package com.normetec.prismandroid.service.identification;

/**
 * Donne l'unique contrôleur d'identification de l'application.
 */
public class IdentificationControleurFactory {

    /**
     * Chargement des données de pré-init en cours (indicateur du chargement).
     */
    public static Boolean PREINIT_ENCOURS = Boolean.FALSE;

    /**
     * Verrou du chargement des données de pré-init.
     */
    public static final Object VERROU_PREINIT = new Object();

    private static volatile IIdentificationControleur instance;

    private IdentificationControleurFactory() {
    }

    /**
     * @return le contrôleur, créé au premier appel
     */
    public static IIdentificationControleur getInstance() {
        if (instance == null) {
            synchronized (IdentificationControleurFactory.class) {
                if (instance == null) {
                    instance = new IdentificationControleur();
                }
            }
        }
        return instance;
    }
}
