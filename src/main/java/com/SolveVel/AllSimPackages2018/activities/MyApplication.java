/*
 * Initializes the Mobile Ads SDK once per process, with the app_id string resource, before any
 * activity creates ads.
 */
package com.SolveVel.AllSimPackages2018.activities;

import android.app.Application;

import com.SolveVel.AllSimPackages2018.R;
import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(getApplicationContext(),getString(R.string.app_id));
    }
}
