/*
 * Answers the cancer-site screen by clicking radio buttons only, with no typed fields. It checks
 * the predicted site in the dialog text. When a question is left open, it checks that no dialog
 * appears and that the question's first option takes the focus.
 */
package com.evteria.abdul.DiseasePredictor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CancerActivityTest {

    /**
     * Builds a fresh screen and clicks the given options in order; the caller picks one option per
     * question.
     */
    static CancerActivity screen(int... answers) {
        CancerActivity screen = Robolectric.buildActivity(CancerActivity.class).setup().get();
        Screens.click(screen, answers);
        return screen;
    }

    @Test
    public void predictsSites() {
        // Under 30, adeno, poorly differentiated; in liver, supraclavicular and mediastinum only.
        CancerActivity lung = screen(R.id.male, R.id.les30, R.id.op2, R.id.poorly, R.id.no5, R.id.no6, R.id.no7,
                R.id.no8, R.id.no9, R.id.yes10, R.id.no11, R.id.no12, R.id.no13, R.id.yes14, R.id.no15, R.id.yes16, R.id.no17);
        assertTrue(Screens.predict(lung, R.id.btn_predict).contains("'Lung'"));

        // Under 30, adeno, well differentiated; in bone, bone marrow and peritoneum only.
        CancerActivity stomach = screen(R.id.female, R.id.les30, R.id.op2, R.id.well, R.id.yes5, R.id.yes6, R.id.no7,
                R.id.no8, R.id.yes9, R.id.no10, R.id.no11, R.id.no12, R.id.no13, R.id.no14, R.id.no15, R.id.no16, R.id.no17);
        assertTrue(Screens.predict(stomach, R.id.btn_predict).contains("'Stomach'"));

        // The same answers for a man and a woman: 30 to 59, adeno, well differentiated; supraclavicular only.
        int[] answers = {R.id.on30to59, R.id.op2, R.id.well, R.id.no5, R.id.no6, R.id.no7, R.id.no8, R.id.no9,
                R.id.no10, R.id.no11, R.id.no12, R.id.no13, R.id.yes14, R.id.no15, R.id.no16, R.id.no17};
        // The shared array leaves sex out, so each screen has its sex clicked afterwards. Two
        // fresh screens keep the choices apart, so the two predictions differ only through sex.
        CancerActivity man = screen(answers);
        Screens.click(man, R.id.male);
        assertTrue(Screens.predict(man, R.id.btn_predict).contains("'Prostate'"));
        CancerActivity woman = screen(answers);
        Screens.click(woman, R.id.female);
        assertTrue(Screens.predict(woman, R.id.btn_predict).contains("'Kidney'"));
    }

    @Test
    public void unansweredQuestionTakesTheFocus() {
        // Every question is answered except the differentiation one: neither well nor poorly is
        // clicked.
        CancerActivity screen = screen(R.id.male, R.id.les30, R.id.op2, R.id.no5, R.id.no6, R.id.no7, R.id.no8,
                R.id.no9, R.id.yes10, R.id.no11, R.id.no12, R.id.no13, R.id.yes14, R.id.no15, R.id.yes16, R.id.no17);
        assertNull(Screens.predict(screen, R.id.btn_predict));
        // The test expects the first option of the open question, well, to take the focus.
        assertTrue(screen.findViewById(R.id.well).isFocused());
    }
}
