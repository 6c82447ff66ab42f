/*
 * Checks the diabetes screen under Robolectric. Eight typed numbers and a press of predict must
 * give a POSITIVE or NEGATIVE dialog. A missing or unparseable number must give no dialog and move
 * the focus to that field.
 */
package com.evteria.abdul.DiseasePredictor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiabetesActivityTest {

    /**
     * The eight fields in answer order; MapsActivityTest reuses this array to reach a result
     * dialog.
     */
    static final int[] FIELDS = {R.id.Dia_et_q1, R.id.Dia_et_q2, R.id.Dia_et_q3, R.id.Dia_et_q4, R.id.Dia_et_q5,
            R.id.Dia_et_q6, R.id.Dia_et_q7, R.id.Dia_et_q8};

    static String predict(String... answers) {
        DiabetesActivity screen = Robolectric.buildActivity(DiabetesActivity.class).setup().get();
        Screens.type(screen, FIELDS, answers);
        return Screens.predict(screen, R.id.btn_predict_diabetes);
    }

    @Test
    public void predictsPositiveAndNegative() {
        assertTrue(predict("8", "183", "64", "0", "0", "23.3", "0.672", "32").contains("'POSITIVE'"));
        assertTrue(predict("1", "85", "66", "29", "0", "26.6", "0.351", "31").contains("'NEGATIVE'"));
    }

    @Test
    public void emptyOrNonNumberFieldTakesTheFocus() {
        DiabetesActivity screen = Robolectric.buildActivity(DiabetesActivity.class).setup().get();
        // The fifth and eighth fields are both empty, and the focus must go to the fifth, so the
        // first bad field in order wins.
        Screens.type(screen, FIELDS, "8", "183", "64", "0", "", "23.3", "0.672", "");
        assertNull(Screens.predict(screen, R.id.btn_predict_diabetes));
        assertTrue(screen.findViewById(R.id.Dia_et_q5).isFocused());

        screen = Robolectric.buildActivity(DiabetesActivity.class).setup().get();
        // A "." in the sixth field tests text that is not empty but still fails
        // Double.parseDouble.
        Screens.type(screen, FIELDS, "8", "183", "64", "0", "0", ".", "0.672", "32");
        assertNull(Screens.predict(screen, R.id.btn_predict_diabetes));
        assertTrue(screen.findViewById(R.id.Dia_et_q6).isFocused());
    }
}
