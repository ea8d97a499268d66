/*
 * Serializable bean describing a PRISM event for SCOOP. It holds a tablet id, a type, a position
 * with x as longitude and y as latitude, a start time and a termination flag. Every field is read
 * and written through plain accessors with no checks.
 */
package com.tallevio.scooptablette.beans;

import java.io.Serializable;

/**
 * Evenement PRISM affiche par SCOOP (ajoute ou mis a jour par son tabletId).
 */
public class MetierEvent implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String tabletId;
	private String eventType;
	/** Longitude. */
	private double x;
	/** Latitude. */
	private double y;
	private long startTime;
	/**
	 * Primitive field, so it is false until it is set.
	 */
	private boolean termination;

	public String getTabletId() {
		return tabletId;
	}

	public void setTabletId(String tabletId) {
		this.tabletId = tabletId;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public boolean isTermination() {
		return termination;
	}

	public void setTermination(boolean termination) {
		this.termination = termination;
	}
}
