/*
 * Checks the heart screen, which mixes seven typed numbers with six radio questions. Full answers
 * must give a labelled dialog, and one radio group must keep a single choice. A bad number or an
 * open radio question must give no dialog and put the focus on it.
 */
package com.evteria.abdul.DiseasePredictor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeartActivityTest {

    /**
     * Only the typed questions are listed; the missing numbers are the six radio questions, which
     * are clicked by id.
     */
    static final int[] FIELDS = {R.id.et_q1, R.id.et_q4, R.id.et_q5, R.id.et_q8, R.id.et_q10, R.id.et_q12, R.id.et_q13};

    /**
     * Types the numbers only; each test clicks the radio answers itself, so it can leave one out.
     */
    static HeartActivity screen(String... answers) {
        HeartActivity screen = Robolectric.buildActivity(HeartActivity.class).setup().get();
        Screens.type(screen, FIELDS, answers);
        return screen;
    }

    @Test
    public void predictsPositiveAndNegative() {
        // Cleveland rows 1 and 2: sex, chest pain, sugar, ECG, angina and slope as the screen asks them.
        HeartActivity healthy = screen("63", "145", "233", "150", "2.3", "0", "6");
        Screens.click(healthy, R.id.male, R.id.cp_type1, R.id.tru, R.id.Result_t3, R.id.no, R.id.down);
        assertTrue(Screens.predict(healthy, R.id.btn_predict_heart).contains("'NEGATIVE'"));

        HeartActivity ill = screen("67", "160", "286", "108", "1.5", "3", "3");
        Screens.click(ill, R.id.male, R.id.cp_type4, R.id.fals, R.id.Result_t3, R.id.yes, R.id.flat);
        assertTrue(Screens.predict(ill, R.id.btn_predict_heart).contains("'POSITIVE'"));
    }

    @Test
    public void choosingAnotherAnswerClearsTheFirst() {
        HeartActivity screen = screen("63", "145", "233", "150", "2.3", "0", "6");
        // up and flat belong to one group, so clicking flat must uncheck up.
        Screens.click(screen, R.id.up, R.id.flat);
        assertFalse(((RadioButton) screen.findViewById(R.id.up)).isChecked());
        assertTrue(((RadioButton) screen.findViewById(R.id.flat)).isChecked());
    }

    @Test
    public void unansweredQuestionTakesTheFocus() {
        // All radios are answered and the third number is empty, so only the text check can block
        // the prediction.
        HeartActivity screen = screen("63", "145", "", "150", "2.3", "0", "6");
        Screens.click(screen, R.id.male, R.id.cp_type1, R.id.tru, R.id.Result_t3, R.id.no, R.id.down);
        assertNull(Screens.predict(screen, R.id.btn_predict_heart));
        assertTrue(screen.findViewById(R.id.et_q5).isFocused());

        screen = screen("63", "145", "233", "150", ".", "0", "6");
        Screens.click(screen, R.id.male, R.id.cp_type1, R.id.tru, R.id.Result_t3, R.id.no, R.id.down);
        assertNull(Screens.predict(screen, R.id.btn_predict_heart));
        assertTrue(screen.findViewById(R.id.et_q10).isFocused());

        screen = screen("63", "145", "233", "150", "2.3", "0", "6");
        // The angina answer, yes or no, is left out; the test expects its first option, yes, to
        // take the focus.
        Screens.click(screen, R.id.male, R.id.cp_type1, R.id.tru, R.id.Result_t3, R.id.down);
        assertNull(Screens.predict(screen, R.id.btn_predict_heart));
        assertTrue(screen.findViewById(R.id.yes).isFocused());
    }
}
