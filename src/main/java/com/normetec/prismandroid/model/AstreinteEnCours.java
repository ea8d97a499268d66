package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Astreinte en cours d'un agent.
 */
public class AstreinteEnCours implements Serializable {

	private static final long serialVersionUID = 1L;
}
