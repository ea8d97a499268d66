package com.normetec.prismandroid.service.saleuse;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in de la saleuse du vehicule (un appareil) : envoie ses releves meteo a SaleuseService par
 * le lien que le service lit, une Intent ACTION_RELEVE_SALEUSE reservee a l'application.
 */
public class SaleuseStub {

	private final Context context;
	private final String adresse;
	private final String modele;

	/**
	 * @param adresse adresse Bluetooth de la saleuse
	 * @param modele  modele de la saleuse
	 */
	public SaleuseStub(Context context, String adresse, String modele) {
		this.context = context;
		this.adresse = adresse;
		this.modele = modele;
	}

	/**
	 * Envoie un releve : temperatures de l'air, du point de rosee et du sol (degres), humidite (%).
	 */
	public void envoyerReleve(float temperatureAir, float temperaturePointRosee, float temperatureSol, float tauxHumidite) {
		Intent intent = new Intent(SaleuseService.ACTION_RELEVE_SALEUSE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(SaleuseService.EXTRA_ADRESSE, adresse);
		intent.putExtra(SaleuseService.EXTRA_MODELE, modele);
		intent.putExtra(SaleuseService.EXTRA_TEMPERATURE_AIR, temperatureAir);
		intent.putExtra(SaleuseService.EXTRA_TEMPERATURE_POINT_ROSEE, temperaturePointRosee);
		intent.putExtra(SaleuseService.EXTRA_TEMPERATURE_SOL, temperatureSol);
		intent.putExtra(SaleuseService.EXTRA_TAUX_HUMIDITE, tauxHumidite);
		context.sendBroadcast(intent);
	}
}
