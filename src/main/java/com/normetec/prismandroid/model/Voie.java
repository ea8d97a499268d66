package com.normetec.prismandroid.model;

/**
 * Type de voie (route, bretelle, ...) et les couches de la carte qui la portent.
 */
public class Voie {

	private final String type;
	private final boolean bretelle;
	private final boolean route;
	private final boolean ic;
	private final String[] couches;
	private final String[] filtres;

	public Voie(String type, boolean bretelle, boolean route, boolean ic, String[] couches, String[] filtres) {
		this.type = type;
		this.bretelle = bretelle;
		this.route = route;
		this.ic = ic;
		this.couches = couches;
		this.filtres = filtres;
	}
}
