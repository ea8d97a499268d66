package symelin.donctr;

import android.content.Context;

import java.io.File;
import java.util.List;

/**
 * Une table du fichier carte SQLite au format courant. Les géométries y sont linéaires, sauf
 * si setGeometryType('s') les déclare surfaciques : un point dans une surface est alors à
 * distance 0, sinon la distance se mesure à son contour.
 */
public class FichierDonContSqlite extends FichierDonContSql {

	/**
	 * @param context
	 *            contexte de l'application ; le fichier est ouvert par son chemin
	 */
	public FichierDonContSqlite(Context context, File fichier, String table, int epsg, String cle, List<String> invisibles) {
		super(fichier, table, epsg, cle, invisibles);
		typeGeometrie = 'l';
	}

	public void setGeometryType(char typeGeometrie) {
		this.typeGeometrie = typeGeometrie;
	}
}
