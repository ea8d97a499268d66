/*
 * Declares the publication service. It reads its configuration and last publication dates and
 * produces JSON, XML and other text feeds of natures, coordinates, messages, published events,
 * bars and mowing sections. It also publishes and withdraws external events.
 */
package com.normetec.prismcentral.data;

import com.normetec.prismcentral.beans.DatePublication;
import com.normetec.prismcentral.beans.EvenementPublication;
import com.normetec.prismcentral.beans.Extension;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Extending Serializable means every implementation needs serializable fields, or serializing it
 * throws NotSerializableException.
 */
public interface IPublicationService extends Serializable {

	public Extension getConfiguration();

	public Map<String, Object> getConfigurationPublication();

	public String getDerniereDatePublication();

	public Calendar getDateCalculSchemaFauchage();

	public String getNaturesJSON();

	public Calendar getDatePublication();

	public String getCoordonneesEvenementsJSON();

	public String getMessageAlerteJSON();

	public String getMessageSyntheseJSON();

	public String getEvenementsPubliesJSON();

	/**
	 * Overloads that narrow the feed by start and end dates given as strings, then also by natures
	 * given as one string.
	 */
	public String getEvenementsPubliesJSON(String datedebut, String datefin);

	public String getEvenementsPubliesJSON(String datedebut, String datefin, String natures);

	public String getEvenementsPubliesLogipro();

	public List<EvenementPublication> getEvenementsPubliesEnCours();

	public List<EvenementPublication> getEvenementsPubliesPrevisonnels();

	public String getTronconsFauchageLogipro();

	public String getBarreauxJSON(boolean zoneEtam);

	public String getConfigurationJSON();

	public String getBarreauxXMLString(String idZone, String rubrique);

	/**
	 * Unlike the other export getters, this one is handed an ISuiviActiviteService as well as the
	 * raw filter map.
	 */
	public String getMissionsExport(ISuiviActiviteService service, Map filtres);

	public String getPositionsExport(Map filtres);

	public String getEvenementsExport(Map filtres);

	public String getDerniereDatePublicationJSON();

	/**
	 * This form takes a DatePublication bean as input, where the overload above takes none.
	 */
	public String getDerniereDatePublicationJSON(DatePublication bean);

	public void publierEvenementExterne(EvenementPublication externe);

	public void depublierEvenementExterne(EvenementPublication externe);

	public void depublierTousEvenementsExternes();

	public void verifierReferentielMaj();

	public void rechargerConfiguration();
}
