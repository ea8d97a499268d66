package com.tallevio.scooptablette.beans;

import java.io.Serializable;

/**
 * Ligne de la main courante affichee par SCOOP.
 */
public class DayBookElement implements Serializable {

	private static final long serialVersionUID = 1L;
}
