package gls.outils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions de dates : une date complete (jour et heure) s'ecrit au format formatDate.
 */
public class GLSDate {

	/** Format d'une date complete, celui de toDateComplete. */
	public static String formatDate = "dd/MM/yyyy HH:mm:ss";

	/**
	 * @return la date lue selon le format, null si elle ne le respecte pas
	 */
	public static Calendar toDate(String date, String format) {
		if (date == null || format == null) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.FRANCE);
		sdf.setLenient(false);
		try {
			Date d = sdf.parse(date);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(d);
			return calendar;
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @return la date de l'horodatage (millisecondes)
	 */
	public static Calendar toDate(long horodatage) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(horodatage);
		return calendar;
	}

	/**
	 * @return la date au format formatDate, "" pour null
	 */
	public static String toDateComplete(Calendar calendar) {
		if (calendar == null) {
			return "";
		}
		return new SimpleDateFormat(formatDate, Locale.FRANCE).format(calendar.getTime());
	}
}
