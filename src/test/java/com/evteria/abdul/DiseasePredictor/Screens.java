package com.evteria.abdul.DiseasePredictor;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Fills a screen's views the way a person would, and reads the result dialog. */
final class Screens {

    /** Types texts[i] into the EditText ids[i]. */
    static void type(Activity activity, int[] ids, String... texts) {
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(texts[i]);
        }
    }

    static void click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    /** Clicks the predict button; the result dialog's text, or null when no dialog opened. */
    static String predict(Activity activity, int button) {
        click(activity, button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.text)).getText().toString();
    }
}
