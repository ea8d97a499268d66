/*
 * Declares the export operations that turn lists of domain beans (mowing and survey filters, MCIG
 * items, road-diagram, week and bar statistics, situations) into an InputStream for a requested
 * format string, and nests FORMATS, the catalogue of format labels. FORMATS builds each label as
 * text, then " - ", then a format code. It groups the labels into per-nature lists that getListe
 * returns. A caller recovers the file type of a label from its trailing characters through
 * getExtension and the est* checks.
 */
package com.normetec.prismcentral.data;

import com.normetec.prismandroid.IFiltreFauchage;
import com.normetec.prismandroid.IFiltreReleve;
import com.normetec.prismbirtbean.SyntheseTableauBordStatistiqueSchemaRoutierBean;
import com.normetec.prismcentral.beans.BarreauVHHisto;
import com.normetec.prismcentral.beans.MCIG;
import com.normetec.prismcentral.beans.PrismCentralUser;
import com.normetec.prismcentral.beans.StatTronconBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IExportService {
	/**
	 * Fixed to a single line feed, so it does not follow the platform line separator.
	 */
	public static final String SAUTDELIGNE_FICHIER_EXPORT = "\n";

	public List<String> getFauchageExportFormat();
	public List<String> getMCIGExportFormat();
	public List<String> getSchemaRoutierExportFormat();

	public InputStream exportFauchage(List<IFiltreFauchage> listereleve, String format);
	public InputStream exportFauchageHisto(List<SyntheseTableauBordStatistiqueSchemaRoutierBean> statHistoSchemaRoutier, String format,
			Map<String, Object> parameterMap, String codeCouche, String unite, String libelle);

	public InputStream exportSchemaRoutierHisto(List<SyntheseTableauBordStatistiqueSchemaRoutierBean> statHistoSchemaRoutier, String format,
			Map<String, Object> parameterMap, String codeCouche, String unite);
	public InputStream exportSchemaRoutierHistoriqueSemaine(List<StatTronconBean> statsSemaine, String format,
			Map<String, Object> parameterMap, String codeCouche, String unite);

	/**
	 * The two overloads differ in scope: this one takes one zone id with a date and an end date,
	 * the next a list of zone ids with a start and an end date; both take the same zonesEtam map.
	 */
	public InputStream exportBarreauVHHisto(List<BarreauVHHisto> statBarreauVHHisto, String format, Map<String, Object> parameterMap,
			String codeCouche, String idZone, Date date, Date endDate, HashMap<String, String> zonesEtam);
	public InputStream exportBarreauVHHisto(List<BarreauVHHisto> statBarreauVHHisto, String format, Map<String, Object> parameterMap,
			String codeCouche, List<String> idZones, Date startDate, Date endDate, HashMap<String, String> zonesEtam);

	public InputStream exportMCIG(List<MCIG> lifiltremcig, String format);
	public InputStream exportReleve(List<IFiltreReleve> lifiltrereleve, String format);
	public InputStream exportSituation(Object object, String format, PrismCentralUser userLogin,
	                                   List<String[]> listeSituation, String nomsociete,
			Map<String, Object> parameterMap, String nomFichier);

	class FORMATS {
		public static final String LIBELLE_FICHE = "libelle";
		public static final String FICHE_TRAVAIL = "Fiche travail";
		public static final String FICHE_EVT = "Fiche détaillée";
		public static final String CODE_FICHE_TRAVAIL = "ficheTravail";
		public static final String CODE_FICHE_DETAILLEE = "ficheDetaillee";
		public static final String CSV = "CSV";
		public static final String PDF = "PDF";
		public static final String ODT = "ODT";
		public static final String DOC = "DOC";
		public static final String XLS = "XLS";
		public static final String XLSX = "XLSX";
		public static final String PHOTOS = "PHOTOS - ZIP";
		public static final String SHP = "SHP";
		public static final String ZIP = "ZIP";
		public static final String PNG = "PNG";
		public static final String FICHIER_PLAT = "Fichier à plat";
		public static final String FICHIER_PDF = "Fichier PDF";
		public static final String FICHIER_SHP = "Fichier Shape";
		public static final String FICHIER_PNG = "Cartographie";
		/**
		 * Left blank here and assigned exactly once in the static block below, as a blank final
		 * field must be.
		 */
		public static final String FICHIER_CSV;
		public static final String FICHIER_SHAPE;

		/**
		 * Lower-case type keys, a separate vocabulary from the display labels above; nothing in
		 * this class maps a label to one of these keys.
		 */
		public static final String TYPE_CSV = "csv";
		public static final String TYPE_BIRT = "birt";
		public static final String TYPE_BIRT_TABLEAU = "birt-tableau";
		public static final String TYPE_BIRT_TABLEAU_IMAGE = "birt-tableau-image";
		public static final String TYPE_BIRT_HISTORIQUE = "birt-historique";
		public static final String TYPE_APACHE_POI = "apache-poi";
		public static final String TYPE_APACHE_POI_TEST = "apache-poi-test";
		public static final String TYPE_CARTOGRAPHIE = "cartographie";
		public static final String TYPE_ODT = "odt";
		public static final String TYPE_PHOTOS = "photos";
		public static final Object TYPE_RAPPORT_CONSTAT = "rapport-constat";

		public static final String FICHE_PDF;
		public static final String FICHE_CARTOGRAPHIE;
		public static final String FICHE_EVT_ODT;
		public static final String FICHE_EVT_PDF;
		public static final String FICHE_TRAVAIL_ODT;
		public static final String FICHE_TRAVAIL_PDF;
		public static final String FICHE_TRAVAIL_DOC;

		/**
		 * Nature codes accepted by getListe; FORMATS_BARREAU_VH has no case there, so it gets the
		 * default list, like -1 or any other unlisted value.
		 */
		public static final int FORMATS_EVENEMENTS = 0;
		public static final int FORMATS_FAUCHAGE = 1;
		public static final int FORMATS_MAINCOURANTE = 2;
		public static final int FORMATS_DEBROUSSAILLAGE = 3;
		public static final int FORMATS_BARREAU_VH = 4;
		public static final int FORMATS_SCHEMA_ROUTIER = 5;
		public static final int FORMATS_DEFAUT = -1;

		public static final  String TOUTE_NATURE = "*";
		public static final String DOCUMENT_FICHE_TRAVAIL_DEFAUT = "fiche_travail.rptdesign";
		public static final String DOCUMENT_FICHE_EVT_DEFAUT = "fiche_evt.odt";

		static {
			// Assigns the blank final labels by joining text and code, e.g. FICHE_EVT with PDF
			// gives "Fiche détaillée - PDF". This block has to stay above the list fields: static
			// initializers run in textual order, so a list declared before it would add null
			// entries.
			FICHIER_CSV = getLibelle(FICHIER_PLAT, CSV);
			FICHE_PDF = getLibelle(FICHIER_PDF, PDF);
			FICHE_EVT_ODT = getLibelle(FICHE_EVT, ODT);
			FICHE_EVT_PDF = getLibelle(FICHE_EVT, PDF);
			FICHE_TRAVAIL_ODT = getLibelle(FICHE_TRAVAIL, ODT);
			FICHE_TRAVAIL_PDF = getLibelle(FICHE_TRAVAIL, PDF);
			FICHE_TRAVAIL_DOC = getLibelle(FICHE_TRAVAIL, DOC);
			FICHIER_SHAPE = getLibelle(FICHIER_SHP, ZIP);
			FICHE_CARTOGRAPHIE = getLibelle(FICHIER_PNG, PNG);
		}

		/**
		 * Double-brace initialisation: each list is an anonymous ArrayList subclass filled when
		 * the class loads, and the order of the add calls is the order getListe hands back.
		 */
		private static List<String> evenement = new ArrayList<String>() {{
			add(FICHE_EVT_PDF);
			add(FICHE_EVT_ODT);
			add(FICHE_TRAVAIL_ODT);
			add(FICHE_TRAVAIL_DOC);
			add(FICHE_TRAVAIL_PDF);
			add(FICHIER_CSV);
			add(PHOTOS);
		}};

		private static List<String> defaut = new ArrayList<String>() {{
			add(FICHE_PDF);
			add(FICHIER_CSV);
		}};

		private static List<String> fauchage = new ArrayList<String>() {{
			add(FICHIER_CSV);
			add(FICHE_PDF);
			add(FICHE_CARTOGRAPHIE);
		}};

		private static List<String> debroussaillage = new ArrayList<String>() {{
			add(FICHIER_SHAPE);
			add(FICHIER_CSV);
		}};

		private static  List<String> maincourante = new ArrayList<String>() {{
			add(FICHIER_CSV);
			add(FICHE_PDF);
		}};

		private static List<String> schemaRoutier = new ArrayList<String>() {{
			add(FICHIER_CSV);
			add(FICHE_PDF);
			add(FICHE_CARTOGRAPHIE);
		}};

		/**
		 * Joins label and code with " - ", e.g. ("Fichier à plat", "CSV") gives "Fichier à plat -
		 * CSV"; getExtension and the est* checks depend on the code staying at the end.
		 */
		private static String getLibelle(String libelle, String format) {
			StringBuilder nomFormat = new StringBuilder(libelle);
			nomFormat.append(" - ");
			nomFormat.append(format);
			return nomFormat.toString();
		}

		/**
		 * Returns the lower-cased last three characters, or the last four when they spell xlsx in
		 * any case: "Fichier à plat - CSV" gives "csv", "XLSX" gives "xlsx", "PHOTOS - ZIP" gives
		 * "zip". A format shorter than three characters throws StringIndexOutOfBoundsException,
		 * and a null format throws NullPointerException.
		 */
		public static String getExtension(String format)
		{
			if (format.length() > 3 && format.substring(format.length() - 4).toLowerCase().equals("xlsx")) {
				return format.substring(format.length() - 4).toLowerCase();
			}
			return format.substring(format.length() - 3).toLowerCase();
		}

		/**
		 * Case-sensitive suffix test, so it matches the bare "PDF" and labels from getLibelle such
		 * as "Fiche travail - PDF", but not "pdf".
		 */
		public static boolean estPDF(String format)
		{
			return format.endsWith("PDF");
		};
		public static boolean estODT(String format)
		{
			return format.endsWith("ODT");
		};
		public static boolean estSHP(String format)
		{
			return format.endsWith("SHP");
		};
		public static boolean estCSV(String format)
		{
			return format.endsWith("CSV");
		};
		public static boolean estZIP(String format)
		{
			return format.endsWith("ZIP");
		};
		/**
		 * A string ending in "XLSX" ends in X, not in "XLS", so estXLS and estXLSX never both hold
		 * for the same string.
		 */
		public static boolean estXLS(String format)
		{
			return format.endsWith("XLS");
		};
		public static boolean estXLSX(String format)
		{
			return format.endsWith("XLSX");
		};

		/**
		 * Matches FICHE_CARTOGRAPHIE, "Cartographie - PNG", and the bare "PNG".
		 */
		public static boolean estPNG(String format)
		{
			return format.endsWith("PNG");
		}

		/**
		 * Picks the label list for a nature code with a switch; unmatched codes fall to the
		 * default list of the PDF file label and the CSV label. The returned list is the shared
		 * static instance, not a copy, so a caller that adds or removes entries changes it for
		 * every later call.
		 */
		public static List<String> getListe(int nature) {
			List<String> listeFormatsExports;
			switch(nature)
			{
				case FORMATS_EVENEMENTS:
					listeFormatsExports = FORMATS.getListeFormatsEvenements();
					break;
				case FORMATS_FAUCHAGE:
					listeFormatsExports = FORMATS.getListeFormatsFauchage();
					break;
				case FORMATS_DEBROUSSAILLAGE:
					listeFormatsExports = FORMATS.getListeFormatsDebroussaillage();
					break;
				case FORMATS_MAINCOURANTE:
					listeFormatsExports = FORMATS.getListeFormatsMainCourante();
					break;
				case FORMATS_SCHEMA_ROUTIER:
					listeFormatsExports = FORMATS.getListeFormatsSchemaRoutier();
					break;
				case FORMATS_DEFAUT:
				default:
					listeFormatsExports = defaut;
					break;
			}
			return listeFormatsExports;
		}

		/**
		 * Private accessors, called only from getListe; they hand back the same shared list
		 * instance.
		 */
		private static List<String> getListeFormatsSchemaRoutier() {
			return schemaRoutier;
		}

		private static List<String> getListeFormatsMainCourante() {
			return maincourante;
		}

		private static List<String> getListeFormatsDebroussaillage() {
			return debroussaillage;
		}

		private static List<String> getListeFormatsFauchage() {
			return fauchage;
		}

		/**
		 * Liste des formats d'export des evenements
		 */
		public static List<String> getListeFormatsEvenements() {
			return evenement;
		}
	}
}
