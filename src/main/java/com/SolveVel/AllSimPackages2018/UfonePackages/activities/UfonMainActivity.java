/*
 * Creates the UfonMainActivity operator screen. It hands OperatorMainActivity.showTabs its own
 * layout, the toolbar title and four tab titles with their fragments, and showTabs then fills the
 * pager and links the tab strip to it.
 */
package com.SolveVel.AllSimPackages2018.UfonePackages.activities;

import android.os.Bundle;

import com.SolveVel.AllSimPackages2018.UfonePackages.fragments.CallOffersFragment;
import com.SolveVel.AllSimPackages2018.UfonePackages.fragments.InternationalOffersFragment;
import com.SolveVel.AllSimPackages2018.UfonePackages.fragments.InternetBucketsFragment;
import com.SolveVel.AllSimPackages2018.UfonePackages.fragments.UfoneSmsFragment;
import com.SolveVel.AllSimPackages2018.R;
import com.SolveVel.AllSimPackages2018.activities.OperatorMainActivity;

/**
 * Ufone's screen: one tab per package group.
 */
public class UfonMainActivity extends OperatorMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before showTabs, since the activity must be created before its content view
        // and action bar are set.
        super.onCreate(savedInstanceState);
        // The tab order is fixed only by these two lists: "Calls" at index 0 shows
        // CallOffersFragment, and "International" at index 2 shows InternationalOffersFragment.
        showTabs(R.layout.ufonactivity_main, "Ufone", new String[]{"Calls", "Internet", "International", "SMS"},
                new CallOffersFragment(), new InternetBucketsFragment(), new InternationalOffersFragment(), new UfoneSmsFragment());
    }
}
