// Stand-in for the Google Mobile Ads SDK (an ad service, not here). It fills every request with a plain ad
// built from the unit id; only a test's own call to setRefuseFill makes it refuse (for the given units).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    static final java.util.Set<String> refusedUnits = new java.util.HashSet<>();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void initialize(Context context) {
    }

    /** For tests: loads of these ad units fail with "no fill". */
    public static void setRefuseFill(String... adUnitIds) {
        refusedUnits.clear();
        refusedUnits.addAll(java.util.Arrays.asList(adUnitIds));
    }

    /** Answers a load on the main thread, as the SDK does: the ad, or "no fill". */
    public static void deliver(String adUnitId, Runnable onFilled, Runnable onRefused) {
        MAIN.post(refusedUnits.contains(adUnitId) ? onRefused : onFilled);
    }
}
