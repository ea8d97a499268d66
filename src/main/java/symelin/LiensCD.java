package symelin;

/**
 * Liens d'une couche vers son conteneur de géométries et ses données.
 */
public class LiensCD {

	private final IFichierCont cont;
	private final IFichierDon don;

	/**
	 * @param autre
	 *            troisième lien, inutilisé par les couches de localisation (toujours null)
	 */
	public LiensCD(IFichierCont cont, IFichierDon don, Object autre) {
		this.cont = cont;
		this.don = don;
	}

	public IFichierCont getCont() {
		return cont;
	}

	public IFichierDon getDon() {
		return don;
	}
}
