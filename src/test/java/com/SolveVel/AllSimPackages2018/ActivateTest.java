/*
 * Robolectric tests of the Activate button on JazzOfferDetailActivity. The detail screen is opened
 * from the intent that the real JazzMainActivity starts when its first offer is tapped. With
 * CALL_PHONE granted, a tap dials the offer code. Without it, the first tap asks for the
 * permission with request code 100 and saves a flag in the "permissionStatus" preferences. Denied
 * results end in a toast or, when a rationale is due, a dialog. A later tap leads, through the
 * same dialog, to the app's settings screen with request code 101.
 */
package com.SolveVel.AllSimPackages2018;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.TextView;

import com.SolveVel.AllSimPackages2018.JazzPackages.activities.JazzMainActivity;
import com.SolveVel.AllSimPackages2018.JazzPackages.activities.JazzOfferDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivateTest {

    /**
     * Used both as the expected requested permissions and as the permissions array passed to
     * onRequestPermissionsResult.
     */
    private static final String[] CALL_PHONE = {Manifest.permission.CALL_PHONE};
    private final Application app = RuntimeEnvironment.getApplication();

    /** The detail screen of the Jazz screen's first offer, whose code is *747#, opened by a tap. */
    private JazzOfferDetailActivity detail() {
        // setup() runs the full lifecycle, so showTabs has run and the grid already has its
        // adapter when it is clicked.
        JazzMainActivity jazz = Robolectric.buildActivity(JazzMainActivity.class).setup().get();
        GridView offers = jazz.findViewById(R.id.gridView_offers);
        // Without ShadowInterstitialAd configured, the tap is expected to start the detail screen
        // at once, so the next line can pop its intent.
        offers.performItemClick(null, 0, 0);
        Intent intent = shadowOf(jazz).getNextStartedActivity();
        // The detail screen is built from the intent the main screen started, so it receives the
        // offer the tap chose.
        return Robolectric.buildActivity(JazzOfferDetailActivity.class, intent).setup().get();
    }

    private static void tapActivate(JazzOfferDetailActivity detail) {
        detail.findViewById(R.id.bt_activate).performClick();
    }

    private static void assertDialed(JazzOfferDetailActivity detail) {
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The code's '#' must reach the tel URI encoded, so *747# becomes tel:*747%23.
        assertEquals("tel:*747%23", call.getData().toString());
    }

    /** Checks the shown "Need Phone Call Permission" dialog and presses its Grant button. */
    private static void grantOnTheDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title is read from appcompat's alertTitle view of the support AlertDialog.
        assertEquals("Need Phone Call Permission", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted to the main looper, such as the permission
        // request, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertRequestedCallPhone(JazzOfferDetailActivity detail) {
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        // 100 is the request code that the tests later pass back to onRequestPermissionsResult.
        assertEquals(100, request.requestCode);
        assertArrayEquals(CALL_PHONE, request.requestedPermissions);
    }

    @Test
    public void activateDialsTheEncodedCodeWithCallPhoneGranted() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // The manifest must declare CALL_PHONE. Granting through the shadow alone would not prove
        // that the app can request it.
        assertTrue(java.util.Arrays.asList(info.requestedPermissions).contains(Manifest.permission.CALL_PHONE));
        // The permission is granted before the screen opens, so the very first tap dials.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        JazzOfferDetailActivity detail = detail();
        tapActivate(detail);
        assertDialed(detail);
    }

    @Test
    public void firstTapRequestsCallPhoneAndAGrantedResultDials() {
        JazzOfferDetailActivity detail = detail();
        tapActivate(detail);
        assertRequestedCallPhone(detail);
        // The first tap must not dial. The next intent the detail screen started is expected to
        // exist and must not be a call.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(detail).getNextStartedActivity().getAction());
        // This flag records that CALL_PHONE was asked for once, and it is what sends a later tap
        // to the settings path.
        assertTrue(detail.getSharedPreferences("permissionStatus", 0).getBoolean(Manifest.permission.CALL_PHONE, false));

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The result is delivered by hand after granting, and a granted result dials straight
        // away.
        detail.onRequestPermissionsResult(100, CALL_PHONE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertDialed(detail);
    }

    @Test
    public void aDeniedResultShowsTheToastOrWithARationaleTheDialogThatAsksAgain() {
        JazzOfferDetailActivity detail = detail();
        detail.onRequestPermissionsResult(100, CALL_PHONE, new int[]{PackageManager.PERMISSION_DENIED});
        // With no rationale due, a denied result only shows this toast.
        assertEquals("Unable to get Phone Call Permission", ShadowToast.getTextOfLatestToast());

        // Once a rationale is due, a denial shows the dialog instead of asking again at once.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        detail.onRequestPermissionsResult(100, CALL_PHONE, new int[]{PackageManager.PERMISSION_DENIED});
        // No request exists until the dialog's Grant button is pressed.
        assertNull(shadowOf(detail).getLastRequestedPermission());
        grantOnTheDialog();
        assertRequestedCallPhone(detail);
    }

    @Test
    public void aLaterTapAfterThePromptOffersTheSettingsScreen() {
        JazzOfferDetailActivity detail = detail();
        tapActivate(detail);
        // The second tap comes after the saved flag, with CALL_PHONE still not granted, so it
        // shows the dialog whose Grant opens settings.
        tapActivate(detail);
        grantOnTheDialog();
        ShadowActivity.IntentForResult settings = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(101, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The settings intent targets this app as a package: URI, e.g. package:<applicationId>.
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.intent.getData());
        assertEquals("Go to Permissions to Grant Phone Call Permission", ShadowToast.getTextOfLatestToast());
    }
}
