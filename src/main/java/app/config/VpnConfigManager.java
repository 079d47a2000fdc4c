/*
 * Holds the Firebase Remote Config instance, parses disconnect schemes from JSON, and copies the
 * remote vpn_config and ad_config strings into AppPreferences. initConfig must run first. It sets
 * a one-hour minimum fetch interval, then saves both strings after each real-time update and after
 * the first fetchAndActivate completes. One shared instance is reached through holderInstance and
 * built lazily by ManagerFactory.
 */
package app.config;

import app.datastore2.AppPreferences;
import app.vpn3.DisconnectConfig;
import app.vpn3.DisconnectEntry;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.ResultKt;

public final class VpnConfigManager {

    /**
     * Null until initConfig runs; saveConfig stores empty strings while it is null.
     */
    public FirebaseRemoteConfig config;

    /**
     * Missing keys take defaults: seed 100, and per entry an empty name, weight 1, disconnectTime
     * 10 and noticeTime 10. A missing scheme gives an empty list. For example
     * {"scheme":[{"name":"A"}]} gives seed 100 and one entry A,1,10,10.
     */
    public final DisconnectConfig parseDisconnectConfig(String json) {
        Object result;
        try {
            JSONObject jSONObject = new JSONObject(json);
            long optLong = jSONObject.optLong("seed", 100L);
            JSONArray optJSONArray = jSONObject.optJSONArray("scheme");
            if (optJSONArray == null) {
                optJSONArray = new JSONArray();
            }
            ArrayList<DisconnectEntry> entries = new ArrayList<>();
            int length = optJSONArray.length();
            for (int i = 0; i < length; i++) {
                // A non-object element gives null here, so the next call throws and the whole
                // parse yields null.
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                String optString = optJSONObject.optString("name");
                int optInt = optJSONObject.optInt("weight", 1);
                int optInt2 = optJSONObject.optInt("disconnectTime", 10);
                int optInt3 = optJSONObject.optInt("noticeTime", 10);
                Intrinsics.checkNotNullExpressionValue(optString, "name");
                entries.add(new DisconnectEntry(optString, optInt, optInt2, optInt3));
            }
            result = new DisconnectConfig(optLong, entries);
        } catch (Throwable t) {
            result = ResultKt.createFailure(t);
        }
        // a failed parse yields null instead of throwing
        return (DisconnectConfig) (result instanceof Result.Failure ? null : result);
    }

    public final void saveConfig() {
        String str = null;
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        FirebaseRemoteConfig vpnSource = config;
        // When config is null or the key gives null, an empty string is stored instead, so each
        // preference key receives a string.
        String vpnValue = vpnSource != null ? vpnSource.getString("vpn_config") : null;
        String str2 = vpnValue == null ? "" : vpnValue;
        Objects.requireNonNull(appPreferences);
        appPreferences.putValue("vpnConfig", str2);
        Intrinsics.checkNotNullParameter("saveConfig vpnConfig:" + ((String) appPreferences.getValue("vpnConfig", "")), "msg");
        FirebaseRemoteConfig adSource = config;
        if (adSource != null) {
            str = adSource.getString("ad_config");
        }
        String str3 = str == null ? "" : str;
        Objects.requireNonNull(appPreferences);
        appPreferences.putValue("adConfig", str3);
        Intrinsics.checkNotNullParameter("saveConfig adConfig:" + ((String) appPreferences.getValue("adConfig", "")), "msg");
    }

    /**
     * True only when InstallReferrerManager reports an ad referrer.
     */
    public final boolean isVpnAllowed() {
        if (!InstallReferrerManager.INSTANCE.isAdReferrer()) {
            return false;
        }
        return true;
    }

    public final void initConfig() {
        this.config = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        // With 3600 seconds, fetches within an hour of the last successful one are served from the
        // cached values.
        builder.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings settings = builder.build();
        FirebaseRemoteConfig configForSettings = this.config;
        Intrinsics.checkNotNull(configForSettings);
        configForSettings.setConfigSettingsAsync(settings);
        FirebaseRemoteConfig configForUpdates = this.config;
        Intrinsics.checkNotNull(configForUpdates);
        // Each real-time update saves both strings again; update errors are ignored.
        ConfigUpdateListener updateListener = new ConfigUpdateListener() {
            @Override
            public final void onUpdate(ConfigUpdate update) {
                VpnConfigManager vpnConfigManager = VpnConfigManager.this;
                Objects.requireNonNull(vpnConfigManager);
                vpnConfigManager.saveConfig();
            }

            @Override
            public final void onError(FirebaseRemoteConfigException error) {
            }
        };
        configForUpdates.addOnConfigUpdateListener(updateListener);

        FirebaseRemoteConfig configForFetch = this.config;
        if (configForFetch != null) {
            // The completion of the initial fetch saves the fetched configs.
            Task<Boolean> fetchTask = configForFetch.fetchAndActivate();
            if (fetchTask != null) {
                // The completion listener fires on success and on failure alike, so a failed fetch
                // still saves whatever values are currently active.
                fetchTask.addOnCompleteListener(task -> saveConfig());
            }
        }
    }

    /**
     * Returns the single manager, creating it on the first call.
     */
    public static final class ManagerHolder {
        public final VpnConfigManager getInstance() {
            return (VpnConfigManager) singletonHolder.getValue();
        }
    }

    public static final ManagerHolder holderInstance = new ManagerHolder();

    /**
     * Kotlin's default lazy is synchronized, so ManagerFactory is invoked at most once even with
     * concurrent first calls.
     */
    public static final Lazy singletonHolder = LazyKt.lazy(ManagerFactory.INSTANCE);
}
