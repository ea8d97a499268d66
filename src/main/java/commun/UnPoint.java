package commun;

/**
 * Un point : longitude (x) et latitude (y) en degrés, ou est (x) et nord (y) en mètres.
 */
public class UnPoint {

	private static final double A = 6378137.0;
	private static final double F = 1 / 298.257223563;
	private static final double K0 = 0.9996;

	public double x;
	public double y;

	public UnPoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Projection WGS84 vers UTM hémisphère nord (formules de Snyder).
	 *
	 * @return un nouveau point en mètres dans le fuseau donné
	 */
	public UnPoint toUTM(int zone) {
		double e2 = F * (2 - F);
		double ep2 = e2 / (1 - e2);
		double lat = Math.toRadians(y);
		double sin = Math.sin(lat);
		double cos = Math.cos(lat);
		double n = A / Math.sqrt(1 - e2 * sin * sin);
		double t = Math.tan(lat) * Math.tan(lat);
		double c = ep2 * cos * cos;
		double a = cos * Math.toRadians(x - (zone * 6 - 183));
		double m = A * ((1 - e2 / 4 - 3 * e2 * e2 / 64 - 5 * e2 * e2 * e2 / 256) * lat
				- (3 * e2 / 8 + 3 * e2 * e2 / 32 + 45 * e2 * e2 * e2 / 1024) * Math.sin(2 * lat)
				+ (15 * e2 * e2 / 256 + 45 * e2 * e2 * e2 / 1024) * Math.sin(4 * lat)
				- (35 * e2 * e2 * e2 / 3072) * Math.sin(6 * lat));
		double est = 500000 + K0 * n * (a + (1 - t + c) * Math.pow(a, 3) / 6
				+ (5 - 18 * t + t * t + 72 * c - 58 * ep2) * Math.pow(a, 5) / 120);
		double nord = K0 * (m + n * Math.tan(lat) * (a * a / 2 + (5 - t + 9 * c + 4 * c * c) * Math.pow(a, 4) / 24
				+ (61 - 58 * t + t * t + 600 * c - 330 * ep2) * Math.pow(a, 6) / 720));
		return new UnPoint(est, nord);
	}
}
