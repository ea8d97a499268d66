package symelin;

/**
 * Couche de la carte : un conteneur de géométries et les données attributaires qui vont avec.
 */
public interface ICouche {

	/** Attache le conteneur et les données de la couche. */
	void seLiens(LiensCD liens);

	IFichierCont getCont();

	IFichierDon getDon();

	String getNom();
}
