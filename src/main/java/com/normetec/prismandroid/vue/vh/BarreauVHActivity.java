package com.normetec.prismandroid.vue.vh;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tallevio.prismandroid.R;

/**
 * Ecran du barreau VH (viabilite hivernale), ouvert a la demande du SCOOP.
 */
public class BarreauVHActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.barreauVH);
		TextView texte = new TextView(this);
		texte.setText(R.string.barreauVH);
		setContentView(texte);
	}
}
