package com.normetec.prismandroid;

import android.app.Application;
import android.content.Context;

/**
 * Application PRISM : point de depart du programme.
 */
public class PrismApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * @return le contexte de l'application
     */
    public static Context getContext() {
        return context;
    }
}
