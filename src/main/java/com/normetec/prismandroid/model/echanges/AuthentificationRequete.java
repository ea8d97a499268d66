package com.normetec.prismandroid.model.echanges;

import java.io.Serializable;

/**
 * Demande d'authentification au serveur (annuaire LDAP cote serveur).
 */
public class AuthentificationRequete implements Serializable {

	private static final long serialVersionUID = 1L;

	private String login;
	/** Mot de passe chiffre par Encryption.encrypt. */
	private String hashMdp;

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getHashMdp() {
		return hashMdp;
	}

	public void setHashMdp(String hashMdp) {
		this.hashMdp = hashMdp;
	}
}
