package symelin.android;

/**
 * Types de carte embarquée ; le type entre dans le nom du fichier carte.
 */
public class CartoInfo {

	public static final String VECTORIELLE = "vectorielle";
}
