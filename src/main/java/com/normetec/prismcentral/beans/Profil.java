/*
 * Serializable holder for a profile's Long id, which stays null until setId is called.
 */
package com.normetec.prismcentral.beans;

import java.io.Serializable;

/**
 * Profil de droits d'un utilisateur.
 */
public class Profil implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
