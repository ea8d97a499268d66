package com.normetec.prismandroid.scoop;

import android.content.Context;

import com.tallevio.scooptablette.beans.PrismPause;

import java.util.ArrayList;
import java.util.List;

/**
 * Construit la liste des pauses proposées à SCOOP.
 */
public class PauseListMaker {

    /**
     * @param codes motifs séparés par ";" (configuration "mce.pause.liste"), ou null
     * @return une pause par motif non vide, dans l'ordre
     */
    public static List<PrismPause> build(Context context, String codes) {
        List<PrismPause> pauses = new ArrayList<PrismPause>();
        for (String code : ScoopUtils.elements(codes, ";")) {
            PrismPause pause = new PrismPause();
            pause.setLibelle(code);
            pauses.add(pause);
        }
        return pauses;
    }
}
