/*
 * Builds a text sheet for one event, or for every event on the tablet when none is chosen. The
 * static afficher stores the event in a static field and then starts the activity. onCreate reads
 * that field to choose between a one-item list and the manager's full list. clear resets the field
 * so that the next opening shows the list. Each event becomes one block of lines: reference and
 * id, dates, place, then each stored value. A blank line separates the blocks.
 */
package com.normetec.prismandroid.vue.visu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.tallevio.prismandroid.R;

import gls.outils.GLSDate;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Fiche d'un evenement ; sans evenement choisi, la liste des evenements de la tablette.
 */
public class VisuEvenementsActivity extends Activity {

	/** Evenement a afficher, null pour la liste. */
	private static Evenement evenement;

	/**
	 * Ouvre la fiche de l'evenement.
	 */
	public static void afficher(Context context, Evenement evenementAAfficher) {
		// The field must be set before startActivity because onCreate reads it. It stays set after
		// the screen closes, until clear is called.
		evenement = evenementAAfficher;
		Intent intent = new Intent(context, VisuEvenementsActivity.class);
		// Android needs FLAG_ACTIVITY_NEW_TASK when a context that is not an Activity starts an
		// activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Oublie l'evenement choisi (fin de mission).
	 */
	public static void clear() {
		evenement = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visu_evenements);
		// A chosen event wins over the list. With null, the manager supplies every event.
		List<Evenement> evenements = evenement != null ? Collections.singletonList(evenement) : EvenementManagerFactory.getInstance(this).getEvenements();
		StringBuilder texte = new StringBuilder();
		for (Evenement e : evenements) {
			texte.append(e.getIdReference()).append(" (").append(e.getId()).append(")\n");
			// The end date is added only for a finished event, giving "start - end".
			texte.append(date(e.getDateDebut())).append(e.estTermine() ? " - " + date(e.getDateFin()) : "").append('\n');
			// A null commune, axe or PR prints as empty text, so the line keeps its two spaces.
			texte.append(e.getCommune() == null ? "" : e.getCommune()).append(' ').append(e.getAxe() == null ? "" : e.getAxe())
					.append(' ').append(e.getPr() == null ? "" : e.getPr()).append('\n');
			for (Map.Entry<String, String> valeur : e.getValeurs().entrySet()) {
				texte.append(valeur.getKey()).append(" : ").append(valeur.getValue()).append('\n');
			}
			texte.append('\n');
		}
		((TextView) findViewById(R.id.visu_evenements_texte)).setText(texte);
	}

	/**
	 * Turns milliseconds into a Calendar in the default time zone before PrismUtils formats it.
	 */
	private static String date(long ms) {
		return PrismUtils.toString(GLSDate.toDate(ms));
	}
}
