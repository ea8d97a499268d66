package com.normetec.prismandroid.vue;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.text.InputType;

import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.tallevio.prismandroid.R;

/**
 * Ecran des reglages : edite les preferences par defaut que lit ConfigurationControleur.
 */
public class PrismPreferencesActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		getPreferenceScreen().addPreference(creerDelaiOneDrive());
	}

	/**
	 * Le delai de validite OneDrive, saisi en texte et garde en entier (ConfigurationControleur le lit par getInt).
	 */
	private EditTextPreference creerDelaiOneDrive() {
		EditTextPreference delai = new EditTextPreference(this) {
			@Override
			protected boolean persistString(String valeur) {
				try {
					return persistInt(Integer.parseInt(valeur));
				} catch (NumberFormatException e) {
					return false;
				}
			}

			@Override
			protected String getPersistedString(String defaut) {
				return String.valueOf(getPersistedInt(0));
			}
		};
		delai.setKey(ConstantesPrismCommun.CONFIG_ONEDRIVE_VALIDITYDELAY);
		delai.setTitle("Délai de validité OneDrive");
		delai.setDefaultValue(getString(R.string.OneDriveValidityDelay));
		delai.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		return delai;
	}
}
