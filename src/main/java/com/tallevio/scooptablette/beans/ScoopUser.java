package com.tallevio.scooptablette.beans;

import java.io.Serializable;

/**
 * Utilisateur connu de SCOOP.
 */
public class ScoopUser implements Serializable {

	private static final long serialVersionUID = 1L;
}
