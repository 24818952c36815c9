/*
 * Every test opens Exit_Activity through HomeTest.open, so the main looper is already drained
 * before the first click. Closing counts as proven when the latest broadcast is ACTION_CLOSE and
 * the activity is finishing. Going back counts as proven when the next started intent targets
 * Start_Activity and the activity is finishing.
 */
package com.dorletec.flashonclpas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The exit screen: YES closes the app, NO goes back to it, and back asks the same. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void assertClosed(Exit_Activity exit) {
        // Runs whatever the click posted to the main looper, so broadcasts and finishing have
        // happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Only the latest broadcast counts; if nothing was broadcast, get(-1) throws and the test
        // fails.
        assertEquals("ACTION_CLOSE", broadcasts.get(broadcasts.size() - 1).getAction());
        assertTrue(exit.isFinishing());
    }

    private void assertReturnedHome(Exit_Activity exit) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Start_Activity.class.getName(), HomeTest.next(exit).getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    private AlertDialog backDialog(Exit_Activity exit) {
        exit.onBackPressed();
        // This returns the most recently created dialog, so the message check is what proves back
        // actually opened the exit question.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do You Want to Exit ?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void yesBroadcastsCloseAndFinishes() {
        Exit_Activity exit = HomeTest.open(Exit_Activity.class);
        exit.findViewById(R.id.yes).performClick();
        assertClosed(exit);
    }

    @Test
    public void noReturnsHome() {
        Exit_Activity exit = HomeTest.open(Exit_Activity.class);
        exit.findViewById(R.id.no).performClick();
        assertReturnedHome(exit);
    }

    @Test
    public void backAsksAndItsAnswersDoTheSame() {
        Exit_Activity exit = HomeTest.open(Exit_Activity.class);
        backDialog(exit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertClosed(exit);

        // A fresh activity is needed because the first one has already finished.
        exit = HomeTest.open(Exit_Activity.class);
        backDialog(exit).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertReturnedHome(exit);
    }
}
