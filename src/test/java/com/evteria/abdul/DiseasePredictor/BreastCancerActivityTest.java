/*
 * Runs the breast-cancer screen under Robolectric. Nine typed answers and a press of predict must
 * give a dialog naming the class. A bad answer must give no dialog and move the focus to that
 * field.
 */
package com.evteria.abdul.DiseasePredictor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BreastCancerActivityTest {

    /**
     * Listed in answer order: Screens.type pairs texts[i] with FIELDS[i], so every call must pass
     * nine answers.
     */
    static final int[] FIELDS = {R.id.et_q1, R.id.et_q2, R.id.et_q3, R.id.et_q4, R.id.et_q5, R.id.et_q6, R.id.et_q7,
            R.id.et_q8, R.id.et_q9};

    /**
     * Builds a fresh activity for each call, so no answer carries over from an earlier prediction.
     */
    static String predict(String... answers) {
        BreastCancerActivity screen = Robolectric.buildActivity(BreastCancerActivity.class).setup().get();
        Screens.type(screen, FIELDS, answers);
        return Screens.predict(screen, R.id.btn_predict_brcancer);
    }

    @Test
    public void predictsBenignAndMalignant() {
        assertTrue(predict("5", "1", "1", "1", "2", "1", "3", "1", "1").contains("'BENIGN'"));
        assertTrue(predict("8", "10", "10", "8", "7", "10", "9", "7", "1").contains("'MALIGNANT'"));
    }

    @Test
    public void emptyOrNonNumberFieldTakesTheFocus() {
        BreastCancerActivity screen = Robolectric.buildActivity(BreastCancerActivity.class).setup().get();
        Screens.type(screen, FIELDS, "5", "1", "1", "1", "2", "1", "3", "1", "");
        assertNull(Screens.predict(screen, R.id.btn_predict_brcancer));
        assertTrue(screen.findViewById(R.id.et_q9).isFocused());

        screen = Robolectric.buildActivity(BreastCancerActivity.class).setup().get();
        // A lone "." is not empty, yet Double.parseDouble refuses it, so the screen must reject
        // the sixth field just as it rejects an empty one.
        Screens.type(screen, FIELDS, "5", "1", "1", "1", "2", ".", "3", "1", "1");
        assertNull(Screens.predict(screen, R.id.btn_predict_brcancer));
        assertTrue(screen.findViewById(R.id.et_q6).isFocused());
    }
}
