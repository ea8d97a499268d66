package com.normetec.prismandroid.scoop;

import com.tallevio.scooptablette.beans.MetierEvent;

/**
 * Ce que les autres parties de PRISM envoient a SCOOP par ScoopService.getScoopConnection().
 */
public interface ScoopConnection {

	/** Ajoute l'evenement a ceux que SCOOP affiche, ou le met a jour (meme tabletId). */
	void addorUpdateMetierEvent(MetierEvent metierEvent);

	/** Renvoie a SCOOP les evenements en cours du dernier module metier envoye. */
	void sendMetierEventsList();

	/** Indique a SCOOP si les donnees de PRISM sont synchronisees avec le serveur. */
	void setEtatSynchro(boolean synchronise);
}
