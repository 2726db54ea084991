/*
 * Builds the TelMainActivity operator screen with four tabs. It passes its layout, toolbar title,
 * tab titles and one new fragment per tab to OperatorMainActivity.showTabs, which does all the
 * wiring.
 */
package com.SolveVel.AllSimPackages2018.TelenorPackages.activities;

import android.os.Bundle;

import com.SolveVel.AllSimPackages2018.TelenorPackages.fragments.CallOffersFragment;
import com.SolveVel.AllSimPackages2018.TelenorPackages.fragments.InternetOffersFragment;
import com.SolveVel.AllSimPackages2018.TelenorPackages.fragments.OffersFragment;
import com.SolveVel.AllSimPackages2018.TelenorPackages.fragments.SmsFragment;
import com.SolveVel.AllSimPackages2018.R;
import com.SolveVel.AllSimPackages2018.activities.OperatorMainActivity;

/**
 * Telenor's screen: one tab per package group.
 */
public class TelMainActivity extends OperatorMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run first, because showTabs sets the content view and the support
        // action bar.
        super.onCreate(savedInstanceState);
        // Titles match fragments by position: "Offers" is tab 0 and shows OffersFragment, and
        // "SMS" is tab 3 and shows SmsFragment.
        showTabs(R.layout.telactivity_main, "Telenor", new String[]{"Offers", "Calls", "Internet", "SMS"},
                new OffersFragment(), new CallOffersFragment(), new InternetOffersFragment(), new SmsFragment());
    }
}
