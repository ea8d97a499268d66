package com.normetec.prismandroid.service.zonesensible;

/**
 * Zones sensibles les plus proches devant le vehicule, une par cote : vg a gauche, vd a droite
 * (null quand il n'y en a pas).
 */
public class ZoneSensibleAProximite {

	public ZoneProche vg;
	public ZoneProche vd;

	/**
	 * Une zone devant le vehicule, distances en metres dans le sens de circulation.
	 */
	public static class ZoneProche {
		/** Le vehicule est dans la zone. */
		public boolean estDedans;
		/** Distance jusqu'au debut de la zone (negative une fois le debut passe). */
		public int distanceDebut;
		/** Distance jusqu'a la fin de la zone. */
		public int distanceFin;
	}
}
