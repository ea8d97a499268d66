package symelin;

/**
 * Conteneur des géométries d'une couche, interrogé en coordonnées de la carte (mètres).
 */
public interface IFichierCont {

	/**
	 * @return les numéros des entités à moins de tolerance du point, la plus proche d'abord (tableau vide si aucune)
	 */
	int[] getAllNumEntXYPlusProche(double x, double y, double tolerance);

	/**
	 * @return { Vector&lt;Integer&gt; numéros, Vector&lt;Double&gt; distances }, dans le même ordre, la plus proche d'abord
	 */
	Object[] getAllNumEntXYAndDistance(double x, double y, double tolerance);
}
