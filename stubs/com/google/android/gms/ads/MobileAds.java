// Stand-in for the Google Mobile Ads SDK (an ad service, not here). It fills every request with a plain ad
// built from the unit id; only a test's own call to setRefuseFill makes it refuse.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    static boolean refuseFill;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void initialize(Context context) {
    }

    /** For tests: while true, every load fails with "no fill". */
    public static void setRefuseFill(boolean refuse) {
        refuseFill = refuse;
    }

    /** Answers a load on the main thread, as the SDK does: the ad, or null for no fill. */
    public static void deliver(Runnable onFilled, Runnable onRefused) {
        MAIN.post(refuseFill ? onRefused : onFilled);
    }
}
