package symelin;

/**
 * Données attributaires d'une couche, par numéro d'entité.
 */
public interface IFichierDon {

	/**
	 * @return l'enregistrement de l'entité num, ou null s'il n'existe pas
	 */
	Enregistrement getEnreg(int num);
}
