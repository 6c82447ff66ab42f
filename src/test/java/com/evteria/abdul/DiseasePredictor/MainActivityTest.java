/*
 * Presses each launcher button in turn and checks that the started Intent names the matching
 * screen. It then starts that screen to see it build.
 */
package com.evteria.abdul.DiseasePredictor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensEachScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.btn_diabetes, R.id.btn_breastcancer, R.id.btn_heart, R.id.btn_thyroid, R.id.btn_cancer};
        Class<?>[] screens = {DiabetesActivity.class, BreastCancerActivity.class, HeartActivity.class,
                ThyroidActivity.class, CancerActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Screens.click(main, buttons[i]);
            // getNextStartedActivity removes the Intent it returns, so each pass sees only the
            // Intent from its own button.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // asSubclass gives buildActivity the Class<? extends Activity> it needs, and setup()
            // runs the screen's creation with the real Intent.
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), started).setup();
        }
    }
}
