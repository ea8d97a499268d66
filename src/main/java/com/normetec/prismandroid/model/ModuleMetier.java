/*
 * Serializable business module identified by an int code, with name, label, image bytes and patrol
 * circuits. MetierCommun.getModuleMetier compares code with == and returns the first match, so a
 * later module sharing a code is never found there.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;
import java.util.List;

/**
 * Module metier (patrouillage, viabilite hivernale, intervention...), identifie par son code.
 */
public class ModuleMetier implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Code du module (ConstantesPrismCommun.CODE_MM_*). */
	private int code;
	private String nom;
	private String libelle;
	/**
	 * getImage returns the stored array itself, so a caller's changes alter this module.
	 */
	private byte[] image;
	private List<Circuit> circuits;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public byte[] getImage() {
		return image;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}

	public List<Circuit> getCircuits() {
		return circuits;
	}

	public void setCircuits(List<Circuit> circuits) {
		this.circuits = circuits;
	}
}
