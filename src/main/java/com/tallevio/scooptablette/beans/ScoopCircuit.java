package com.tallevio.scooptablette.beans;

import java.io.Serializable;

/**
 * Circuit connu de SCOOP.
 */
public class ScoopCircuit implements Serializable {

	private static final long serialVersionUID = 1L;
}
