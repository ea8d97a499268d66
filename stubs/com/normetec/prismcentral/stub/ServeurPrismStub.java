/*
 * Stand-in for the PRISM central server (its AndroidComm servlet), which can't be had here: a small
 * HTTP server on 127.0.0.1 doing the server's part of the exchanges of HttpCommunication from a data
 * folder of its own (sample: stubs/donnees-serveur), and, when that folder holds annuaire.ldif, the
 * LDAP directory the server and the tablet bind to (UnboundID's in-memory directory server).
 */
package com.normetec.prismcentral.stub;

import android.content.Context;
import android.preference.PreferenceManager;

import com.normetec.prismandroid.Encryption;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.Centre;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.Delegation;
import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.ZoneSensible;
import com.normetec.prismandroid.model.echanges.AuthentificationReponse;
import com.normetec.prismandroid.model.echanges.AuthentificationRequete;
import com.normetec.prismandroid.model.echanges.MainCouranteReponse;
import com.normetec.prismandroid.model.echanges.MainCouranteRequete;
import com.normetec.prismandroid.model.echanges.PreInitReponse;
import com.normetec.prismandroid.model.echanges.PreInitRequete;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismcentral.beans.Profil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.util.ssl.SSLUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.SocketFactory;

/**
 * Serveur PRISM de remplacement. Chaque requete est un objet serialise poste a
 * <code>&lt;url&gt;/AndroidComm?methode=&lt;METHODE_*&gt;</code> ; la reponse est l'objet serialise.
 * <p>
 * Dossier de donnees, relu a chaque requete ; une section par fichier, sa date de modification
 * etant la date de la section (pre_init ne renvoie que les sections modifiees depuis
 * derniereMiseAJour) ; fichiers texte : une ligne par element, champs separes par ';', '#' en
 * commentaire :
 * <ul>
 * <li>utilisateurs.txt : code;nom;hash du mot de passe (MetierCommun.hashPassword);idProfil;delegation;centre</li>
 * <li>vehicules.txt : code ; profils.txt : id ; natures.txt : code</li>
 * <li>delegations.txt : nom;centre,centre...</li>
 * <li>modules.txt : code;nom;libelle;idCircuit:nomCircuit,...</li>
 * <li>configuration.properties : la carte de configuration (cles ldap.* comprises)</li>
 * <li>serveur.properties : libelleZone, minVersion</li>
 * <li>zonessensibles.txt : id;route;prDebut;abscisseDebut;prFin;abscisseFin;cote;codeType;idReseau;desactivee
 * (donnees metiers CONFIG_ZONES_SENSIBLES)</li>
 * <li>annuaire.ldif (facultatif) : l'annuaire LDAP demarre avec le serveur ; si ldap.port vaut 0,
 * le port libre choisi est ecrit dans configuration.properties</li>
 * <li>mainscourantes/&lt;id&gt;.ser : les mains courantes recues en fin de service</li>
 * </ul>
 * Exemple : jmartin (mot de passe "prism"), adupont (LDAP, "ldap-secret"). pre_init rend aussi la date
 * de la section la plus recente ; pour qu'une section ecrite par un test compte comme changee, lui
 * donner une date plus recente (File.setLastModified).
 * <p>
 * Demarrage depuis un test Robolectric (copie de stubs/donnees-serveur dans un dossier temporaire,
 * port libre, preference "serveur" pointee sur lui) :
 * <pre>
 * ServeurPrismStub serveur = ServeurPrismStub.demarrerPourTest(RuntimeEnvironment.getApplication());
 * try {
 *     serveur.setConfiguration("mce.ldap", "true");            // modifie une section
 *     Files.write(new File(serveur.getDossier(), "vehicules.txt").toPath(), lignes); // idem
 *     ... serveur.getMainsCourantesRecues() ...
 * } finally {
 *     serveur.arreter();                                         // supprime aussi la copie
 * }
 * </pre>
 * Depuis la ligne de commande : <code>main(dossier [port])</code>, port 8080 par defaut (l'URL par
 * defaut de l'application est http://localhost:8080/prism).
 */
public class ServeurPrismStub {

	/** Dossier de donnees d'exemple, relatif a la racine du projet. */
	public static final String DOSSIER_EXEMPLE = "stubs/donnees-serveur";

	private static final String CONFIGURATION = "configuration.properties";
	private static final String SERVEUR = "serveur.properties";
	private static final String MAINS_COURANTES = "mainscourantes";
	private static final String ZONES_SENSIBLES = "zonessensibles.txt";

	private final File dossier;
	private final HttpServer serveur;
	private InMemoryDirectoryServer annuaire;
	private boolean copieTemporaire;
	private boolean arrete;

	/**
	 * Demarre le serveur (et l'annuaire de annuaire.ldif) sur 127.0.0.1.
	 *
	 * @param port 0 pour un port libre
	 */
	public ServeurPrismStub(File dossier, int port) throws IOException, LDAPException {
		this.dossier = dossier;
		File ldif = new File(dossier, "annuaire.ldif");
		if (ldif.exists()) {
			demarrerAnnuaire(ldif);
		}
		serveur = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		serveur.createContext("/", this::traiter);
		serveur.start();
	}

	public static void main(String[] args) throws Exception {
		ServeurPrismStub stub = new ServeurPrismStub(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("Serveur PRISM (stand-in) sur " + stub.getUrl() + ", donnees " + stub.dossier.getAbsolutePath());
	}

	/**
	 * Demarre le serveur sur une copie temporaire de {@link #DOSSIER_EXEMPLE}, sur un port libre, et
	 * pointe la preference "serveur" de ctx sur lui.
	 */
	public static ServeurPrismStub demarrerPourTest(Context ctx) throws IOException, LDAPException {
		Path copie = Files.createTempDirectory("donnees-serveur");
		try (Stream<Path> fichiers = Files.list(new File(DOSSIER_EXEMPLE).toPath())) {
			for (Path fichier : (Iterable<Path>) fichiers::iterator) {
				Files.copy(fichier, copie.resolve(fichier.getFileName()));
			}
		}
		ServeurPrismStub stub = new ServeurPrismStub(copie.toFile(), 0);
		stub.copieTemporaire = true;
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("serveur", stub.getUrl()).commit();
		return stub;
	}

	/**
	 * Arrete le serveur et l'annuaire ; supprime le dossier s'il est une copie de demarrerPourTest.
	 */
	public void arreter() throws IOException {
		// attend la fin de l'echange en cours : l'arret ne coupe pas une reponse en train d'etre envoyee
		synchronized (this) {
			arrete = true;
		}
		serveur.stop(0);
		if (annuaire != null) {
			annuaire.shutDown(true);
		}
		if (copieTemporaire) {
			try (Stream<Path> fichiers = Files.walk(dossier.toPath())) {
				for (Path fichier : (Iterable<Path>) fichiers.sorted(Comparator.reverseOrder())::iterator) {
					Files.delete(fichier);
				}
			}
		}
	}

	/**
	 * @return l'URL de base a mettre dans la preference "serveur"
	 */
	public String getUrl() {
		return "http://127.0.0.1:" + serveur.getAddress().getPort() + "/prism";
	}

	public File getDossier() {
		return dossier;
	}

	/**
	 * Modifie une cle de configuration.properties (et donc la date de cette section).
	 */
	public synchronized void setConfiguration(String cle, String valeur) throws IOException {
		Properties configuration = lireProprietes(CONFIGURATION);
		configuration.setProperty(cle, valeur);
		try (Writer sortie = new OutputStreamWriter(new FileOutputStream(new File(dossier, CONFIGURATION)), StandardCharsets.UTF_8)) {
			configuration.store(sortie, null);
		}
	}

	/**
	 * @return les mains courantes recues en fin de service, par identifiant
	 */
	public List<MainCourante> getMainsCourantesRecues() throws IOException, ClassNotFoundException {
		List<MainCourante> recues = new ArrayList<>();
		File[] fichiers = new File(dossier, MAINS_COURANTES).listFiles((repertoire, nom) -> nom.endsWith(".ser"));
		if (fichiers != null) {
			Arrays.sort(fichiers);
			for (File fichier : fichiers) {
				try (ObjectInputStream entree = new ObjectInputStream(new FileInputStream(fichier))) {
					recues.add((MainCourante) entree.readObject());
				}
			}
		}
		return recues;
	}

	private void demarrerAnnuaire(File ldif) throws IOException, LDAPException {
		Properties configuration = lireProprietes(CONFIGURATION);
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(
				configuration.getProperty(ConstantesPrismCommun.CONFIG_LDAP_DOMAIN));
		int port = Integer.parseInt(configuration.getProperty(ConstantesPrismCommun.CONFIG_LDAP_PORT, "0"));
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), port, null));
		annuaire = new InMemoryDirectoryServer(config);
		annuaire.importFromLDIF(true, ldif);
		annuaire.startListening();
		if (port == 0) {
			setConfiguration(ConstantesPrismCommun.CONFIG_LDAP_PORT, String.valueOf(annuaire.getListenPort()));
		}
	}

	private synchronized void traiter(HttpExchange echange) throws IOException {
		if (arrete) {
			echange.close();
			return;
		}
		try {
			String methode = null;
			String requete = echange.getRequestURI().getRawQuery();
			if (requete != null) {
				for (String parametre : requete.split("&")) {
					if (parametre.startsWith(HttpCommunication.PARAMETRE_METHODE + "=")) {
						methode = URLDecoder.decode(parametre.substring(HttpCommunication.PARAMETRE_METHODE.length() + 1), StandardCharsets.UTF_8.name());
					}
				}
			}
			if (methode == null || !echange.getRequestURI().getPath().endsWith("/" + ConstantesPrismCommun.NOM_SERVLET_COMM)) {
				echange.sendResponseHeaders(404, -1);
				return;
			}
			Object objet;
			try (ObjectInputStream entree = new ObjectInputStream(echange.getRequestBody())) {
				objet = entree.readObject();
			}
			Object reponse;
			switch (methode) {
				case ConstantesPrismCommun.METHODE_PRE_INIT:
					reponse = preInit((PreInitRequete) objet);
					break;
				case ConstantesPrismCommun.METHODE_AUTHENTIFICATION:
					reponse = authentifier((AuthentificationRequete) objet);
					break;
				case ConstantesPrismCommun.METHODE_MAIN_COURANTE_HTML:
					reponse = mainCourante(((MainCouranteRequete) objet).getMc());
					break;
				case ConstantesPrismCommun.METHODE_MAIN_COURANTE:
					reponse = recevoirMainCourante(((MainCouranteRequete) objet).getMc());
					break;
				case ConstantesPrismCommun.METHODE_MIN_VERSION:
					reponse = lireProprietes(SERVEUR).getProperty("minVersion");
					break;
				default:
					echange.sendResponseHeaders(400, -1);
					return;
			}
			ByteArrayOutputStream octets = new ByteArrayOutputStream();
			try (ObjectOutputStream sortie = new ObjectOutputStream(octets)) {
				sortie.writeObject(reponse);
			}
			echange.getResponseHeaders().set("Content-Type", HttpCommunication.TYPE_CONTENU);
			echange.sendResponseHeaders(200, octets.size());
			echange.getResponseBody().write(octets.toByteArray());
		} catch (Exception e) {
			System.err.println("ServeurPrismStub : " + e);
			echange.sendResponseHeaders(500, -1);
		} finally {
			echange.close();
		}
	}

	/**
	 * @return les sections modifiees apres requete.derniereMiseAJour (toutes pour -1), les autres a null
	 */
	private PreInitReponse preInit(PreInitRequete requete) throws IOException {
		long depuis = requete.getDerniereMiseAJour();
		PreInitReponse reponse = new PreInitReponse();
		long derniere = 0;
		for (String section : new String[] {"utilisateurs.txt", "vehicules.txt", "delegations.txt", "modules.txt",
				"natures.txt", "profils.txt", ZONES_SENSIBLES, CONFIGURATION, SERVEUR}) {
			File fichier = new File(dossier, section);
			derniere = Math.max(derniere, fichier.lastModified());
			if (!fichier.exists() || fichier.lastModified() <= depuis) {
				continue;
			}
			switch (section) {
				case "utilisateurs.txt":
					List<Utilisateur> utilisateurs = new ArrayList<>();
					for (String[] champs : lireLignes(section)) {
						Utilisateur utilisateur = new Utilisateur();
						utilisateur.setCode(champs[0]);
						utilisateur.setNom(champs[1]);
						utilisateur.setPasswordHash(champs[2]);
						utilisateur.setIdProfil(champs[3].isEmpty() ? null : Long.valueOf(champs[3]));
						utilisateur.setDelegation(delegation(champs[4], ""));
						utilisateur.setCentre(centre(champs[5]));
						utilisateurs.add(utilisateur);
					}
					reponse.setUtilisateurs(utilisateurs);
					break;
				case "vehicules.txt":
					List<Vehicule> vehicules = new ArrayList<>();
					for (String[] champs : lireLignes(section)) {
						Vehicule vehicule = new Vehicule();
						vehicule.setCode(champs[0]);
						vehicules.add(vehicule);
					}
					reponse.setVehicules(vehicules);
					break;
				case "delegations.txt":
					List<Delegation> delegations = new ArrayList<>();
					for (String[] champs : lireLignes(section)) {
						delegations.add(delegation(champs[0], champs.length > 1 ? champs[1] : ""));
					}
					reponse.setDelegations(delegations);
					break;
				case "modules.txt":
					List<ModuleMetier> modules = new ArrayList<>();
					for (String[] champs : lireLignes(section)) {
						ModuleMetier module = new ModuleMetier();
						module.setCode(Integer.parseInt(champs[0]));
						module.setNom(champs[1]);
						module.setLibelle(champs[2]);
						List<Circuit> circuits = new ArrayList<>();
						for (String idNom : champs.length > 3 && !champs[3].isEmpty() ? champs[3].split(",") : new String[0]) {
							Circuit circuit = new Circuit();
							circuit.setId(idNom.split(":", 2)[0]);
							circuit.setNom(idNom.split(":", 2)[1]);
							circuits.add(circuit);
						}
						module.setCircuits(circuits);
						modules.add(module);
					}
					reponse.setModulesMetiers(modules);
					break;
				case "natures.txt":
					List<NatureOuRaccourci> natures = new ArrayList<>();
					for (String[] champs : lireLignes(section)) {
						Nature nature = new Nature();
						nature.setCode(champs[0]);
						natures.add(nature);
					}
					reponse.setNatures(natures);
					break;
				case "profils.txt":
					List<Profil> profils = new ArrayList<>();
					for (String[] champs : lireLignes(section)) {
						Profil profil = new Profil();
						profil.setId(Long.valueOf(champs[0]));
						profils.add(profil);
					}
					reponse.setProfils(profils);
					break;
				case ZONES_SENSIBLES:
					List<ZoneSensible> zones = new ArrayList<>();
					for (String[] champs : lireLignes(section)) {
						ZoneSensible zone = new ZoneSensible();
						zone.setId(champs[0]);
						zone.setRoute(champs[1]);
						zone.setPrDebut(Integer.parseInt(champs[2]));
						zone.setAbscisseDebut(Integer.parseInt(champs[3]));
						zone.setPrFin(Integer.parseInt(champs[4]));
						zone.setAbscisseFin(Integer.parseInt(champs[5]));
						zone.setCote(champs[6].isEmpty() ? null : champs[6]);
						zone.setCodeType(Integer.parseInt(champs[7]));
						zone.setIdReseau(champs[8].isEmpty() ? null : champs[8]);
						zone.setDesactivee(Boolean.parseBoolean(champs[9]));
						zones.add(zone);
					}
					Map<String, Object> donneesMetiers = new HashMap<>();
					donneesMetiers.put(ConstantesPrismCommun.CONFIG_ZONES_SENSIBLES, zones);
					reponse.setDonneesMetiers(donneesMetiers);
					break;
				case CONFIGURATION:
					Map<String, String> configuration = new HashMap<>();
					Properties proprietes = lireProprietes(CONFIGURATION);
					for (String cle : proprietes.stringPropertyNames()) {
						configuration.put(cle, proprietes.getProperty(cle));
					}
					reponse.setConfiguration(configuration);
					break;
				default:
					reponse.setLibelleZone(lireProprietes(SERVEUR).getProperty("libelleZone"));
			}
		}
		reponse.setDerniereMiseAJour(derniere);
		return reponse;
	}

	/**
	 * Dechiffre le mot de passe et le verifie en se liant a l'annuaire LDAP de la configuration.
	 *
	 * @return null si l'annuaire est injoignable (comme le vrai serveur), sinon ok ou non
	 */
	private AuthentificationReponse authentifier(AuthentificationRequete requete) throws IOException {
		AuthentificationReponse reponse = new AuthentificationReponse();
		String motDePasse;
		try {
			byte[] octets = Base64.getDecoder().decode(requete.getHashMdp());
			Cipher cipher = Cipher.getInstance(Encryption.ALGORITHME);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Encryption.CLE_PARTAGEE.getBytes(StandardCharsets.UTF_8), "AES"),
					new GCMParameterSpec(Encryption.TAILLE_TAG, octets, 0, Encryption.TAILLE_IV));
			motDePasse = new String(cipher.doFinal(octets, Encryption.TAILLE_IV, octets.length - Encryption.TAILLE_IV), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return reponse;
		}
		boolean connu = false;
		for (String[] champs : lireLignes("utilisateurs.txt")) {
			connu |= champs[0].equals(requete.getLogin());
		}
		if (!connu) {
			return reponse;
		}
		Properties configuration = lireProprietes(CONFIGURATION);
		boolean ldaps = MetierCommun.getBoolean(configuration.getProperty(ConstantesPrismCommun.CONFIG_LDAPS), ConstantesPrismCommun.CONFIG_LDAPS_DEFAUT);
		String dn = configuration.getProperty(ConstantesPrismCommun.CONFIG_LDAP_SECURITY_PRINCIPAL_PATTERN, "")
				.replace(ConstantesPrismCommun.CONFIG_LDAP_CHAMP_LOGIN, requete.getLogin())
				.replace(ConstantesPrismCommun.CONFIG_LDAP_CHAMP_DOMAIN, configuration.getProperty(ConstantesPrismCommun.CONFIG_LDAP_DOMAIN, ""));
		try (LDAPConnection connexion = new LDAPConnection(
				ldaps ? new SSLUtil().createSSLSocketFactory() : SocketFactory.getDefault(),
				configuration.getProperty(ConstantesPrismCommun.CONFIG_LDAP_HOST),
				Integer.parseInt(configuration.getProperty(ConstantesPrismCommun.CONFIG_LDAP_PORT, ldaps ? "636" : "389")))) {
			connexion.bind(dn, motDePasse);
			reponse.setOk(true);
		} catch (LDAPException e) {
			if (e.getResultCode() == ResultCode.CONNECT_ERROR || e.getResultCode() == ResultCode.SERVER_DOWN) {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
		return reponse;
	}

	/**
	 * Enregistre la main courante recue dans mainscourantes/&lt;id&gt;.ser.
	 */
	private MainCouranteReponse recevoirMainCourante(MainCourante mc) throws IOException {
		File repertoire = new File(dossier, MAINS_COURANTES);
		repertoire.mkdirs();
		// ecrite a cote puis mise en place : un lecteur ne voit jamais de fichier a moitie ecrit
		File temporaire = File.createTempFile(mc.getId() + "-", ".tmp", repertoire);
		try (ObjectOutputStream sortie = new ObjectOutputStream(new FileOutputStream(temporaire))) {
			sortie.writeObject(mc);
		}
		Files.move(temporaire.toPath(), new File(repertoire, mc.getId() + ".ser").toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		return mainCourante(mc);
	}

	/**
	 * @return la main courante mise en forme : prise de service, une entree par ligne enregistree
	 * (type en gras, niveau eleve en rouge), fin de service
	 */
	private MainCouranteReponse mainCourante(MainCourante mc) {
		MainCouranteReponse reponse = new MainCouranteReponse();
		List<MainCouranteReponse.EntreeDeMainCourante> entrees = new ArrayList<>();
		if (mc != null) {
			entrees.add(entree(reponse, mc.getDateDebut(), "<b>Prise de service</b> " + html(mc.getCodeUtilisateur() + ", v\u00e9hicule " + mc.getCodeVehicule())));
			for (MainCourante.Entree ligne : mc.getEntrees()) {
				String valeur = "<b>" + html(ligne.getType()) + "</b> " + html(ligne.getValeur());
				entrees.add(entree(reponse, ligne.getDate(), ligne.getNiveau() >= 2 ? "<font color=\"#c00000\">" + valeur + "</font>" : valeur));
			}
			if (mc.getDateFin() > 0) {
				entrees.add(entree(reponse, mc.getDateFin(), "<b>Fin de service</b>"));
			}
		}
		reponse.setValeurs(entrees);
		return reponse;
	}

	private static MainCouranteReponse.EntreeDeMainCourante entree(MainCouranteReponse reponse, long date, String valeur) {
		MainCouranteReponse.EntreeDeMainCourante entree = reponse.new EntreeDeMainCourante();
		entree.date = date;
		entree.valeur = valeur;
		return entree;
	}

	private static String html(String texte) {
		return String.valueOf(texte).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static Delegation delegation(String nom, String centres) {
		if (nom.isEmpty()) {
			return null;
		}
		Delegation delegation = new Delegation();
		delegation.setNom(nom);
		List<Centre> liste = new ArrayList<>();
		for (String centre : centres.isEmpty() ? new String[0] : centres.split(",")) {
			liste.add(centre(centre));
		}
		delegation.setCentres(liste);
		return delegation;
	}

	private static Centre centre(String nom) {
		if (nom.isEmpty()) {
			return null;
		}
		Centre centre = new Centre();
		centre.setNom(nom);
		return centre;
	}

	private List<String[]> lireLignes(String section) throws IOException {
		List<String[]> lignes = new ArrayList<>();
		for (String ligne : Files.readAllLines(new File(dossier, section).toPath(), StandardCharsets.UTF_8)) {
			if (!ligne.trim().isEmpty() && !ligne.startsWith("#")) {
				lignes.add(ligne.trim().split(";", -1));
			}
		}
		return lignes;
	}

	private Properties lireProprietes(String section) throws IOException {
		Properties proprietes = new Properties();
		File fichier = new File(dossier, section);
		if (fichier.exists()) {
			try (Reader entree = new InputStreamReader(new FileInputStream(fichier), StandardCharsets.UTF_8)) {
				proprietes.load(entree);
			}
		}
		return proprietes;
	}
}
