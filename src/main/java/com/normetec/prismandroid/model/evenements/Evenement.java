package com.normetec.prismandroid.model.evenements;

import java.io.Serializable;

/**
 * Evenement signale sur le reseau.
 */
public class Evenement implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Reference de l'evenement. */
	private String idReference;

	public String getIdReference() {
		return idReference;
	}

	public void setIdReference(String idReference) {
		this.idReference = idReference;
	}
}
