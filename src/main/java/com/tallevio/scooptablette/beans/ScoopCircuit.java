package com.tallevio.scooptablette.beans;

import java.io.Serializable;

/**
 * Circuit connu de SCOOP.
 */
public class ScoopCircuit implements Serializable {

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
