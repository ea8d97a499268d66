package com.tallevio.scooptablette.beans;

import java.io.Serializable;

/**
 * Mesure d'un capteur du vehicule, remontee par SCOOP.
 */
public class ScoopSensorData implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Nom du capteur (HW_SALTING_S...). */
	private String item;
	private float value;

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}
}
