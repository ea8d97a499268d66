package com.tallevio.scooptablette.beans;

import java.io.Serializable;

/**
 * Pause proposee a SCOOP.
 */
public class PrismPause implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Motif de la pause, tel que SCOOP l'affiche et le renvoie. */
	private String libelle;

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}
}
