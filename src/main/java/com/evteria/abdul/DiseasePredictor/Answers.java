package com.evteria.abdul.DiseasePredictor;

import android.widget.EditText;

/**
 * The check that the screens run on a typed answer before they parse it.
 */
public class Answers {

    /** False for text that Double.parseDouble refuses: an empty field, or a lone "." or "-". */
    public static boolean isNumber(EditText field) {
        try {
            Double.parseDouble(field.getText().toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
