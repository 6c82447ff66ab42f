/*
 * Checks the result dialog's two buttons and the map screen. Yes must start MapsActivity and close
 * the dialog, and No must close it and start nothing. The map screen's layout must hold a
 * SupportMapFragment.
 */
package com.evteria.abdul.DiseasePredictor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    /**
     * Types a full diabetes answer set from DiabetesActivityTest and presses predict, leaving the
     * result dialog open.
     */
    static DiabetesActivity resultShown() {
        DiabetesActivity screen = Robolectric.buildActivity(DiabetesActivity.class).setup().get();
        Screens.type(screen, DiabetesActivityTest.FIELDS, "8", "183", "64", "0", "0", "23.3", "0.672", "32");
        Screens.predict(screen, R.id.btn_predict_diabetes);
        return screen;
    }

    @Test
    public void yesOpensTheMapAndNoClosesTheDialog() {
        DiabetesActivity screen = resultShown();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialogButtonYes).performClick();
        assertEquals(MapsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());

        // A fresh screen and dialog are needed, since the first dialog is already closed.
        screen = resultShown();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialogButtonNo).performClick();
        assertFalse(dialog.isShowing());
        // null means No must not start any activity.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void mapScreenHoldsTheMap() {
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        // findFragmentById finds the fragment that the layout declares under R.id.map.
        assertTrue(maps.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
    }
}
