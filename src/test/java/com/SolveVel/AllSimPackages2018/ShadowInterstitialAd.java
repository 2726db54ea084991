package com.SolveVel.AllSimPackages2018;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** An interstitial that a test marks loaded. Showing it uses the ad up, as the ad SDK does. */
@Implements(InterstitialAd.class)
public class ShadowInterstitialAd {

    static boolean loaded;
    static AdListener listener;

    @Implementation
    protected boolean isLoaded() {
        return loaded;
    }

    @Implementation
    protected void show() {
        loaded = false;
    }

    @Implementation
    protected void setAdListener(AdListener adListener) {
        listener = adListener;
    }
}
