package com.normetec.prismandroid.model.evenements;

import java.io.Serializable;

/**
 * Element de la liste des natures d'evenement du pre-init : une Nature ou un raccourci vers l'une d'elles.
 */
public interface NatureOuRaccourci extends Serializable {
}
