package com.normetec.prismandroid;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Chiffrement reversible du mot de passe envoye au serveur, qui le dechiffre pour le verifier
 * aupres de l'annuaire LDAP.
 */
public class Encryption {

	/** Algorithme, partage avec le serveur. */
	public static final String ALGORITHME = "AES/GCM/NoPadding";
	/** Cle AES-256 partagee avec le serveur (32 octets ASCII). */
	public static final String CLE_PARTAGEE = "Prism-Android-Comm-Cle-Partagee!";
	/** Taille du vecteur d'initialisation place en tete du message. */
	public static final int TAILLE_IV = 12;
	/** Taille de l'etiquette d'authentification, en bits. */
	public static final int TAILLE_TAG = 128;

	/**
	 * @return en base 64 : le vecteur d'initialisation (12 octets) suivi du texte chiffre en AES/GCM
	 */
	public static String encrypt(String texte) throws GeneralSecurityException {
		byte[] iv = new byte[TAILLE_IV];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(ALGORITHME);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CLE_PARTAGEE.getBytes(StandardCharsets.UTF_8), "AES"),
				new GCMParameterSpec(TAILLE_TAG, iv));
		byte[] chiffre = cipher.doFinal(texte.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + chiffre.length).put(iv).put(chiffre).array());
	}
}
