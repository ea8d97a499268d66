package com.normetec.prismandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismcentral.stub.ServeurPrismStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import symelin.CarteExemple;
import symelin.android.CartoInfo;
import symelin.localisation.LocalisationTempsReel;
import symelin.localisation.MetierLocalisation;

/**
 * Le programme tel que les tests le montent (Robolectric) : singletons remis a zero, serveur PRISM
 * (stand-in), service de localisation du manifeste lie, carte de CarteExemple, boucle principale.
 */
public final class ProgrammeDeTest {

	private ProgrammeDeTest() {
	}

	/** Demarrage de l'application : les singletons du programme seront recrees au prochain appel. */
	public static void reinitialiserSingletons() throws ReflectiveOperationException {
		for (Field instance : new Field[] { IdentificationControleurFactory.class.getDeclaredField("instance"), ScoopUtils.class.getDeclaredField("instance"),
				EvenementManagerFactory.class.getDeclaredField("instance"), LocalisationTempsReel.class.getDeclaredField("localisaitonTempsReel") }) {
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	/**
	 * Demarre le serveur (stand-in) sur une copie des donnees d'exemple, la preference "serveur"
	 * pointee sur lui.
	 *
	 * @param clesValeurs cle, valeur, ... de la configuration qu'il envoie
	 */
	public static ServeurPrismStub demarrerServeur(String... clesValeurs) throws Exception {
		ServeurPrismStub serveur = ServeurPrismStub.demarrerPourTest(RuntimeEnvironment.getApplication());
		for (int i = 0; i < clesValeurs.length; i += 2) {
			serveur.setConfiguration(clesValeurs[i], clesValeurs[i + 1]);
		}
		return serveur;
	}

	/** Cree le service de localisation et le rend a bindService. */
	public static LocalisationService.LocalisationBinder lierLocalisation() {
		Application app = RuntimeEnvironment.getApplication();
		Intent lien = new Intent(app, LocalisationService.class);
		LocalisationService.LocalisationBinder binder = (LocalisationService.LocalisationBinder) Robolectric.buildService(LocalisationService.class).create().get().onBind(lien);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(lien, new ComponentName(app, LocalisationService.class), binder);
		return binder;
	}

	/** Cree la carte de CarteExemple au chemin du programme (ce qui charge la configuration du serveur). */
	public static void creerCarte() throws Exception {
		CarteExemple.creer(MetierLocalisation.getDatabaseName(CartoInfo.VECTORIELLE, "_v" + PrismUtils.getCartoVectorielleVersion()));
	}

	/** Execute ce qui attend sur la boucle principale. */
	public static void laisserTourner() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Avance l'horloge de la boucle principale de ms millisecondes. */
	public static void laisserTourner(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
