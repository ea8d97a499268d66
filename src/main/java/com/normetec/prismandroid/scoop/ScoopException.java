package com.normetec.prismandroid.scoop;

/**
 * Echec d'une correspondance ou d'une action demandee par SCOOP.
 */
public class ScoopException extends Exception {

	private static final long serialVersionUID = 1L;

	public enum ScoopError {
		/** L'element SCOOP n'a pas de correspondance PRISM dans la configuration. */
		aucuneCorrespondance,
		/** La correspondance designe un element absent des donnees de pre-init. */
		elementPrismInconnu,
		ouvertureFicheEvenementImpossible
	}

	private final ScoopError scoopError;

	public ScoopException(ScoopError scoopError, String message) {
		super(message);
		this.scoopError = scoopError;
	}

	public ScoopError getScoopError() {
		return scoopError;
	}
}
