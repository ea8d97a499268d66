/*
 * Serializable pre-init request carrying the last update time, road zone, app version and
 * delegation. The delegation is sent as a name string; Delegation equality also rests on its name
 * alone.
 */
package com.normetec.prismandroid.model.echanges;

import java.io.Serializable;

/**
 * Demande de pre-init : ce qui a change sur le serveur depuis derniereMiseAJour (-1 : tout).
 */
public class PreInitRequete implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A new request holds 0 here, not -1, so asking for everything needs an explicit
	 * setDerniereMiseAJour(-1).
	 */
	private long derniereMiseAJour;
	private String zoneRoutiere;
	private String appVersion;
	private String delegation;

	public long getDerniereMiseAJour() {
		return derniereMiseAJour;
	}

	public void setDerniereMiseAJour(long derniereMiseAJour) {
		this.derniereMiseAJour = derniereMiseAJour;
	}

	public String getZoneRoutiere() {
		return zoneRoutiere;
	}

	public void setZoneRoutiere(String zoneRoutiere) {
		this.zoneRoutiere = zoneRoutiere;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getDelegation() {
		return delegation;
	}

	public void setDelegation(String delegation) {
		this.delegation = delegation;
	}
}
