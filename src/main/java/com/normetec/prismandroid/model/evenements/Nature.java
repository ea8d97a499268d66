/*
 * A serializable event nature identified only by its code, one of the element kinds in the
 * pre-init nature list.
 */
package com.normetec.prismandroid.model.evenements;

/**
 * Nature d'evenement, identifiee par son code.
 */
public class Nature implements NatureOuRaccourci {

	private static final long serialVersionUID = 1L;

	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
