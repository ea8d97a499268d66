package com.normetec.prismandroid;

/**
 * Regles metier communes.
 */
public class MetierCommun {

	// ---- reglages (configuration) ----

	// ---- identification, modules metier ----

	// ---- localisation ----
}
