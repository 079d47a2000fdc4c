package app.config;

import android.os.Bundle;

import checks.NullChecks;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import measurement.LogEventCall;
import measurement.MeasurementClient;

import tracking.Channel;
import tracking.EventReporter;

public final class AnalyticsLogger {
    public static boolean enabled = true;
    public static FirebaseAnalytics analytics;
    public static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

    /**
     * analytics must be assigned before the first event, or this throws. Each event goes both to
     * the Firebase client queue and to EventReporter on the FIREBASE channel.
     */
    public final void logEvent(String eventName, Bundle params) {
        FirebaseAnalytics firebaseAnalytics = analytics;
        if (firebaseAnalytics == null) {
            NullChecks.throwUninitialized("analytics");
            throw null;
        }
        MeasurementClient client = firebaseAnalytics.t5wN1;
        Objects.requireNonNull(client);
        client.enqueue(new LogEventCall(client, null, eventName, params, false));
        NullChecks.checkParameter("Event:" + eventName + ",propertyValue:" + params, "msg");
        EventReporter.report(Channel.FIREBASE, null, null, eventName, params, 3);
    }

    /**
     * Sends the event with an empty parameter bundle.
     */
    public static void logEventByName(AnalyticsLogger logger, String eventName) {
        logger.logEvent(eventName, new android.os.Bundle());
    }
}
