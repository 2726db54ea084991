/*
 * Robolectric tests of HomeActivity. The launcher resolves to it with its five buttons. Each of
 * the four operator buttons starts its operator screen, either at once or after a loaded
 * interstitial closes. The more-apps button searches the store app and falls back to the web
 * store. Back shows an exit dialog whose buttons either finish the activity or search the store.
 * JUnit builds a new test instance for each method, so every test gets a fresh home from the field
 * initialiser.
 */
package com.SolveVel.AllSimPackages2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.SolveVel.AllSimPackages2018.JazzPackages.activities.JazzMainActivity;
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelMainActivity;
import com.SolveVel.AllSimPackages2018.UfonePackages.activities.UfonMainActivity;
import com.SolveVel.AllSimPackages2018.ZongPackages.activities.ZongMainActivity;
import com.SolveVel.AllSimPackages2018.activities.HomeActivity;
import com.SolveVel.AllSimPackages2018.activities.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * setup() takes the activity through create, start and resume, so its click listeners are in
     * place.
     */
    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    /** The four operator buttons, and the screen each opens. */
    private static final int[] OPERATOR_BUTTONS = {R.id.imageView_fav, R.id.imageView_read, R.id.imageView_share, R.id.imageView_rate};
    /**
     * Pairing is by index only: OPERATOR_BUTTONS[0], imageView_fav, opens OPERATOR_SCREENS[0],
     * TelMainActivity.
     */
    private static final Class<?>[] OPERATOR_SCREENS = {TelMainActivity.class, JazzMainActivity.class, UfonMainActivity.class, ZongMainActivity.class};

    @Test
    public void launcherStartsHomeWithItsFiveButtons() throws Exception {
        // The application class is expected to be MyApplication, as the manifest names it.
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the package manager's launch intent, so the test follows
        // whatever activity the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity launched = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(launched instanceof HomeActivity);
        for (int id : new int[]{R.id.imageView_fav, R.id.imageView_read, R.id.imageView_share, R.id.imageView_rate, R.id.imageView_more}) {
            assertTrue(launched.findViewById(id).isShown());
        }
    }

    private Uri storeSearch(String prefix) {
        // Both the store-app and web URIs append the same more_apps_link string, so they search
        // the same text.
        return Uri.parse(prefix + app.getString(R.string.more_apps_link));
    }

    private void assertNextViews(Uri uri) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(uri, next.getData());
    }

    @Test
    public void operatorButtonsOpenTheirOperatorScreens() {
        for (int i = 0; i < OPERATOR_BUTTONS.length; i++) {
            home.findViewById(OPERATOR_BUTTONS[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the intent its own click started.
            assertEquals(OPERATOR_SCREENS[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    @Config(shadows = ShadowInterstitialAd.class)
    public void aLoadedAdIsShownAndTheOperatorScreenOpensWhenItCloses() {
        for (int i = 0; i < OPERATOR_BUTTONS.length; i++) {
            // This is set on every pass because show() in the shadow resets it to false.
            ShadowInterstitialAd.loaded = true;
            home.findViewById(OPERATOR_BUTTONS[i]).performClick();
            assertFalse(ShadowInterstitialAd.loaded);
            // While the ad is showing, no operator screen may start yet.
            assertNull(shadowOf(home).getNextStartedActivity());
            // The listener is the one the click registered, and closing the ad must start the
            // operator screen.
            ShadowInterstitialAd.listener.onAdClosed();
            assertEquals(OPERATOR_SCREENS[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void moreAppsSearchesTheStoreApp() {
        home.findViewById(R.id.imageView_more).performClick();
        // Without checkActivities the market URI is taken as started, so the store-app branch is
        // used.
        assertNextViews(storeSearch("market://search?q="));
    }

    @Test
    public void moreAppsFallsBackToTheWebStoreWhereNoStoreAppTakesIt() {
        Uri web = storeSearch("http://play.google.com/store/search?q=");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web search URI gets a resolver, e.g. the fake "browser" package.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checks on, starting the unresolved market URI fails, which makes the app
        // take its web fallback.
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.imageView_more).performClick();
        assertNextViews(web);
    }

    @Test
    public void backAsksWithTheDialogAndNoFinishes() {
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.dialog_title), shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.dialog_message), shadowOf(dialog).getMessage().toString());
        assertEquals(R.drawable.download, shadowOf(dialog).getIconId());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets the click handling posted by the dialog run before the finish check.
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button closes the app.
        assertTrue(home.isFinishing());
    }

    @Test
    public void yesOnTheBackDialogSearchesTheStoreAndStaysOpen() {
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNextViews(storeSearch("market://search?q="));
        // The positive button only opens the store search and leaves HomeActivity running.
        assertFalse(home.isFinishing());
    }
}
