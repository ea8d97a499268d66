package com.normetec.prismandroid.vue.util;

import android.util.Log;

import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPConnectionOptions;
import com.unboundid.util.ssl.SSLUtil;

import javax.net.SocketFactory;

/**
 * Authentification de l'agent aupres de l'annuaire LDAP, depuis la tablette.
 */
public class LdapUtils {

	private static final String LOGCAT_TAG = "LdapUtils";
	private static final int DELAI_CONNEXION_MS = 10000;

	/**
	 * Lie (bind) l'utilisateur a l'annuaire decrit par les cles ldap.* de la configuration : hote,
	 * port, ldaps, et le DN forme du motif ou &lt;login&gt; et &lt;domain&gt; sont remplaces.
	 *
	 * @return true si l'annuaire accepte le mot de passe, false sinon ou s'il est injoignable
	 */
	public static boolean connection(String login, String password) {
		boolean ldaps = PrismUtils.getBooleanConfig(ConstantesPrismCommun.CONFIG_LDAPS, ConstantesPrismCommun.CONFIG_LDAPS_DEFAUT);
		String hote = PrismUtils.getString(ConstantesPrismCommun.CONFIG_LDAP_HOST, null);
		int port = PrismUtils.getInt(ConstantesPrismCommun.CONFIG_LDAP_PORT, ldaps ? 636 : 389);
		String dn = PrismUtils.getString(ConstantesPrismCommun.CONFIG_LDAP_SECURITY_PRINCIPAL_PATTERN,
				ConstantesPrismCommun.CONFIG_LDAP_CHAMP_LOGIN + "@" + ConstantesPrismCommun.CONFIG_LDAP_CHAMP_DOMAIN)
				.replace(ConstantesPrismCommun.CONFIG_LDAP_CHAMP_LOGIN, login)
				.replace(ConstantesPrismCommun.CONFIG_LDAP_CHAMP_DOMAIN,
						PrismUtils.getString(ConstantesPrismCommun.CONFIG_LDAP_DOMAIN, ""));
		// Les options par defaut refusent un DN sans mot de passe (liaison anonyme)
		LDAPConnectionOptions options = new LDAPConnectionOptions();
		options.setConnectTimeoutMillis(DELAI_CONNEXION_MS);
		try (LDAPConnection connexion = new LDAPConnection(
				ldaps ? new SSLUtil().createSSLSocketFactory() : SocketFactory.getDefault(), options, hote, port)) {
			connexion.bind(dn, password);
			return true;
		} catch (Exception e) {
			Log.w(LOGCAT_TAG, "Connexion LDAP refusee pour " + login + " : " + e.getMessage());
			return false;
		}
	}
}
