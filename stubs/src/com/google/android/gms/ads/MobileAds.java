// Stand-in for Google Mobile Ads' MobileAds: initialization does nothing (no network); see README.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
