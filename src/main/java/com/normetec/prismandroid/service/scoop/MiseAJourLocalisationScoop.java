package com.normetec.prismandroid.service.scoop;

/**
 * Tache de mise a jour de la localisation du SCOOP (type du champ de ScoopService).
 */
public class MiseAJourLocalisationScoop {
}
