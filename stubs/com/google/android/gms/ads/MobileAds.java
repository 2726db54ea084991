// Stand-in for the ad SDK's MobileAds: initialising it does nothing, as no ads are fetched here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
