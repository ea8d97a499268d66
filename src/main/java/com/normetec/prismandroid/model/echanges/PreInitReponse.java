/*
 * Serializable bundle returned for a pre-init: users, vehicles, zone label and logo, modules and
 * their data, delegations, configuration, natures, images, profiles and an update timestamp. It
 * has no logic of its own. It answers PreInitRequete, which names a last-update time; this class
 * carries back a derniereMiseAJour of the same long type. Since a null field means unchanged, code
 * merging a reply must keep the previous value for each null field.
 */
package com.normetec.prismandroid.model.echanges;

import com.normetec.prismandroid.model.Delegation;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismcentral.beans.Profil;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Donnees de pre-init. Dans une reponse, un champ null n'a pas change depuis la derniere mise a jour.
 * Ecrite telle quelle dans le fichier local : tout ce qu'elle porte est Serializable.
 */
public class PreInitReponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Utilisateur> utilisateurs;
	private List<Vehicule> vehicules;
	private String libelleZone;
	/**
	 * The logo and image maps hold raw bytes. Their getters return the stored array and map, not
	 * copies.
	 */
	private byte[] logo;
	private List<ModuleMetier> modulesMetiers;
	/**
	 * Values are typed Object, yet the whole reply is written to a file. Every value put here must
	 * itself be Serializable, or writing fails with NotSerializableException.
	 */
	private Map<String, Object> donneesMetiers;
	private List<Delegation> delegations;
	/**
	 * MetierCommun.getBoolean reads these strings as flags: "true" or "1" give true, any other
	 * text gives false, and a missing key (null) falls back to the caller's default. For example,
	 * "yes" yields false.
	 */
	private Map<String, String> configuration;
	private List<NatureOuRaccourci> natures;
	private Map<String, Map<String, byte[]>> choixImageImage;
	/**
	 * MetierCommun.getProfil returns the first profile here whose id equals a given Long. It
	 * returns null when this list or the id is null.
	 */
	private List<Profil> profils;
	/**
	 * As a primitive, this flag cannot be null, so the null-means-unchanged rule does not apply to
	 * it. An unset flag simply reads false.
	 */
	private boolean tronconsVHUpdated;
	/**
	 * Defaults to 0 when the server does not set it.
	 */
	private long derniereMiseAJour;

	public List<Utilisateur> getUtilisateurs() {
		return utilisateurs;
	}

	public void setUtilisateurs(List<Utilisateur> utilisateurs) {
		this.utilisateurs = utilisateurs;
	}

	public List<Vehicule> getVehicules() {
		return vehicules;
	}

	public void setVehicules(List<Vehicule> vehicules) {
		this.vehicules = vehicules;
	}

	public String getLibelleZone() {
		return libelleZone;
	}

	public void setLibelleZone(String libelleZone) {
		this.libelleZone = libelleZone;
	}

	public byte[] getLogo() {
		return logo;
	}

	public void setLogo(byte[] logo) {
		this.logo = logo;
	}

	public List<ModuleMetier> getModulesMetiers() {
		return modulesMetiers;
	}

	public void setModulesMetiers(List<ModuleMetier> modulesMetiers) {
		this.modulesMetiers = modulesMetiers;
	}

	public Map<String, Object> getDonneesMetiers() {
		return donneesMetiers;
	}

	public void setDonneesMetiers(Map<String, Object> donneesMetiers) {
		this.donneesMetiers = donneesMetiers;
	}

	public List<Delegation> getDelegations() {
		return delegations;
	}

	public void setDelegations(List<Delegation> delegations) {
		this.delegations = delegations;
	}

	public Map<String, String> getConfiguration() {
		return configuration;
	}

	public void setConfiguration(Map<String, String> configuration) {
		this.configuration = configuration;
	}

	public List<NatureOuRaccourci> getNatures() {
		return natures;
	}

	public void setNatures(List<NatureOuRaccourci> natures) {
		this.natures = natures;
	}

	public Map<String, Map<String, byte[]>> getChoixImageImage() {
		return choixImageImage;
	}

	public void setChoixImageImage(Map<String, Map<String, byte[]>> choixImageImage) {
		this.choixImageImage = choixImageImage;
	}

	public List<Profil> getProfils() {
		return profils;
	}

	public void setProfils(List<Profil> profils) {
		this.profils = profils;
	}

	public boolean isTronconsVHUpdated() {
		return tronconsVHUpdated;
	}

	public void setTronconsVHUpdated(boolean tronconsVHUpdated) {
		this.tronconsVHUpdated = tronconsVHUpdated;
	}

	public long getDerniereMiseAJour() {
		return derniereMiseAJour;
	}

	public void setDerniereMiseAJour(long derniereMiseAJour) {
		this.derniereMiseAJour = derniereMiseAJour;
	}
}
