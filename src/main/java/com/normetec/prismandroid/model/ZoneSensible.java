package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Zone sensible (zone d'ombre, point de passage...) du reseau.
 */
public class ZoneSensible implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/** Route (axe) de la zone. */
	private String route;
	/** Debut et fin de la zone en PR + abscisse (metres), dans le sens des PR croissants. */
	private int prDebut;
	private int abscisseDebut;
	private int prFin;
	private int abscisseFin;
	/** Cote de la route dans le sens des PR croissants (VOIE_DROITE, VOIE_GAUCHE), les deux sinon. */
	private String cote;
	/** Type de zone (CODE_ZONE_OMBRE, CODE_POINT_PASSAGE...). */
	private int codeType;
	private String idReseau;
	private boolean desactivee;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public int getPrDebut() {
		return prDebut;
	}

	public void setPrDebut(int prDebut) {
		this.prDebut = prDebut;
	}

	public int getAbscisseDebut() {
		return abscisseDebut;
	}

	public void setAbscisseDebut(int abscisseDebut) {
		this.abscisseDebut = abscisseDebut;
	}

	public int getPrFin() {
		return prFin;
	}

	public void setPrFin(int prFin) {
		this.prFin = prFin;
	}

	public int getAbscisseFin() {
		return abscisseFin;
	}

	public void setAbscisseFin(int abscisseFin) {
		this.abscisseFin = abscisseFin;
	}

	public String getCote() {
		return cote;
	}

	public void setCote(String cote) {
		this.cote = cote;
	}

	public int getCodeType() {
		return codeType;
	}

	public void setCodeType(int codeType) {
		this.codeType = codeType;
	}

	public String getIdReseau() {
		return idReseau;
	}

	public void setIdReseau(String idReseau) {
		this.idReseau = idReseau;
	}

	public boolean isDesactivee() {
		return desactivee;
	}

	public void setDesactivee(boolean desactivee) {
		this.desactivee = desactivee;
	}
}
