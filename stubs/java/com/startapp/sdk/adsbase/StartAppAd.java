/*
 * Stand-in for the StartApp ad SDK, which no registry here serves: a plain no-op. No ad is ever
 * ready, so callers take their no-ad path.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    /**
     * Always false here; the SDK returns true once an ad has loaded.
     */
    public boolean isReady() {
        return false;
    }

    public boolean showAd() {
        return false;
    }

    public static void disableSplash() {
    }

    public static void enableAutoInterstitial() {
    }

    public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
    }
}
