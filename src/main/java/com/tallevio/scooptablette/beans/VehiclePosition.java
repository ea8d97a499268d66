/*
 * Serializable bean for a vehicle position sent by SCOOP. It holds longitude, latitude, speed,
 * heading and a flow flag, exposed through plain getters and setters with no range checks.
 */
package com.tallevio.scooptablette.beans;

import java.io.Serializable;

/**
 * Position du vehicule envoyee par SCOOP (degres WGS84).
 */
public class VehiclePosition implements Serializable {

	private static final long serialVersionUID = 1L;

	private double lon;
	private double lat;
	/**
	 * Speed is a float while the coordinates and heading are doubles. This class fixes no unit for
	 * it.
	 */
	private float speed;
	/** Cap en degres. */
	private double heading;
	/** Vehicule en flux (circulation). */
	private boolean flu;

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public double getHeading() {
		return heading;
	}

	public void setHeading(double heading) {
		this.heading = heading;
	}

	public boolean isFlu() {
		return flu;
	}

	public void setFlu(boolean flu) {
		this.flu = flu;
	}
}
