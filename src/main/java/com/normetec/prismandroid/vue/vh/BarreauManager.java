package com.normetec.prismandroid.vue.vh;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Passages du véhicule sur les barreaux (tronçons VH) pendant le service, gardés dans les
 * préférences {@link #PREFERENCES_PASSAGES}.
 */
public class BarreauManager {

    public static final String PREFERENCES_PASSAGES = "passageBarreaux";

    private final Context context;

    BarreauManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Oublie tous les passages (fin de service).
     */
    public void resetPassageBarreaux() {
        SharedPreferences passages = context.getSharedPreferences(PREFERENCES_PASSAGES, Context.MODE_PRIVATE);
        passages.edit().clear().commit();
    }
}
