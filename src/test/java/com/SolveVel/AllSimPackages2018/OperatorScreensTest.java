/*
 * Table-driven Robolectric tests of all four operator screens. SCREENS lists each activity, its
 * toolbar title and, per tab, the tab title, the fragment class and the detail screen a tap opens.
 * For every tab the tests check the tab strip, the fragment class and the first two grid rows.
 * They check the detail screen opened from the first and last packages, and the interstitial path
 * before it. They also check the column count in each orientation and that the adapters refill
 * recycled rows. The helpers open a screen, select a tab and read a bundle's six fields by
 * reflection.
 */
package com.SolveVel.AllSimPackages2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.SolveVel.AllSimPackages2018.JazzPackages.activities.JazzMainActivity;
import com.SolveVel.AllSimPackages2018.JazzPackages.activities.JazzOfferDetailActivity;
import com.SolveVel.AllSimPackages2018.JazzPackages.activities.JazzSmsDetailActivity;
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelMainActivity;
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelOfferDetailActivity;
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelSmsDetailActivity;
import com.SolveVel.AllSimPackages2018.UfonePackages.activities.UfonMainActivity;
import com.SolveVel.AllSimPackages2018.ZongPackages.activities.ZongMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class OperatorScreensTest {

    /** Each operator screen, its toolbar title, and per tab: title, fragment and detail screen. */
    private static final Object[][] SCREENS = {
            {JazzMainActivity.class, "Jazz", new Object[][]{
                    {"Offers", "JazzPackages.fragments.OffersFragment", JazzOfferDetailActivity.class},
                    {"Calls", "JazzPackages.fragments.CallBundlesFragment", JazzSmsDetailActivity.class},
                    {"Internet", "JazzPackages.fragments.InternetBundlesFragment", TelSmsDetailActivity.class}}},
            {TelMainActivity.class, "Telenor", new Object[][]{
                    {"Offers", "TelenorPackages.fragments.OffersFragment", TelOfferDetailActivity.class},
                    {"Calls", "TelenorPackages.fragments.CallOffersFragment", TelSmsDetailActivity.class},
                    {"Internet", "TelenorPackages.fragments.InternetOffersFragment", TelSmsDetailActivity.class},
                    {"SMS", "TelenorPackages.fragments.SmsFragment", TelSmsDetailActivity.class}}},
            {UfonMainActivity.class, "Ufone", new Object[][]{
                    {"Calls", "UfonePackages.fragments.CallOffersFragment", TelSmsDetailActivity.class},
                    {"Internet", "UfonePackages.fragments.InternetBucketsFragment", TelSmsDetailActivity.class},
                    {"International", "UfonePackages.fragments.InternationalOffersFragment", TelOfferDetailActivity.class},
                    {"SMS", "UfonePackages.fragments.UfoneSmsFragment", TelSmsDetailActivity.class}}},
            {ZongMainActivity.class, "Zong", new Object[][]{
                    {"Offers", "ZongPackages.fragments.OffersFragment", TelOfferDetailActivity.class},
                    {"Calls", "ZongPackages.fragments.SmsPackagesFragment", TelSmsDetailActivity.class},
                    {"Internet", "ZongPackages.fragments.InternetPackagesFragment", TelSmsDetailActivity.class},
                    {"SMS", "ZongPackages.fragments.ZongSmsFragment", TelSmsDetailActivity.class}}},
    };

    private static AppCompatActivity open(Object screen) {
        // setup() runs onCreate, so showTabs has built the toolbar, tabs and pager before the
        // caller looks at them.
        return (AppCompatActivity) Robolectric.buildActivity(((Class<?>) screen).asSubclass(AppCompatActivity.class)).setup().get();
    }

    /** Selects tab i and returns the fragment that the pager then shows. */
    private static Fragment tab(AppCompatActivity screen, int i) {
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(i).select();
        // Selecting a tab only moves the pager. Idling lets the fragment transaction commit so the
        // fragment has its view.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each fragment it adds as "android:switcher:<pager
        // id>:<position>", so tab 2 is found under the pager id followed by ":2".
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
    }

    /** A bundle's title, detail, charges, volume, validity and code, read through its getters. */
    private static String[] fields(Object bundle) throws Exception {
        // Reflection is used because each bundle class is checked only by these getter names. The
        // index order matters: 0 is title, 2 is charges, 3 is volume, and 5 is code.
        String[] names = {"getTitle", "getDetail", "getCharges", "getVolume", "getValidity", "getCode"};
        String[] values = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            // getMethod finds only public methods, and each getter must return a String or the
            // cast fails.
            values[i] = (String) bundle.getClass().getMethod(names[i]).invoke(bundle);
        }
        return values;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A grid row shows the bundle's title, its charges as "Rs. <charges>/-" and its volume. */
    private static void assertRowShows(View row, Object bundle) throws Exception {
        String[] values = fields(bundle);
        assertEquals(values[0], text(row, R.id.pkg_title));
        // The grid formats charges with a space, so "50" shows as "Rs. 50/-".
        assertEquals("Rs. " + values[2] + "/-", text(row, R.id.price));
        assertEquals(values[3], text(row, R.id.volume));
    }

    @Test
    public void eachOperatorScreenShowsItsTabsAndTheirPackageRows() throws Exception {
        for (Object[] screen : SCREENS) {
            AppCompatActivity activity = open(screen[0]);
            assertEquals(screen[1], activity.getSupportActionBar().getTitle());
            Object[][] tabs = (Object[][]) screen[2];
            TabLayout tabLayout = activity.findViewById(R.id.tabs);
            assertEquals(tabs.length, tabLayout.getTabCount());
            for (int i = 0; i < tabs.length; i++) {
                assertEquals(tabs[i][0], tabLayout.getTabAt(i).getText());
                Fragment fragment = tab(activity, i);
                // The table holds class names relative to the app package, so the prefix is added
                // before comparing.
                assertEquals("com.SolveVel.AllSimPackages2018." + tabs[i][1], fragment.getClass().getName());
                GridView grid = (GridView) fragment.getView();
                // There must be more than one row, because rows 0 and 1 are checked next.
                assertTrue(grid.getCount() > 1);
                for (int position = 0; position < 2; position++) {
                    // getChildAt(position) matches the adapter position only because the grid has
                    // just been laid out at its top.
                    assertRowShows(grid.getChildAt(position), grid.getItemAtPosition(position));
                }
            }
        }
    }

    @Test
    public void aTappedPackageOpensItsDetailScreenShowingIt() throws Exception {
        for (Object[] screen : SCREENS) {
            AppCompatActivity activity = open(screen[0]);
            Object[][] tabs = (Object[][]) screen[2];
            for (int i = 0; i < tabs.length; i++) {
                GridView grid = (GridView) tab(activity, i).getView();
                // The first and last packages are tapped, e.g. positions 0 and 6 for a grid of
                // seven.
                for (int position : new int[]{0, grid.getCount() - 1}) {
                    grid.performItemClick(null, position, position);
                    // A fragment starts activities through its host, so the detail intent is
                    // recorded on the operator activity.
                    Intent detailIntent = shadowOf(activity).getNextStartedActivity();
                    assertEquals(((Class<?>) tabs[i][2]).getName(), detailIntent.getComponent().getClassName());
                    AppCompatActivity detail = (AppCompatActivity) Robolectric.buildActivity(
                            ((Class<?>) tabs[i][2]).asSubclass(AppCompatActivity.class), detailIntent).setup().get();
                    boolean offer = detail instanceof JazzOfferDetailActivity || detail instanceof TelOfferDetailActivity;
                    // The two offer detail classes are titled "Offers" and every other detail
                    // screen is titled "Pacakge Detail". Both strings are compared exactly.
                    assertEquals(offer ? "Offers" : "Pacakge Detail", detail.getSupportActionBar().getTitle());
                    String[] bundle = fields(grid.getItemAtPosition(position));
                    int[] ids = offer
                            ? new int[]{R.id.offer_title, R.id.offer_detail, R.id.offer_charges, R.id.offer_volume, R.id.offer_validity, R.id.offer_code}
                            : new int[]{R.id.sms_title, R.id.sms_detail, R.id.sms_charges, R.id.sms_volume, R.id.sms_validity, R.id.sms_code};
                    // The detail screen shows charges with no space, so "50" must read "Rs.50/-",
                    // unlike the grid's "Rs. 50/-".
                    bundle[2] = "Rs." + bundle[2] + "/-";
                    for (int f = 0; f < ids.length; f++) {
                        // The ids are looked up from the decor view, which holds the whole
                        // activity content. Fields are compared in the same order as fields()
                        // returns them.
                        assertEquals(bundle[f], text(detail.getWindow().getDecorView(), ids[f]));
                    }
                }
            }
        }
    }

    @Test
    @Config(shadows = ShadowInterstitialAd.class)
    public void aTapWhileAnAdIsLoadedShowsItAndOpensTheDetailScreenWhenItCloses() {
        for (Object[] screen : SCREENS) {
            AppCompatActivity activity = open(screen[0]);
            Object[][] tabs = (Object[][]) screen[2];
            for (int i = 0; i < tabs.length; i++) {
                GridView grid = (GridView) tab(activity, i).getView();
                // This is set again for every tab, since showing the ad clears it.
                ShadowInterstitialAd.loaded = true;
                grid.performItemClick(null, 0, 0);
                assertFalse(ShadowInterstitialAd.loaded);
                // The detail screen must not start until the ad is closed.
                assertNull(shadowOf(activity).getNextStartedActivity());
                // This is the listener registered by the current tap, and closing the ad opens
                // that tab's detail screen.
                ShadowInterstitialAd.listener.onAdClosed();
                assertEquals(((Class<?>) tabs[i][2]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void gridsHaveTwoColumnsInPortraitAndThreeInLandscape() {
        assertEquals(2, ((GridView) tab(open(JazzMainActivity.class), 0).getView()).getNumColumns());
        // The qualifier applies to activities created afterwards, so the second open is built in
        // landscape and gets three columns.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(3, ((GridView) tab(open(JazzMainActivity.class), 0).getView()).getNumColumns());
    }

    /** Telenor's four tabs hold the four row adapters, one per bundle type. */
    @Test
    public void adaptersRefillARecycledRowWithTheNewPackage() throws Exception {
        AppCompatActivity activity = open(TelMainActivity.class);
        // The loop runs four times to cover Telenor's four tabs.
        for (int i = 0; i < 4; i++) {
            GridView grid = (GridView) tab(activity, i).getView();
            View row = grid.getAdapter().getView(0, null, grid);
            // Passing row 0's view back as convertView must return that same view, not inflate a
            // new one.
            assertSame(row, grid.getAdapter().getView(1, row, grid));
            // The reused row must now show the package at position 1, not the one at position 0.
            assertRowShows(row, grid.getItemAtPosition(1));
        }
    }
}
