/*
 * Serializable patrol circuit with an identifier and a display name. MetierCommun.getAucunCircuit
 * builds its shared "no circuit" instance from this type.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Circuit de patrouille d'un module metier.
 */
public class Circuit implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String nom;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}
}
