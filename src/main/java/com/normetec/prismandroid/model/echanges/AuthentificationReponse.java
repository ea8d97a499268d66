/*
 * Serializable authentication reply. ok stays false unless set, so an unfilled reply reads as
 * refused.
 */
package com.normetec.prismandroid.model.echanges;

import java.io.Serializable;

/**
 * Reponse d'authentification.
 */
public class AuthentificationReponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean ok;

	public boolean isOk() {
		return ok;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}
}
