package symelin.localisation;

import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;

import java.io.File;

/**
 * Règles de la localisation sur la carte embarquée.
 */
public class MetierLocalisation {

	/**
	 * @return le fichier carte du type donné, dans le répertoire de stockage : "&lt;type&gt;&lt;suffixe&gt;.sqlite"
	 */
	public static File getDatabaseName(String type, String suffixe) {
		return new File(ConfigurationControleurFactory.getInstance().getCheminRepertoireStockage() + type + suffixe + "." + ConstantesPrismCommun.EXTENTION_CARTO_SQLITE);
	}
}
