// Stand-in for the Facebook SDK calls the app makes (its server is not here).
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static String applicationId;
    private static String clientToken;
    private static boolean initialized;

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static void setClientToken(String token) {
        clientToken = token;
    }

    public static synchronized void sdkInitialize(Context context) {
        if (applicationId == null || applicationId.isEmpty() || clientToken == null) {
            throw new IllegalStateException("The SDK has not been given an application id and client token");
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
