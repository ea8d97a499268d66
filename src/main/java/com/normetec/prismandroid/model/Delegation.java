package com.normetec.prismandroid.model;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Delegation (subdivision territoriale) et ses centres.
 */
public class Delegation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nom;
	private List<Centre> centres;

	/** Deux delegations sont egales quand elles ont le meme nom. */
	@Override
	public boolean equals(Object o) {
		return o instanceof Delegation && Objects.equals(nom, ((Delegation) o).nom);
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

	public List<Centre> getCentres() {
		return centres;
	}

	public void setCentres(List<Centre> centres) {
		this.centres = centres;
	}
}
