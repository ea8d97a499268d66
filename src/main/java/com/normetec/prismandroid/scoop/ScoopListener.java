package com.normetec.prismandroid.scoop;

import com.tallevio.scooptablette.beans.ScoopCircuit;
import com.tallevio.scooptablette.beans.ScoopEvent;
import com.tallevio.scooptablette.beans.ScoopSensorData;
import com.tallevio.scooptablette.beans.ScoopUser;
import com.tallevio.scooptablette.beans.ScoopVehicle;
import com.tallevio.scooptablette.beans.VehiclePosition;

/**
 * Recoit les messages de SCOOP, sur le thread principal (voir ScoopConnectionImpl).
 */
public interface ScoopListener {

	void onVehiclePositionUpdate(VehiclePosition vehiclePosition);

	void onActivityChanged(int activityId);

	/** @param fromPrism true si le changement vient de PRISM, qui a deja change de mission */
	void onActivityChanged(int activityId, boolean fromPrism);

	/** @param scoopUser null quand l'agent se deconnecte de SCOOP */
	void onUserChanged(ScoopUser scoopUser);

	void onCircuitChanged(ScoopCircuit scoopCircuit);

	void onVehicleChanged(ScoopVehicle scoopVehicle);

	void onApplicationMustExit();

	/** @param openMetierApp true pour ouvrir la fiche de l'evenement dans PRISM */
	void onEventCreated(ScoopEvent scoopEvent, boolean openMetierApp);

	void onPauseBegin(String motif);

	void onPauseEnd();

	void onMetierEventEditionAsked(String tabletId);

	void onMetierEventCancellationRequested(String tabletId);

	/** @param x longitude, @param y latitude */
	void onMetierEventPositionEdited(String tabletId, double x, double y);

	void onSensorDataUpdate(ScoopSensorData sensorData);

	/** @param x longitude, @param y latitude */
	void onMetierEventCreateFromScoop(String refId, double x, double y, boolean openEventView);

	void onKeepAlive(int number);

	/** @param ccodeInt numero du CCH, -1 pour aucun */
	void onCCHChanged(int ccodeInt);

	void onDayBookAsked();

	void onBarreauVHEditAsked();

	/** Demande la localisation du point (x longitude, y latitude), rendue avec requestId. */
	void onCalculerPosition(long requestId, double x, double y);
}
