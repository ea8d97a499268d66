package com.tallevio.scooptablette.beans;

import java.io.Serializable;

/**
 * Vehicule connu de SCOOP.
 */
public class ScoopVehicle implements Serializable {

	private static final long serialVersionUID = 1L;
}
