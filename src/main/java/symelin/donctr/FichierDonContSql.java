package symelin.donctr;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygonal;
import org.locationtech.jts.geom.PrecisionModel;
import org.locationtech.jts.index.strtree.STRtree;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKBReader;
import org.locationtech.jts.linearref.LengthIndexedLine;

import symelin.Enregistrement;
import symelin.IFichierCont;
import symelin.IFichierDon;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Une table du fichier carte SQLite (ancien format) : géométries et attributs de ses entités.
 * <p>
 * La table a une clé entière (le numéro d'entité), des colonnes attributaires et une colonne
 * "Geometry" en WKB, en coordonnées de la carte (mètres, UTM). Les géométries sont lues et
 * indexées à l'ouverture ; les attributs sont lus à la demande, le fichier n'est ouvert que le
 * temps d'une lecture. Une surface compte à distance 0 pour un point qui est dedans.
 */
public class FichierDonContSql implements IFichierCont, IFichierDon {

	private static final String COLONNE_GEOMETRIE = "Geometry";

	private final File fichier;
	private final String table;
	private final String cle;
	private final List<String> invisibles;
	/** 's' : les surfaces sont des zones ; 'l' : elles comptent par leur contour ; 0 : comme stockées */
	protected char typeGeometrie;
	private final GeometryFactory fabrique;
	private final Map<Integer, Geometry> geometries = new HashMap<>();
	private final STRtree index = new STRtree();

	public FichierDonContSql(File fichier, String table, int epsg, String cle, List<String> invisibles) {
		this.fichier = fichier;
		this.table = table;
		this.cle = cle;
		this.invisibles = invisibles;
		fabrique = new GeometryFactory(new PrecisionModel(), epsg);
		SQLiteDatabase base = SQLiteDatabase.openDatabase(fichier.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		WKBReader lecteur = new WKBReader(fabrique);
		Cursor c = base.rawQuery("SELECT \"" + cle + "\", \"" + COLONNE_GEOMETRIE + "\" FROM \"" + table + "\"", null);
		try {
			while (c.moveToNext()) {
				if (!c.isNull(1)) {
					Geometry geometrie = lecteur.read(c.getBlob(1));
					geometries.put(c.getInt(0), geometrie);
					index.insert(geometrie.getEnvelopeInternal(), c.getInt(0));
				}
			}
		} catch (ParseException e) {
			throw new IllegalArgumentException("Géométrie illisible dans " + table + " (" + fichier + ")", e);
		} finally {
			c.close();
			base.close();
		}
	}

	@Override
	public int[] getAllNumEntXYPlusProche(double x, double y, double tolerance) {
		Vector<Integer> nums = (Vector<Integer>) getAllNumEntXYAndDistance(x, y, tolerance)[0];
		int[] resultat = new int[nums.size()];
		for (int i = 0; i < resultat.length; i++) {
			resultat[i] = nums.get(i);
		}
		return resultat;
	}

	@Override
	public Object[] getAllNumEntXYAndDistance(double x, double y, double tolerance) {
		Point point = fabrique.createPoint(new Coordinate(x, y));
		Map<Integer, Double> trouves = new HashMap<>();
		for (Object o : index.query(new Envelope(x - tolerance, x + tolerance, y - tolerance, y + tolerance))) {
			Geometry geometrie = geometries.get(o);
			if (typeGeometrie == 'l' && geometrie instanceof Polygonal) {
				geometrie = geometrie.getBoundary();
			}
			double distance = geometrie.distance(point);
			if (distance <= tolerance) {
				trouves.put((Integer) o, distance);
			}
		}
		Vector<Integer> nums = new Vector<>(trouves.keySet());
		nums.sort(Comparator.comparing((Integer n) -> trouves.get(n)).thenComparing(n -> n));
		Vector<Double> distances = new Vector<>();
		for (Integer num : nums) {
			distances.add(trouves.get(num));
		}
		return new Object[] { nums, distances };
	}

	/**
	 * Distance le long du tronçon num, depuis son premier sommet jusqu'au point du tronçon le plus proche de (x, y).
	 */
	public double distanceDeutTroncon(int num, double x, double y) {
		return new LengthIndexedLine(geometries.get(num)).project(new Coordinate(x, y));
	}

	/**
	 * Valeurs visibles dans l'ordre des colonnes, sans la clé ni les invisibles ; NULL donne "".
	 */
	@Override
	public Enregistrement getEnreg(int num) {
		SQLiteDatabase base = SQLiteDatabase.openDatabase(fichier.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = base.rawQuery("SELECT * FROM \"" + table + "\" WHERE \"" + cle + "\" = ?", new String[] { String.valueOf(num) });
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			List<String> valeurs = new ArrayList<>();
			for (int i = 0; i < c.getColumnCount(); i++) {
				if (!cle.equals(c.getColumnName(i)) && !invisibles.contains(c.getColumnName(i))) {
					valeurs.add(c.isNull(i) ? "" : c.getString(i));
				}
			}
			return new Enregistrement(num, valeurs.toArray(new String[0]));
		} finally {
			c.close();
			base.close();
		}
	}
}
