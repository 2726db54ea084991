/*
 * Sets up the ZongMainActivity operator screen with four tabs. It passes the layout, toolbar
 * title, tab titles and fragments to OperatorMainActivity.showTabs, which puts them in a pager
 * with a linked tab strip.
 */
package com.SolveVel.AllSimPackages2018.ZongPackages.activities;

import android.os.Bundle;

import com.SolveVel.AllSimPackages2018.ZongPackages.fragments.InternetPackagesFragment;
import com.SolveVel.AllSimPackages2018.ZongPackages.fragments.OffersFragment;
import com.SolveVel.AllSimPackages2018.ZongPackages.fragments.SmsPackagesFragment;
import com.SolveVel.AllSimPackages2018.ZongPackages.fragments.ZongSmsFragment;
import com.SolveVel.AllSimPackages2018.R;
import com.SolveVel.AllSimPackages2018.activities.OperatorMainActivity;

/**
 * Zong's screen: one tab per package group.
 */
public class ZongMainActivity extends OperatorMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class's onCreate must come before showTabs, which installs the content view and
        // the action bar.
        super.onCreate(savedInstanceState);
        // Each title labels the fragment at the same index, so "Calls" (index 1) shows
        // SmsPackagesFragment, exactly as listed here.
        showTabs(R.layout.zongactivity_main, "Zong", new String[]{"Offers", "Calls", "Internet", "SMS"},
                new OffersFragment(), new SmsPackagesFragment(), new InternetPackagesFragment(), new ZongSmsFragment());
    }
}
