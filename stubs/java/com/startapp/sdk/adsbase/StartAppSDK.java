/*
 * Stand-in for the StartApp ad SDK, which no registry here serves: a plain no-op so that the
 * activities compile and run. No ad is ever loaded.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    /**
     * Does nothing here; the SDK initializes with appId.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }

    public static void setTestAdsEnabled(boolean enabled) {
    }
}
