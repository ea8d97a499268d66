package gls.outils;

import java.util.List;

/**
 * Fonctions utilitaires.
 */
public class GLS {

	/** @return true pour null ou "" */
	public static boolean estVide(String s) {
		return s == null || s.isEmpty();
	}

	/** @return true pour null ou une liste vide */
	public static boolean estVide(List<?> liste) {
		return liste == null || liste.isEmpty();
	}

	/** Egalité qui accepte null. */
	public static boolean egal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
