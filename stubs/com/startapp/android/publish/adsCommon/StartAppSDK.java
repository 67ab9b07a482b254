// Stand-in for the StartApp ad SDK (an outside ad service that cannot be had here): shows no ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Ignores all arguments; the real init registers the app id.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
