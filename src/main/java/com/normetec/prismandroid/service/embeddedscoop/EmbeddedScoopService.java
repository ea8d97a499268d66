package com.normetec.prismandroid.service.embeddedscoop;

import android.util.Log;

import com.normetec.prismandroid.model.ModuleMetier;

/**
 * SCOOP intégré à l'application (réglage "embeddedScoop") : il suit l'activité (module métier)
 * choisie dans PRISM.
 */
public class EmbeddedScoopService {

    private static final String LOGCAT_TAG = "EmbeddedScoopService";

    private static EmbeddedScoopService instance;

    /** Activité courante du SCOOP intégré. */
    private ModuleMetier moduleMetier;

    public static synchronized EmbeddedScoopService getInstance() {
        if (instance == null) {
            instance = new EmbeddedScoopService();
        }
        return instance;
    }

    public void setModuleMetier(ModuleMetier moduleMetier) {
        this.moduleMetier = moduleMetier;
        Log.d(LOGCAT_TAG, "Activite du SCOOP integre : " + moduleMetier.getCode());
    }
}
