package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Agent de patrouille, tel que le serveur l'envoie au pre-init.
 */
public class Utilisateur implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Identifiant de connexion. */
	private String code;
	private String nom;
	/** Identifiant du Profil de l'agent. */
	private Long idProfil;
	private Delegation delegation;
	private Centre centre;
	/** Empreinte du mot de passe, comparee a MetierCommun.hashPassword. */
	private String passwordHash;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public Long getIdProfil() {
		return idProfil;
	}

	public void setIdProfil(Long idProfil) {
		this.idProfil = idProfil;
	}

	public Delegation getDelegation() {
		return delegation;
	}

	public void setDelegation(Delegation delegation) {
		this.delegation = delegation;
	}

	public Centre getCentre() {
		return centre;
	}

	public void setCentre(Centre centre) {
		this.centre = centre;
	}

	public String getPasswordHash() {
		return passwordHash;
	}

	public void setPasswordHash(String passwordHash) {
		this.passwordHash = passwordHash;
	}
}
