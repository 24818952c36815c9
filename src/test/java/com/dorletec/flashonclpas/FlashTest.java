/*
 * The flashlight screen is reached the way a user gets there, by clicking home's start button and
 * building Flash_Light_Activity from the intent that click sent. A shadowed microphone serves a
 * peak level the test chooses. sample() sets that level, advances the main looper's clock by 300
 * ms so one poll runs, and reads the camera's flash mode, and most tests check toggling this way.
 * Because a peak of 8 × 2700 scales to exactly 8.0, the tests can probe the loudness threshold on
 * both sides.
 */
package com.dorletec.flashonclpas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The clap flashlight, opened from the home screen's start button. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlashTest.Microphone.class)
public class FlashTest {

    /** A microphone whose peak level since the previous sample a test sets. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Static so that tests can set it without a handle to the shadow instance Robolectric
         * creates.
         */
        static int peak;
        static int samples;

        @Implementation
        protected int getMaxAmplitude() {
            samples++;
            int level = peak;
            // Clearing the peak after each read makes one loud value count for a single sample, so
            // 30000 is returned once and 0 on every later poll.
            peak = 0;
            return level;
        }
    }

    private static void flash(boolean present) {
        // The test without a flash turns this feature off and then expects no camera to be opened.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, present);
    }

    @Before
    public void deviceWithFlash() {
        // Every test starts with a flash present; a test that needs none must switch it off before
        // opening the screen.
        flash(true);
    }

    private ActivityController<Flash_Light_Activity> openFromHome() {
        Start_Activity home = HomeTest.open(Start_Activity.class);
        home.findViewById(R.id.start).performClick();
        // setup() drives the activity through create, start and resume, using the intent home
        // actually sent.
        return Robolectric.buildActivity(Flash_Light_Activity.class, HomeTest.next(home)).setup();
    }

    private static String sample(Camera camera, int peak) {
        Microphone.peak = peak;
        // This advances simulated time, not wall time, so the test runs instantly while still
        // letting exactly one 300 ms poll happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return camera.getParameters().getFlashMode();
    }

    @Test
    public void clapsToggleTheTorch() {
        // The private camera field is read by reflection and is null when no camera was opened.
        Camera camera = ReflectionHelpers.getField(openFromHome().get(), "camera");
        // 30000 / 2700 ≈ 11.1, which is above 8, so the torch comes on; a silent sample leaves it
        // on, and a second clap turns it off.
        assertEquals("torch", sample(camera, 30000));
        assertEquals("torch", sample(camera, 0));
        assertEquals("off", sample(camera, 30000));
    }

    @Test
    public void oneSampleEvery300MsAndClapsStillLightTheTorchAfterReturning() {
        ActivityController<Flash_Light_Activity> controller = openFromHome();
        // Counting starts here so polls made during setup don't affect the one-per-300-ms check.
        Microphone.samples = 0;
        assertEquals("torch", sample(ReflectionHelpers.getField(controller.get(), "camera"), 30000));
        assertEquals(1, Microphone.samples);

        // After a full stop and restart the camera field is read again, since resuming may have
        // opened a new camera.
        controller.pause().stop().restart().start().resume();
        assertEquals("torch", sample(ReflectionHelpers.getField(controller.get(), "camera"), 30000));
    }

    @Test
    public void withoutAFlashNoCameraIsOpenedAndClapsDoNothing() {
        flash(false);
        Flash_Light_Activity activity = openFromHome().get();
        // This peak would toggle the torch if a camera were open; instead the test expects the
        // field to stay null.
        Microphone.peak = 30000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(ReflectionHelpers.getField(activity, "camera"));
    }

    @Test
    public void sampleAtThresholdDoesNotToggle() {
        Camera camera = ReflectionHelpers.getField(openFromHome().get(), "camera");
        // 8 × 2700 = 21600 scales to exactly 8.0, which is not above 8, so there is no toggle;
        // 21601 gives about 8.0004, which is.
        assertFalse("torch".equals(sample(camera, 8 * 2700)));
        assertEquals("torch", sample(camera, 8 * 2700 + 1));
    }

    @Test
    public void wakeLockHeldWhileMonitoringAndAllReleasedOnStop() {
        ActivityController<Flash_Light_Activity> controller = openFromHome();
        Camera camera = ReflectionHelpers.getField(controller.get(), "camera");
        // getLatestWakeLock returns the wake lock created most recently, which should be the one
        // the activity took when it opened.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());

        controller.pause().stop();
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(wakeLock.isHeld());
        assertEquals("stopped...", ((TextView) controller.get().findViewById(R.id.status)).getText().toString());
        // ZERO means no task is left queued on the main looper, so polling is not rescheduled
        // after stop.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void upArrowAndBackReturnHome() {
        Flash_Light_Activity flash = openFromHome().get();
        ViewGroup toolbar = (ViewGroup) flash.findViewById(R.id.toolbar);
        // The up arrow has no id, so it is found by its ImageButton type, and every ImageButton in
        // the toolbar gets clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Intent up = HomeTest.next(flash);
        assertEquals(Start_Activity.class.getName(), up.getComponent().getClassName());

        // A fresh activity is needed because the up arrow has already left the first one.
        flash = openFromHome().get();
        flash.onBackPressed();
        assertEquals(Start_Activity.class.getName(), HomeTest.next(flash).getComponent().getClassName());
        assertTrue(flash.isFinishing());
    }

    @Test
    public void bannerShownOnlyWithNetwork() {
        assertEquals(View.VISIBLE, openFromHome().get().findViewById(R.id.ad_view).getVisibility());

        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the activity see no connection; the first open used
        // Robolectric's default connected network.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, openFromHome().get().findViewById(R.id.ad_view).getVisibility());
    }
}
