/*
 * Serializable holder of spreader and vehicle-sensor readings: temperatures, humidity and working
 * width as float, and spreader states and flows as int. A new instance starts with every field at
 * 0, the Java default, not at the undefined marker. init must therefore be called before a reading
 * of 0 can be told apart from an unknown one.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Mesures de la saleuse et des capteurs du vehicule (viabilite hivernale).
 * Une mesure vaut NON_DEFINI (-1000) tant qu'elle n'est pas connue.
 */
public class DonneesSaleuse implements Serializable {

	private static final long serialVersionUID = 1L;
	/** Valeur d'une mesure non definie. */
	private static final int NON_DEFINI = -1000;

	private float temperatureAir;
	private float temperaturePointRose;
	private float temperatureSol;
	private float tauxHumidite;
	/**
	 * Spreader state, flows and blade position are ints. After init they hold -1000 until a setter
	 * writes a real reading.
	 */
	private int embrayageSaleuse;
	private int debitSel;
	private int debitSaumure;
	private int lameBaissee;
	private float largeurTravail;

	/**
	 * Met toutes les mesures a NON_DEFINI.
	 */
	public void init() {
		// The int constant is widened to -1000.0f for each float field, so float readings compare
		// exactly against -1000.
		temperatureAir = NON_DEFINI;
		temperaturePointRose = NON_DEFINI;
		temperatureSol = NON_DEFINI;
		tauxHumidite = NON_DEFINI;
		embrayageSaleuse = NON_DEFINI;
		debitSel = NON_DEFINI;
		debitSaumure = NON_DEFINI;
		lameBaissee = NON_DEFINI;
		largeurTravail = NON_DEFINI;
	}

	public float getTemperatureAir() {
		return temperatureAir;
	}

	public void setTemperatureAir(float temperatureAir) {
		this.temperatureAir = temperatureAir;
	}

	public float getTemperaturePointRose() {
		return temperaturePointRose;
	}

	public void setTemperaturePointRose(float temperaturePointRose) {
		this.temperaturePointRose = temperaturePointRose;
	}

	public float getTemperatureSol() {
		return temperatureSol;
	}

	public void setTemperatureSol(float temperatureSol) {
		this.temperatureSol = temperatureSol;
	}

	public float getTauxHumidite() {
		return tauxHumidite;
	}

	public void setTauxHumidite(float tauxHumidite) {
		this.tauxHumidite = tauxHumidite;
	}

	public int getEmbrayageSaleuse() {
		return embrayageSaleuse;
	}

	public void setEmbrayageSaleuse(int embrayageSaleuse) {
		this.embrayageSaleuse = embrayageSaleuse;
	}

	public int getDebitSel() {
		return debitSel;
	}

	public void setDebitSel(int debitSel) {
		this.debitSel = debitSel;
	}

	public int getDebitSaumure() {
		return debitSaumure;
	}

	public void setDebitSaumure(int debitSaumure) {
		this.debitSaumure = debitSaumure;
	}

	public int getLameBaissee() {
		return lameBaissee;
	}

	public void setLameBaissee(int lameBaissee) {
		this.lameBaissee = lameBaissee;
	}

	public float getLargeurTravail() {
		return largeurTravail;
	}

	public void setLargeurTravail(float largeurTravail) {
		this.largeurTravail = largeurTravail;
	}
}
