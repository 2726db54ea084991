// Stand-in for the ad SDK's AdRequest: the app only builds it and hands it to the ad objects.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
