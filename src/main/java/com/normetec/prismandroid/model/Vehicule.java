/*
 * Serializable vehicle holding only a code. Without an equals override, two instances with the
 * same code compare unequal.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Vehicule de patrouille.
 */
public class Vehicule implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
