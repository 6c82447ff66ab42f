/*
 * Checks the thyroid screen, which takes seven typed numbers, sixteen history choices, five
 * measured flags and one rf choice. A full set must give a labelled dialog. A bad number or an
 * unpicked rf option must give no dialog and move the focus there.
 */
package com.evteria.abdul.DiseasePredictor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThyroidActivityTest {

    /**
     * The typed questions in answer order; the questions between them are radio choices.
     */
    static final int[] FIELDS = {R.id.et_q1, R.id.et_q18, R.id.et_q20, R.id.et_q22, R.id.et_q24, R.id.et_q26, R.id.et_q28};
    /** A woman with no history: false to questions 3 to 16, TSH measured. */
    static final int[] HISTORY = {R.id.female, R.id.fals3, R.id.fals4, R.id.fals5, R.id.fals6, R.id.fals7, R.id.fals8,
            R.id.fals9, R.id.fals10, R.id.fals11, R.id.fals12, R.id.fals13, R.id.fals14, R.id.fals15, R.id.fals16, R.id.tru17};
    /** T3, TT4, T4U and FTI measured, TBG not. */
    static final int[] MEASURED = {R.id.tru19, R.id.tru21, R.id.tru23, R.id.tru25, R.id.fals27};

    /**
     * Fills everything except the rf group, which each test either clicks or, in the last case,
     * leaves open.
     */
    static ThyroidActivity screen(String... answers) {
        ThyroidActivity screen = Robolectric.buildActivity(ThyroidActivity.class).setup().get();
        Screens.type(screen, FIELDS, answers);
        Screens.click(screen, HISTORY);
        Screens.click(screen, MEASURED);
        return screen;
    }

    @Test
    public void predictsHypothyroidAndNegative() {
        ThyroidActivity ill = screen("39", "160", "0.4", "11", "1.24", "8.9", "0");
        // Each prediction needs one rf option clicked on top of the shared answers.
        Screens.click(ill, R.id.rf4);
        assertTrue(Screens.predict(ill, R.id.btn_predict_thyroid).contains("'PRIMARY-HYPOTHYROID'"));

        ThyroidActivity healthy = screen("41", "1.3", "2.5", "125", "1.14", "109", "0");
        Screens.click(healthy, R.id.rf1);
        assertTrue(Screens.predict(healthy, R.id.btn_predict_thyroid).contains("'NEGATIVE'"));
    }

    @Test
    public void unansweredQuestionTakesTheFocus() {
        ThyroidActivity screen = screen("39", "160", "", "11", "1.24", "8.9", "0");
        Screens.click(screen, R.id.rf4);
        assertNull(Screens.predict(screen, R.id.btn_predict_thyroid));
        assertTrue(screen.findViewById(R.id.et_q20).isFocused());

        // A "." in the fifth typed field, et_q24, must be rejected like an empty field.
        screen = screen("39", "160", "0.4", "11", ".", "8.9", "0");
        Screens.click(screen, R.id.rf4);
        assertNull(Screens.predict(screen, R.id.btn_predict_thyroid));
        assertTrue(screen.findViewById(R.id.et_q24).isFocused());

        // Every number is valid and only the rf choice is open; the test expects its first option,
        // rf1, to take the focus.
        screen = screen("39", "160", "0.4", "11", "1.24", "8.9", "0");
        assertNull(Screens.predict(screen, R.id.btn_predict_thyroid));
        assertTrue(screen.findViewById(R.id.rf1).isFocused());
    }
}
