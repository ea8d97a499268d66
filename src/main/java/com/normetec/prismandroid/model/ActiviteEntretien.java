/*
 * Serializable marker type with no fields, so its instances carry no state.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Activite d'entretien en cours.
 */
public class ActiviteEntretien implements Serializable {

	private static final long serialVersionUID = 1L;
}
