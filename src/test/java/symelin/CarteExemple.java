package symelin;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import commun.UnPoint;

import org.locationtech.jts.io.WKBWriter;
import org.locationtech.jts.io.WKTReader;

import java.io.File;

/**
 * Fichier carte des tests, en UTM 30N (WKB) : la commune TESTVILLE, carré de 2 km
 * (609000..611000, 5230000..5232000) ; le tronçon 1, route D123 (attribut 1), de 609000 à 610000
 * au nord 5230700, PR 12 et abscisse 80 à son début, sans liste de PR ; le tronçon 2, route D7
 * (attribut 12 seulement), de 609000 5231500 à 610000 5231500 puis 610000 5232500, PR 12 à son
 * début et la liste de PR "12;13;13+500" à "0;350;800" m.
 */
public class CarteExemple {

	/** Milieu de la route D123 (609500 5230700, abscisse 12+580) en WGS84 : x longitude, y latitude. */
	public static final UnPoint MILIEU_D123 = wgs84(609500, 5230700);

	public static void creer(File carte) throws Exception {
		carte.getParentFile().mkdirs();
		SQLiteDatabase base = SQLiteDatabase.openOrCreateDatabase(carte, null);
		base.execSQL("CREATE TABLE zonecommune (PK_UID INTEGER PRIMARY KEY, nom TEXT, Geometry BLOB)");
		inserer(base, "zonecommune", 1, "POLYGON ((609000 5230000, 611000 5230000, 611000 5232000, 609000 5232000, 609000 5230000))", "nom", "TESTVILLE");
		StringBuilder colonnes = new StringBuilder("CREATE TABLE class2 (PK_UID INTEGER PRIMARY KEY, id INTEGER");
		for (int i = 0; i < 17; i++) {
			colonnes.append(", a").append(i).append(i == 13 ? " INTEGER" : " TEXT");
		}
		base.execSQL(colonnes + ", Geometry BLOB)");
		inserer(base, "class2", 1, "LINESTRING (609000 5230700, 610000 5230700)", "id", 7, "a1", "D123", "a13", 12, "a14", "80");
		inserer(base, "class2", 2, "LINESTRING (609000 5231500, 610000 5231500, 610000 5232500)", "a12", "D7", "a6", "12;13;13+500", "a7", "0;350;800", "a13", 12, "a14", "0");
		base.close();
	}

	/** @return le point WGS84 (x longitude, y latitude) du point UTM 30N donné, par approximations successives */
	public static UnPoint wgs84(double est, double nord) {
		UnPoint p = new UnPoint(-1.7, 47.2);
		for (int i = 0; i < 8; i++) {
			UnPoint utm = p.toUTM(30);
			p.x += (est - utm.x) / (111320 * Math.cos(Math.toRadians(p.y)));
			p.y += (nord - utm.y) / 111320;
		}
		return p;
	}

	private static void inserer(SQLiteDatabase base, String table, int cle, String wkt, Object... valeurs) throws Exception {
		ContentValues cv = new ContentValues();
		cv.put("PK_UID", cle);
		cv.put("Geometry", new WKBWriter().write(new WKTReader().read(wkt)));
		for (int i = 0; i < valeurs.length; i += 2) {
			cv.put((String) valeurs[i], valeurs[i + 1].toString());
		}
		base.insert(table, null, cv);
	}
}
