/*
 * Serializable event reported on the network, holding references, module code, times, coordinates,
 * location labels and a map of form values by component name. The end time doubles as status:
 * estTermine is true for any non-zero dateFin. The values map is created with the object and has
 * no setter. getValeurs hands out the live map, so callers fill it in place.
 */
package com.normetec.prismandroid.model.evenements;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Evenement signale sur le reseau.
 */
public class Evenement implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Reference de l'evenement. */
	private String idReference;
	/** Identifiant de l'evenement sur la tablette (tabletId de SCOOP). */
	private String id;
	/**
	 * Starts at -1 rather than 0, so an event whose module was never set stays distinguishable
	 * from code 0.
	 */
	private int codeModuleMetier = -1;
	private long dateDebut;
	/** 0 tant que l'evenement n'est pas termine. */
	private long dateFin;
	private double latitude;
	private double longitude;
	private String commune;
	private String axe;
	private String pr;
	/** Valeurs des champs de la fiche, par nom de composant (B2B, dates d'intervention...). */
	private HashMap<String, String> valeurs = new HashMap<String, String>();

	public String getIdReference() {
		return idReference;
	}

	public void setIdReference(String idReference) {
		this.idReference = idReference;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getCodeModuleMetier() {
		return codeModuleMetier;
	}

	public void setCodeModuleMetier(int codeModuleMetier) {
		this.codeModuleMetier = codeModuleMetier;
	}

	public long getDateDebut() {
		return dateDebut;
	}

	public void setDateDebut(long dateDebut) {
		this.dateDebut = dateDebut;
	}

	public long getDateFin() {
		return dateFin;
	}

	public void setDateFin(long dateFin) {
		this.dateFin = dateFin;
	}

	/**
	 * For example, a dateFin of 0 gives false, while any other value, even a negative one, gives
	 * true.
	 */
	public boolean estTermine() {
		return dateFin != 0;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getCommune() {
		return commune;
	}

	public void setCommune(String commune) {
		this.commune = commune;
	}

	public String getAxe() {
		return axe;
	}

	public void setAxe(String axe) {
		this.axe = axe;
	}

	public String getPr() {
		return pr;
	}

	public void setPr(String pr) {
		this.pr = pr;
	}

	public Map<String, String> getValeurs() {
		return valeurs;
	}
}
