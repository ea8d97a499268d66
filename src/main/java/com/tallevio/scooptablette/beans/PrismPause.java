package com.tallevio.scooptablette.beans;

import java.io.Serializable;

/**
 * Pause proposee a SCOOP.
 */
public class PrismPause implements Serializable {

	private static final long serialVersionUID = 1L;
}
