/*
 * Serializable bean holding four road location strings: commune, axe, PR and sens. Its setters do
 * no checking, so null or empty values pass through unchanged.
 */
package com.tallevio.scooptablette.beans;

import java.io.Serializable;

/**
 * Localisation routiere envoyee a SCOOP (chaines vides ou null : inconnue).
 */
public class MetierLocalisation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String commune;
	private String axe;
	private String pr;
	private String sens;

	public String getCommune() {
		return commune;
	}

	public void setCommune(String commune) {
		this.commune = commune;
	}

	public String getAxe() {
		return axe;
	}

	public void setAxe(String axe) {
		this.axe = axe;
	}

	public String getPr() {
		return pr;
	}

	public void setPr(String pr) {
		this.pr = pr;
	}

	public String getSens() {
		return sens;
	}

	public void setSens(String sens) {
		this.sens = sens;
	}
}
