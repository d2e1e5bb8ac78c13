/*
 * Stand-in for Google Analytics' Tracker, which no registry here serves: each hit is logged (tag
 * "GAv4") with the tracking id and screen name, and sent nowhere. Only the members the app calls.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("GAv4", "hit " + trackingId + " screen=" + screenName + " " + hit);
    }
}
