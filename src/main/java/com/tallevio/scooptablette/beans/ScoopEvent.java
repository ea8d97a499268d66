package com.tallevio.scooptablette.beans;

import java.io.Serializable;

/**
 * Evenement detecte ou cree par SCOOP.
 */
public class ScoopEvent implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Identifiant de l'evenement cote tablette, null pour un nouvel evenement. */
	private String tabletId;
	private String eventType;
	/** Fin de l'evenement plutot que son debut. */
	private boolean termination;
	private long detectionTime;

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

	public boolean isTermination() {
		return termination;
	}

	public void setTermination(boolean termination) {
		this.termination = termination;
	}

	public long getDetectionTime() {
		return detectionTime;
	}

	public void setDetectionTime(long detectionTime) {
		this.detectionTime = detectionTime;
	}
}
