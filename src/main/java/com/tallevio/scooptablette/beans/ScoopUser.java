package com.tallevio.scooptablette.beans;

import java.io.Serializable;

/**
 * Utilisateur connu de SCOOP.
 */
public class ScoopUser implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Identifiant SCOOP, relie a PRISM par la configuration (ScoopUtils). */
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
