// Stand-in for Google's Mobile Ads SDK, which no registry here serves: nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Unlike the SDK, starts no ad services.
     */
    public static void initialize(Context context) {
    }
}
