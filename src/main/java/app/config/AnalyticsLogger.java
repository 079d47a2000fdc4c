/*
 * Sends named events with a parameter bundle to Firebase Analytics and then to sendEvent tagged
 * FIREBASE. The static analytics field must be assigned before any logging call. A call with only
 * a name logs an empty bundle.
 */
package app.config;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;


import analytics.AnalyticsEvent;
import analytics.SendEventKt;

public final class AnalyticsLogger {
    public static boolean enabled = true;
    public static FirebaseAnalytics analytics;
    public static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

    /**
     * If analytics was never assigned, this throws Kotlin's uninitialized-property exception
     * before anything is logged or sent.
     */
    public final void logEvent(String eventName, Bundle params) {
        FirebaseAnalytics firebaseAnalytics = analytics;
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }
        firebaseAnalytics.logEvent(eventName, params);
        Intrinsics.checkNotNullParameter("Event:" + eventName + ",propertyValue:" + params, "msg");
        SendEventKt.sendEvent(AnalyticsEvent.FIREBASE, null, null, eventName, params);
    }

    public static void logEventByName(AnalyticsLogger logger, String eventName) {
        logger.logEvent(eventName, new android.os.Bundle());
    }

    public static void logEventByName(String eventName) {
        logEventByName(INSTANCE, eventName);
    }

    /** Sets the user property on the analytics instance. */
    public static void setUserProperty(String name, String value) {
        // A null analytics field here fails with NullPointerException, not the
        // uninitialized-property exception that logEvent throws.
        analytics.setUserProperty(name, value);
    }
}
