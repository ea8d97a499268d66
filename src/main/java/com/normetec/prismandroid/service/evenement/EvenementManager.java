/*
 * Keeps Evenement objects in one SQLite table, one row per event: the id, module code and finished
 * flag are stored as their own columns so that rows can be filtered in SQL, and the whole object
 * is stored as a Java-serialized blob. Writes go through sauvegarder, which serializes the event
 * and upserts the row by id. Reads go through lire, which fetches only the blob column in rowid
 * order and deserializes each row. Every public method is synchronized on the instance, and
 * EvenementManagerFactory hands out one instance built on the application context.
 */
package com.normetec.prismandroid.service.evenement;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.normetec.prismandroid.model.evenements.Evenement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Evenements de la tablette, gardes dans une base SQLite : une ligne par evenement (son identifiant,
 * son module metier, termine ou non, et l'evenement serialise).
 */
public class EvenementManager extends SQLiteOpenHelper {

	private static final String LOGCAT_TAG = "EvenementManager";

	public static final String NOM_BASE = "evenements.db";

	private static final String TABLE = "evenement";

	private final Context context;

	EvenementManager(Context context) {
		// Schema version 1: raising it runs onUpgrade, which drops every stored event.
		super(context, NOM_BASE, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The id primary key is what lets CONFLICT_REPLACE in sauvegarder find an existing row;
		// module and termine copy fields of the object so queries never need to deserialize it.
		db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, module INTEGER, termine INTEGER, donnees BLOB)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int ancienneVersion, int nouvelleVersion) {
		// Nothing is migrated: the old rows are lost and an empty table is created.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	/**
	 * Ajoute l'evenement, ou le remplace s'il existe deja (meme identifiant).
	 */
	public synchronized void sauvegarder(Evenement evenement) {
		ContentValues valeurs = new ContentValues();
		valeurs.put("id", evenement.getId());
		valeurs.put("module", evenement.getCodeModuleMetier());
		// SQLite has no boolean type, so 1 or 0 is stored; getEvenementsEnCours matches termine =
		// 0.
		valeurs.put("termine", evenement.estTermine() ? 1 : 0);
		valeurs.put("donnees", serialiser(evenement));
		// REPLACE deletes the conflicting row and inserts a new one with a new rowid, so a resaved
		// event moves to the end of the read order: save A, save B, save A again, and lire returns
		// B then A.
		getWritableDatabase().insertWithOnConflict(TABLE, null, valeurs, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * @return l'evenement de cet identifiant, ou null
	 */
	public synchronized Evenement getEvenement(String id) {
		List<Evenement> evenements = lire("id = ?", id);
		// The id is the primary key, so there is at most one row; a row whose blob cannot be read
		// also gives null.
		return evenements.isEmpty() ? null : evenements.get(0);
	}

	/**
	 * @return les evenements non termines du module metier
	 */
	public synchronized List<Evenement> getEvenementsEnCours(int codeModuleMetier) {
		return lire("module = ? AND termine = 0", String.valueOf(codeModuleMetier));
	}

	/**
	 * @return tous les evenements
	 */
	public synchronized List<Evenement> getEvenements() {
		return lire(null);
	}

	public synchronized void supprimerEvenements() {
		getWritableDatabase().delete(TABLE, null, null);
	}

	/**
	 * Efface la base ; elle est recreee vide au prochain acces.
	 */
	public synchronized void resetBD() {
		// The helper is closed before the file is deleted so that no open handle remains; the next
		// getReadableDatabase or getWritableDatabase call recreates the table through onCreate.
		close();
		context.deleteDatabase(NOM_BASE);
	}

	private List<Evenement> lire(String selection, String... arguments) {
		List<Evenement> evenements = new ArrayList<Evenement>();
		// Ordering by rowid returns events in the order of their latest write.
		try (Cursor curseur = getReadableDatabase().query(TABLE, new String[] { "donnees" }, selection, arguments, null, null, "rowid")) {
			while (curseur.moveToNext()) {
				// An unreadable blob, for example after a change to the Evenement class, is logged
				// and skipped, and the other rows are still returned.
				try (ObjectInputStream entree = new ObjectInputStream(new ByteArrayInputStream(curseur.getBlob(0)))) {
					evenements.add((Evenement) entree.readObject());
				} catch (IOException | ClassNotFoundException e) {
					Log.e(LOGCAT_TAG, "Evenement illisible", e);
				}
			}
		}
		return evenements;
	}

	private static byte[] serialiser(Evenement evenement) {
		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		try (ObjectOutputStream sortie = new ObjectOutputStream(octets)) {
			sortie.writeObject(evenement);
		} catch (IOException e) {
			// The checked exception is turned into an unchecked one, so sauvegarder throws and
			// writes nothing.
			throw new IllegalStateException(e);
		}
		return octets.toByteArray();
	}
}
