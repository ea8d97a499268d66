package com.normetec.prismandroid.vue.vh;

import android.content.Context;

/**
 * Donne le gestionnaire des barreaux de l'application.
 */
public class BarreauManagerFactory {

    public static BarreauManager getInstance(Context context) {
        return new BarreauManager(context);
    }
}
