/*
 * Keeps the application context in a static field so code without a Context can reach it, and sets
 * up process-wide services at startup. getContext returns null until onCreate has run.
 */
package com.normetec.prismandroid;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.stacktraces.DefaultExceptionHandler;
import com.normetec.prismandroid.vue.util.PrismUtils;

/**
 * Application PRISM : point de depart du programme.
 */
public class PrismApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        PrismUtils.suivreActivites(this);
        // The handler is wrapped only if the current default is not already a
        // DefaultExceptionHandler, so a repeated onCreate never wraps it twice. The previous
        // handler is passed to the new one.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof DefaultExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()));
        }
        if (ConfigurationControleurFactory.getInstance().isScoopActive()) {
            startForegroundService(new Intent(this, ScoopService.class));
        }
    }

    /**
     * @return le contexte de l'application
     */
    public static Context getContext() {
        return context;
    }
}
