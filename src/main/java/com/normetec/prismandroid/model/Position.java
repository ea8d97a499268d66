package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Position GPS datee du vehicule : x = longitude, y = latitude (degres WGS84).
 */
public class Position implements Serializable {

	private static final long serialVersionUID = 1L;

	private double x;
	private double y;
	private long date;
	/** Vitesse en m/s. */
	private float vitesse;
	/** Cap en degres. */
	private float cap;

	/** Deux positions sont egales quand elles ont les memes coordonnees. */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Position)) {
			return false;
		}
		Position p = (Position) o;
		return Double.compare(x, p.x) == 0 && Double.compare(y, p.y) == 0;
	}

	@Override
	public int hashCode() {
		return 31 * Double.hashCode(x) + Double.hashCode(y);
	}

	public double getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public float getVitesse() {
		return vitesse;
	}

	public void setVitesse(float vitesse) {
		this.vitesse = vitesse;
	}

	public float getCap() {
		return cap;
	}

	public void setCap(float cap) {
		this.cap = cap;
	}
}
