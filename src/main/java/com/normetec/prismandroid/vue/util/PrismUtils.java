package com.normetec.prismandroid.vue.util;

/**
 * Fonctions communes de l'application.
 */
public class PrismUtils {

	private static final String LOGCAT_TAG = "PrismUtils";

	// ---- reglages (configuration) ----

	// ---- identification, intervention ----

	// ---- evenements ----

	// ---- carte ----

	// ---- zones sensibles, dates ----
}
