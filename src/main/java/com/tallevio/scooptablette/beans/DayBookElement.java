package com.tallevio.scooptablette.beans;

import java.io.Serializable;

/**
 * Ligne de la main courante affichee par SCOOP.
 */
public class DayBookElement implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Horodatage en ms. */
	private long date;
	private String text;

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
