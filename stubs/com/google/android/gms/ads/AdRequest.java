/*
 * Stand-in for the ad service's AdRequest (Google Mobile Ads), which no registry here serves: an
 * empty request for InterstitialAd.loadAd. Only the members the app calls.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
