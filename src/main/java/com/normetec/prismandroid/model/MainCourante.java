/*
 * Serializable patrol log sent to the server. It holds identity fields (ids, user, companion,
 * vehicle, circuit, device details), start and end times, and two lists: ordered entries and
 * vehicle positions. The lists are created with the object and have no setters, so callers append
 * to the live lists that the getters return, not to copies.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Main courante d'une patrouille : ce qui la decrit, envoye au serveur en fin de service.
 */
public class MainCourante implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * MetierCommun.genereIdentifiantUniqueMainCourante yields strings of this kind: prefix, user
	 * code, "_", then a millisecond timestamp raised by at least 1 on each call. For example, two
	 * calls in the same millisecond 5000 give suffixes _5000 and _5001.
	 */
	private String id;
	private String idPatrouille;
	private int codeModuleMetier;
	private String codeUtilisateur;
	private String codeAccompagnateur;
	private String codeVehicule;
	private String zoneRoutiere;
	/**
	 * dateDebut and dateFin are primitives, so each reads 0 until set. A dateFin of 0 thus also
	 * covers a log whose end was never recorded.
	 */
	private long dateDebut;
	private String imei;
	private String sim;
	private String telephone;
	private String appVersion;
	/**
	 * MetierCommun.getAucunCircuit gives its circuit the id CODE_AUCUN_CIRCUIT_STRING. A log
	 * outside any circuit can carry that id here rather than null.
	 */
	private String idCircuit;
	private long dateFin;
	/** Lignes de la main courante, dans l'ordre ou elles sont survenues. */
	private List<Entree> entrees = new ArrayList<Entree>();
	/** Positions du vehicule pendant le service. */
	private List<Position> positions = new ArrayList<Position>();

	/**
	 * Une ligne de la main courante : horodatage (ms), type (voir LocalisationService) et valeur.
	 */
	public static class Entree implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * All four fields are final and set only by the constructor, so an Entree cannot change
		 * after creation. To correct a line, a new Entree must replace it in the list.
		 */
		private final long date;
		private final String type;
		private final String valeur;
		/** Niveau d'importance (0 normal, 2 eleve). */
		private final int niveau;

		public Entree(long date, String type, String valeur, int niveau) {
			this.date = date;
			this.type = type;
			this.valeur = valeur;
			this.niveau = niveau;
		}

		public long getDate() {
			return date;
		}

		public String getType() {
			return type;
		}

		public String getValeur() {
			return valeur;
		}

		public int getNiveau() {
			return niveau;
		}
	}

	public long getDateFin() {
		return dateFin;
	}

	public void setDateFin(long dateFin) {
		this.dateFin = dateFin;
	}

	public List<Entree> getEntrees() {
		return entrees;
	}

	public List<Position> getPositions() {
		return positions;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdPatrouille() {
		return idPatrouille;
	}

	public void setIdPatrouille(String idPatrouille) {
		this.idPatrouille = idPatrouille;
	}

	public int getCodeModuleMetier() {
		return codeModuleMetier;
	}

	public void setCodeModuleMetier(int codeModuleMetier) {
		this.codeModuleMetier = codeModuleMetier;
	}

	public String getCodeUtilisateur() {
		return codeUtilisateur;
	}

	public void setCodeUtilisateur(String codeUtilisateur) {
		this.codeUtilisateur = codeUtilisateur;
	}

	public String getCodeAccompagnateur() {
		return codeAccompagnateur;
	}

	public void setCodeAccompagnateur(String codeAccompagnateur) {
		this.codeAccompagnateur = codeAccompagnateur;
	}

	public String getCodeVehicule() {
		return codeVehicule;
	}

	public void setCodeVehicule(String codeVehicule) {
		this.codeVehicule = codeVehicule;
	}

	public String getZoneRoutiere() {
		return zoneRoutiere;
	}

	public void setZoneRoutiere(String zoneRoutiere) {
		this.zoneRoutiere = zoneRoutiere;
	}

	public long getDateDebut() {
		return dateDebut;
	}

	public void setDateDebut(long dateDebut) {
		this.dateDebut = dateDebut;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getSim() {
		return sim;
	}

	public void setSim(String sim) {
		this.sim = sim;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getIdCircuit() {
		return idCircuit;
	}

	public void setIdCircuit(String idCircuit) {
		this.idCircuit = idCircuit;
	}
}
