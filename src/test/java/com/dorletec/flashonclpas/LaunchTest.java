/*
 * The splash delay is measured in wall-clock time, not on Robolectric's clock. After building
 * SplashActivity the test polls for a started activity every 50 ms for up to 6 s. It then checks
 * that at least 2 s passed, that the intent targets Start_Activity, that the splash is finishing,
 * and that home can be built from that intent.
 */
package com.dorletec.flashonclpas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher does: the splash, then the home screen two seconds later. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensHomeAfterTwoSeconds() throws Exception {
        long started = System.currentTimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The 6000 ms cap keeps a broken splash from hanging the build; if it is reached, next
        // stays null and getComponent below fails.
        for (int waited = 0; next == null && waited < 6000; waited += 50) {
            // The splash waits on its own thread, so only real sleeping lets it progress; idling
            // the looper would not.
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The splash thread starts in onCreate, after 'started', and waits two seconds.
        assertTrue(System.currentTimeMillis() - started >= 2000);
        assertEquals(Start_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building home from the splash's own intent checks that it can launch without error.
        Robolectric.buildActivity(Start_Activity.class, next).setup();
    }
}
