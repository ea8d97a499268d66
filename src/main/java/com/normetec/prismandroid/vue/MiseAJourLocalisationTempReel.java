package com.normetec.prismandroid.vue;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.service.zonesensible.ZoneSensibleAProximite;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.tallevio.scooptablette.beans.VehiclePosition;

import symelin.localisation.LocalisationTempsReel;

/**
 * Tient a jour, chaque seconde, la localisation temps reel et les zones sensibles devant le vehicule
 * depuis la derniere position retenue par ScoopService.
 */
public class MiseAJourLocalisationTempReel {

	private static final String LOGCAT_TAG = "MiseAJourLocalisationTempReel";

	/** Periode de mise a jour (ms). */
	private static final long INTERVALLE = 1000;

	private final Handler handler;
	private VehiclePosition dernierePositionTraitee;
	private ZoneSensibleAProximite zoneSensibleAProximite;
	private final Runnable miseAJour = new Runnable() {
		@Override
		public void run() {
			miseAJour();
			handler.postDelayed(this, INTERVALLE);
		}
	};

	public MiseAJourLocalisationTempReel(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void lancer() {
		handler.post(miseAJour);
	}

	public void stop() {
		handler.removeCallbacks(miseAJour);
	}

	/**
	 * @return les zones sensibles devant le vehicule a la derniere mise a jour, null si aucune n'a ete cherchee
	 */
	public ZoneSensibleAProximite getZoneSensibleAProximite() {
		return zoneSensibleAProximite;
	}

	void miseAJour() {
		ScoopService service = ScoopService.getInstance();
		VehiclePosition vehiclePosition = service != null ? service.getVehiclePosition() : null;
		if (vehiclePosition == null || vehiclePosition == dernierePositionTraitee) {
			return;
		}
		dernierePositionTraitee = vehiclePosition;
		Position position = new Position();
		position.setX((float) vehiclePosition.getLon());
		position.setY((float) vehiclePosition.getLat());
		position.setDate(System.currentTimeMillis());
		position.setVitesse(vehiclePosition.getSpeed());
		position.setCap((float) vehiclePosition.getHeading());
		try {
			LocalisationTempsReel localisationTempsReel = LocalisationTempsReel.getInstance();
			localisationTempsReel.miseAJourLocalisation(position);
			zoneSensibleAProximite = PrismUtils.estGestionZoneSensible() ? localisationTempsReel.miseAJourZoneOmbre(position, Boolean.FALSE) : null;
		} catch (Exception e) {
			// Sans fichier carte lisible, la position suivante sera essayee.
			Log.e(LOGCAT_TAG, "Mise a jour de la localisation impossible", e);
		}
	}
}
