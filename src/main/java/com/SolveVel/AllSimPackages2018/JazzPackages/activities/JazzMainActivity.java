/*
 * Opens the JazzMainActivity operator screen with three tabs. OperatorMainActivity.showTabs builds
 * the toolbar, pager and tab strip from the layout, title list and fragments given here.
 */
package com.SolveVel.AllSimPackages2018.JazzPackages.activities;

import android.os.Bundle;

import com.SolveVel.AllSimPackages2018.JazzPackages.fragments.CallBundlesFragment;
import com.SolveVel.AllSimPackages2018.JazzPackages.fragments.InternetBundlesFragment;
import com.SolveVel.AllSimPackages2018.JazzPackages.fragments.OffersFragment;
import com.SolveVel.AllSimPackages2018.R;
import com.SolveVel.AllSimPackages2018.activities.OperatorMainActivity;

/**
 * Jazz's screen: one tab per package group.
 */
public class JazzMainActivity extends OperatorMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppCompatActivity has to finish its own onCreate before showTabs calls setContentView
        // and setSupportActionBar.
        super.onCreate(savedInstanceState);
        // showTabs pairs titles and fragments by index, so the three titles must keep the same
        // count and order as the three fragments.
        showTabs(R.layout.jazz_activity_main, "Jazz", new String[]{"Offers", "Calls", "Internet"},
                new OffersFragment(), new CallBundlesFragment(), new InternetBundlesFragment());
    }
}
