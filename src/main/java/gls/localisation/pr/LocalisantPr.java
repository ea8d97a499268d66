package gls.localisation.pr;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Localisant routier : route, PR (précédé éventuellement du département, "(33)12") et distance
 * au PR en mètres.
 */
public class LocalisantPr {

	private static final Pattern FORMAT_PR = Pattern.compile("(?:\\(([^)]*)\\))?(-?\\d+)");

	private boolean departementPresent;
	private int departement = -1;
	private int pr = -1;
	private int distancePr;
	private String route;

	/**
	 * @param libelle
	 *            "12", "(33)12" ; un libellé vide ou illisible donne un PR à -1
	 */
	public LocalisantPr(String libelle) {
		Matcher m = FORMAT_PR.matcher(libelle == null ? "" : libelle.trim());
		if (m.matches()) {
			pr = Integer.parseInt(m.group(2));
			departementPresent = m.group(1) != null;
			if (departementPresent && m.group(1).matches("\\d+")) {
				departement = Integer.parseInt(m.group(1));
			}
		}
	}

	public void setDistancePr(String distance) {
		distancePr = Integer.parseInt(distance.trim());
	}

	public int getDistancePr() {
		return distancePr;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public String getRoute() {
		return route;
	}

	/** @return -1 sans PR */
	public int getPr() {
		return pr;
	}

	/** @return true si le libellé portait un département entre parenthèses */
	public boolean aDepartement() {
		return departementPresent;
	}

	/** @return le département, ou -1 s'il n'est pas numérique ou absent */
	public int getDepartement() {
		return departement;
	}

	/**
	 * @return true si ce localisant est strictement plus loin que autre dans le sens des PR croissants ; false si l'un des deux n'a pas de PR
	 */
	public boolean estApres(LocalisantPr autre) {
		if (pr == -1 || autre.pr == -1) {
			return false;
		}
		return pr > autre.pr || pr == autre.pr && distancePr > autre.distancePr;
	}
}
