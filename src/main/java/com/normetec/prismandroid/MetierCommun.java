package com.normetec.prismandroid;

import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismcentral.beans.Profil;

import gls.outils.GLS;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Regles metier communes.
 */
public class MetierCommun {

	/**
	 * @return la valeur de configuration lue comme booleen ("true" ou "1"), defaut si elle est absente (null)
	 */
	public static boolean getBoolean(String valeur, boolean defaut) {
		return valeur == null ? defaut : valeur.equals("true") || valeur.equals("1");
	}

	private static MetierCommun instance;
	/** Le circuit "aucun circuit" (patrouille hors circuit). */
	private static Circuit aucunCircuit;
	/** Dernier horodatage donne a un identifiant, pour qu'ils soient tous differents. */
	private long dernierHorodatage;

	public static synchronized MetierCommun instanceOf() {
		if (instance == null) {
			instance = new MetierCommun();
		}
		return instance;
	}

	/**
	 * @return le profil d'identifiant id, ou null
	 */
	public static Profil getProfil(List<Profil> profils, Long id) {
		if (profils != null && id != null) {
			for (Profil profil : profils) {
				if (id.equals(profil.getId())) {
					return profil;
				}
			}
		}
		return null;
	}

	/**
	 * @return identifiant unique de main courante : "mci", code de l'utilisateur, horodatage
	 */
	public String genereIdentifiantUniqueMainCourante(Utilisateur utilisateur) {
		return genereIdentifiantUnique(ConstantesPrismCommun.PREFIXE_MAINCOURANTE, utilisateur);
	}

	/**
	 * @return identifiant unique de patrouille : "pat", code de l'utilisateur, horodatage
	 */
	public String genereIdentifiantUniquePatrouille(Utilisateur utilisateur) {
		return genereIdentifiantUnique(ConstantesPrismCommun.PREFIXE_PATROUILLE, utilisateur);
	}

	/**
	 * @return identifiant unique : prefixe, code de l'utilisateur, horodatage (croissant a chaque appel)
	 */
	public synchronized String genereIdentifiantUnique(String prefixe, Utilisateur utilisateur) {
		dernierHorodatage = Math.max(System.currentTimeMillis(), dernierHorodatage + 1);
		return prefixe + (utilisateur != null ? utilisateur.getCode() : "") + "_" + dernierHorodatage;
	}

	/**
	 * @return l'empreinte SHA-1 du mot de passe en 40 chiffres hexadecimaux, null pour null
	 */
	public String hashPassword(String motDePasse) {
		if (motDePasse == null) {
			return null;
		}
		try {
			byte[] empreinte = MessageDigest.getInstance("SHA-1").digest(motDePasse.getBytes(StandardCharsets.UTF_8));
			StringBuilder hexa = new StringBuilder();
			for (byte octet : empreinte) {
				hexa.append(String.format("%02x", octet));
			}
			return hexa.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return la position dans la liste de l'element egal a objet, -1 si absent
	 */
	public static int getIndiceObjetListe(List<?> liste, Object objet) {
		return liste == null ? -1 : liste.indexOf(objet);
	}

	public static synchronized Circuit getAucunCircuit() {
		if (aucunCircuit == null) {
			aucunCircuit = new Circuit();
			aucunCircuit.setId(ConstantesPrismCommun.CODE_AUCUN_CIRCUIT_STRING);
			aucunCircuit.setNom("Aucun circuit");
		}
		return aucunCircuit;
	}

	public static ModuleMetier getModuleMetierPatrouillage(List<ModuleMetier> modules) {
		return getModuleMetier(modules, ConstantesPrismCommun.CODE_MM_PATROUILLAGE);
	}

	public static ModuleMetier getModuleMetierIntervention(List<ModuleMetier> modules) {
		return getModuleMetier(modules, ConstantesPrismCommun.CODE_MM_INTERVENTION);
	}

	public static ModuleMetier getModuleMetierVh(List<ModuleMetier> modules) {
		return getModuleMetier(modules, ConstantesPrismCommun.CODE_MM_VH);
	}

	/**
	 * @return le module de ce code, null s'il n'est pas configure
	 */
	public static ModuleMetier getModuleMetier(List<ModuleMetier> modules, int code) {
		if (modules != null) {
			for (ModuleMetier module : modules) {
				if (module.getCode() == code) {
					return module;
				}
			}
		}
		return null;
	}

	/** @return true pour null ou "" */
	public static boolean estVide(String s) {
		return GLS.estVide(s);
	}
}
