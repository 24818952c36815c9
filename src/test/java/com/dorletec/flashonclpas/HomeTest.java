/*
 * The home screen and the Exit_Activity behaviour it shares are tested here. The static helpers
 * are reused by ExitTest and FlashTest: open() returns a resumed activity with the main looper
 * drained, and next() pops the next intent an activity started. Expected store links, share text
 * and promoted apps come from AppConfig rather than literals, so those values can change without
 * editing the tests. Missing store apps are simulated with checkActivities, and the toast that
 * results is checked for every store link.
 */
package com.dorletec.flashonclpas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The home screen and what its buttons, menu and grid open; Exit_Activity's like button too. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.setupActivity(type);
        // Runs work that onCreate or onResume posted, so assertions see the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Intent next(Activity activity) {
        // Each call removes the intent it returns and gives null when none is left, so repeated
        // calls walk the started intents in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    static String font(TextView view) {
        // For a typeface made from an asset this holds the asset path, which is why callers
        // compare only its end.
        return ((ShadowLegacyTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    /**
     * performIdentifierAction runs the item's handler as if the user had picked it, without
     * opening the overflow menu.
     */
    static void selectMenuItem(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    static RecyclerView grid(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.EditPhotorecycler_view);
    }

    @Test
    public void homeShowsTitleInAppFontAndPromotedAppsInThreeColumns() {
        Start_Activity home = open(Start_Activity.class);
        TextView title = (TextView) home.findViewById(R.id.toolbar_title);
        assertEquals("Flash On Claps", title.getText().toString());
        assertTrue(font(title).endsWith(AppConfig.fontName));

        RecyclerView grid = grid(home);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<AppItem> apps = AppConfig.getAppItems();
        // getChildCount counts only rows that have been laid out, so this assumes every promoted
        // app fits on the screen at once.
        assertEquals(apps.size(), grid.getChildCount());
        for (int i = 0; i < apps.size(); i++) {
            TextView appTitle = (TextView) grid.getChildAt(i).findViewById(R.id.app_title);
            assertEquals(apps.get(i).title, appTitle.getText().toString());
            assertTrue(font(appTitle).endsWith("font3.ttf"));
        }
    }

    @Test
    public void permissionsAskedOnlyWhileCameraDenied() {
        // With no permission granted, opening home requests all four with code 101.
        ShadowActivity.PermissionsRequest request = shadowOf(open(Start_Activity.class)).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.FLASHLIGHT, Manifest.permission.READ_PHONE_STATE)));

        // Granting CAMERA alone stops the request, which shows the check looks at CAMERA only.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertNull(shadowOf(open(Start_Activity.class)).getLastRequestedPermission());
    }

    @Test
    public void startButtonOpensFlashLight() {
        Start_Activity home = open(Start_Activity.class);
        home.findViewById(R.id.start).performClick();
        assertEquals(Flash_Light_Activity.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateButtonLikeButtonAndRateItemOpenStore() {
        Start_Activity home = open(Start_Activity.class);
        home.findViewById(R.id.rateapp).performClick();
        assertOpens(AppConfig.storeUrl, next(home));
        selectMenuItem(home, R.id.rate_us);
        // This passes only if the button's intent was already popped, because next() consumes them
        // in order.
        assertOpens(AppConfig.storeUrl, next(home));

        Exit_Activity exit = open(Exit_Activity.class);
        exit.findViewById(R.id.like1).performClick();
        assertOpens(AppConfig.storeUrl, next(exit));
    }

    @Test
    public void shareButtonAndShareItemSendStoreLink() {
        Start_Activity home = open(Start_Activity.class);
        home.findViewById(R.id.shareapp).performClick();
        selectMenuItem(home, R.id.share_app);
        // The two share intents, one from the button and one from the menu item, are popped in the
        // order they were sent.
        for (int i = 0; i < 2; i++) {
            Intent share = next(home);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            assertEquals(AppConfig.shareText + AppConfig.storeUrl, share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void moreAppsItemOpensDeveloperPage() {
        Start_Activity home = open(Start_Activity.class);
        selectMenuItem(home, R.id.moreapp);
        assertOpens(AppConfig.moreAppsUrl, next(home));
    }

    @Test
    public void tappedPromotedAppOpensItsLinkOnHomeAndExit() {
        List<AppItem> apps = AppConfig.getAppItems();
        Start_Activity home = open(Start_Activity.class);
        // Child 3 is the fourth app; with three columns it is the first cell of the second row.
        grid(home).getChildAt(3).performClick();
        assertOpens(apps.get(3).link, next(home));

        Exit_Activity exit = open(Exit_Activity.class);
        assertEquals(apps.size(), grid(exit).getChildCount());
        // The exit screen shows the same grid, so child 7, the eighth app, maps to apps.get(7).
        grid(exit).getChildAt(7).performClick();
        assertOpens(apps.get(7).link, next(exit));
    }

    @Test
    public void withoutStoreAppEveryStoreLinkShowsToast() {
        // Granting CAMERA keeps onCreate from requesting permissions, as
        // permissionsAskedOnlyWhileCameraDenied shows.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With checks on, startActivity throws ActivityNotFoundException for intents nothing
        // resolves, as on a device without a store app.
        shadowOf(app).checkActivities(true);
        Start_Activity home = open(Start_Activity.class);
        Exit_Activity exit = open(Exit_Activity.class);
        Runnable[] taps = {
                () -> home.findViewById(R.id.rateapp).performClick(),
                () -> selectMenuItem(home, R.id.rate_us),
                () -> selectMenuItem(home, R.id.moreapp),
                () -> grid(home).getChildAt(0).performClick(),
                () -> exit.findViewById(R.id.like1).performClick(),
        };
        for (Runnable tap : taps) {
            // Cleared before each tap so that one tap's toast can't satisfy the next tap's
            // assertion.
            ShadowToast.reset();
            tap.run();
            // The leading space is part of the text AppAdapter shows.
            assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backOnHomeOpensExit() {
        Start_Activity home = open(Start_Activity.class);
        home.onBackPressed();
        // Back on home opens the exit screen instead of leaving the app.
        assertEquals(Exit_Activity.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
