/*
 * Listens for ACTION_RELEVE_SALEUSE broadcasts while the service exists. It keeps only the
 * broadcasts whose sender address, and model when one is configured, match the settings. Each
 * accepted broadcast becomes a DonneesSaleuse that replaces the latest reading. Bound clients read
 * that reading through SaleuseBinder. The receiver is registered in onCreate and removed in
 * onDestroy, so readings are collected only during the service's lifetime.
 */
package com.normetec.prismandroid.service.saleuse;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.normetec.prismandroid.model.DonneesSaleuse;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.preferences.IConfigurationControleur;

import gls.outils.GLS;

/**
 * Service lie qui garde les derniers releves meteo de la saleuse choisie dans les reglages (adresse
 * getSaleuseBtAdress, modele getModeleSaleuse quand il est renseigne). La saleuse envoie chaque releve
 * dans une Intent ACTION_RELEVE_SALEUSE.
 */
public class SaleuseService extends Service {

	private static final String LOGCAT_TAG = "SaleuseService";

	public static final String ACTION_RELEVE_SALEUSE = "com.normetec.prismandroid.saleuse.RELEVE";
	public static final String EXTRA_ADRESSE = "adresse";
	public static final String EXTRA_MODELE = "modele";
	public static final String EXTRA_TEMPERATURE_AIR = "temperatureAir";
	public static final String EXTRA_TEMPERATURE_POINT_ROSEE = "temperaturePointRosee";
	public static final String EXTRA_TEMPERATURE_SOL = "temperatureSol";
	public static final String EXTRA_TAUX_HUMIDITE = "tauxHumidite";

	private final SaleuseBinder binder = new SaleuseBinder();
	/**
	 * Written by the receiver and read through the binder, possibly from another thread; volatile
	 * makes each newly built reading visible to readers, and a reading is replaced as a whole
	 * rather than changed in place.
	 */
	private volatile DonneesSaleuse derniereDonnee;

	private final BroadcastReceiver receptionReleve = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			IConfigurationControleur configuration = ConfigurationControleurFactory.getInstance();
			String modele = configuration.getModeleSaleuse();
			// A reading is dropped when the saleuse is not in use, when the address differs, or
			// when a model is configured and differs; with no model configured, any model from the
			// right address is accepted.
			if (!configuration.isSaleuseUtilisee() || !GLS.egal(configuration.getSaleuseBtAdress(), intent.getStringExtra(EXTRA_ADRESSE))
					|| (!GLS.estVide(modele) && !GLS.egal(modele, intent.getStringExtra(EXTRA_MODELE)))) {
				Log.d(LOGCAT_TAG, "Releve ignore de " + intent.getStringExtra(EXTRA_ADRESSE));
				return;
			}
			DonneesSaleuse donnee = new DonneesSaleuse();
			// init sets the defaults that each getFloatExtra below falls back to, so a field
			// missing from the intent keeps its init value.
			donnee.init();
			donnee.setTemperatureAir(intent.getFloatExtra(EXTRA_TEMPERATURE_AIR, donnee.getTemperatureAir()));
			donnee.setTemperaturePointRose(intent.getFloatExtra(EXTRA_TEMPERATURE_POINT_ROSEE, donnee.getTemperaturePointRose()));
			donnee.setTemperatureSol(intent.getFloatExtra(EXTRA_TEMPERATURE_SOL, donnee.getTemperatureSol()));
			donnee.setTauxHumidite(intent.getFloatExtra(EXTRA_TAUX_HUMIDITE, donnee.getTauxHumidite()));
			derniereDonnee = donnee;
		}
	};

	/**
	 * Acces aux releves de la saleuse.
	 */
	public class SaleuseBinder extends Binder {
		/**
		 * @return le dernier releve recu, null avant le premier
		 */
		public DonneesSaleuse getDerniereDonnee() {
			return derniereDonnee;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// RECEIVER_NOT_EXPORTED restricts delivery to broadcasts sent from within this app.
		registerReceiver(receptionReleve, new IntentFilter(ACTION_RELEVE_SALEUSE), Context.RECEIVER_NOT_EXPORTED);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receptionReleve);
		super.onDestroy();
	}
}
