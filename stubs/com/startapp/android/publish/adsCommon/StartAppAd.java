// Stand-in for the StartApp ad SDK (an outside ad service that cannot be had here): shows no ad.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
    /**
     * Empty here, unlike the SDK, which turns off its splash ad.
     */
    public static void disableSplash() {
    }
}
