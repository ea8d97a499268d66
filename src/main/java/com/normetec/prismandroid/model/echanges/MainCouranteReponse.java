package com.normetec.prismandroid.model.echanges;

import java.io.Serializable;
import java.util.List;

/**
 * Main courante d'une patrouille, rendue par le serveur ligne par ligne.
 */
public class MainCouranteReponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<EntreeDeMainCourante> valeurs;

	/**
	 * Une ligne de la main courante.
	 */
	public class EntreeDeMainCourante implements Serializable {

		private static final long serialVersionUID = 1L;

		/** Horodatage en ms. */
		public long date;
		public String valeur;

		public EntreeDeMainCourante() {
		}
	}

	public List<EntreeDeMainCourante> getValeurs() {
		return valeurs;
	}

	public void setValeurs(List<EntreeDeMainCourante> valeurs) {
		this.valeurs = valeurs;
	}
}
