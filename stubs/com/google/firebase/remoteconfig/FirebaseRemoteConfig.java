// Stand-in for Firebase Remote Config (its server is not here). Values come from the run's settings:
// the system property of the same name as the key (a run loads them from its settings file); a key
// that is not set gives an empty string, as an unknown key does in Firebase.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return System.getProperty(key, "");
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return new Task<>(null);
    }

    /** No realtime updates come without the server, so the listener is never called. */
    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
    }

    public Task<Boolean> fetchAndActivate() {
        return new Task<>(true);
    }
}
