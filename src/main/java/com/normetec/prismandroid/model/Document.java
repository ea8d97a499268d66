package com.normetec.prismandroid.model;

/**
 * Document synchronise avec le serveur.
 */
public class Document {

	/** Mode de synchronisation : le document est fige a sa version initiale. */
	public static final int SYNCHRONISATION_FIXE = 0;
}
