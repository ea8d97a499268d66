package com.normetec.prismandroid.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * Centre d'exploitation d'une delegation.
 */
public class Centre implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nom;

	/** Deux centres sont egaux quand ils ont le meme nom. */
	@Override
	public boolean equals(Object o) {
		return o instanceof Centre && Objects.equals(nom, ((Centre) o).nom);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(nom);
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}
}
