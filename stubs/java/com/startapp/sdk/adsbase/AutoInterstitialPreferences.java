/*
 * Stand-in for the StartApp ad SDK, which no registry here serves: a plain no-op.
 */
package com.startapp.sdk.adsbase;

public class AutoInterstitialPreferences {

    /**
     * Ignores the count; the SDK stores it.
     */
    public AutoInterstitialPreferences setActivitiesBetweenAds(int activitiesBetweenAds) {
        return this;
    }
}
