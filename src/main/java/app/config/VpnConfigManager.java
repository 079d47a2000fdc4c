package app.config;

import app.datastore2.AppPreferences;
import app.vpn3.DisconnectConfig;
import app.vpn3.DisconnectEntry;

import checks.NullChecks;

import core.LazyValue;
import core.Outcome;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import remoteconfig.ConfigError;
import remoteconfig.ConfigSettings;

import runtime.Results;

public final class VpnConfigManager {

    public remoteconfig.RemoteConfig config;

    /**
     * Defaults: seed 100, weight 1, disconnectTime 10, noticeTime 10. A missing "scheme" gives an
     * empty entry list. Any exception, including one from a scheme element that is not an object,
     * lands in the catch block.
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
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                // optString returns an empty string, not null, when "name" is absent.
                String optString = optJSONObject.optString("name");
                int optInt = optJSONObject.optInt("weight", 1);
                int optInt2 = optJSONObject.optInt("disconnectTime", 10);
                int optInt3 = optJSONObject.optInt("noticeTime", 10);
                NullChecks.checkExpression(optString, "name");
                entries.add(new DisconnectEntry(optString, optInt, optInt2, optInt3));
            }
            result = new DisconnectConfig(optLong, entries);
        } catch (Throwable t) {
            result = Results.failure(t);
        }
        // a failed parse yields null instead of throwing
        return (DisconnectConfig) (Outcome.errorOf(result) != null ? null : result);
    }

    /**
     * A missing config object or key is stored as an empty string, so stored values are never
     * null. The VPN config is written first, then the ad config.
     */
    public final void saveConfig() {
        String str = null;
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        remoteconfig.RemoteConfig vpnSource = config;
        String vpnValue = vpnSource != null ? vpnSource.getString("vpn_config") : null;
        String str2 = vpnValue == null ? "" : vpnValue;
        Objects.requireNonNull(appPreferences);
        appPreferences.putValue("vpnConfig", str2);
        NullChecks.checkParameter("saveConfig vpnConfig:" + ((String) appPreferences.getValue("vpnConfig", "")), "msg");
        remoteconfig.RemoteConfig adSource = config;
        if (adSource != null) {
            str = adSource.getString("ad_config");
        }
        String str3 = str == null ? "" : str;
        Objects.requireNonNull(appPreferences);
        appPreferences.putValue("adConfig", str3);
        NullChecks.checkParameter("saveConfig adConfig:" + ((String) appPreferences.getValue("adConfig", "")), "msg");
    }

    /**
     * Returns true only when the install referrer is an ad referrer.
     */
    public final boolean isVpnAllowed() {
        if (!InstallReferrerManager.INSTANCE.isAdReferrer()) {
            return false;
        }
        return true;
    }

    /**
     * config must be assigned first because the settings, update-listener and fetch steps all read
     * this.config.
     */
    public final void initConfig() {
        this.config = configs.RemoteConfigProvider.get();
        ConfigSettings.Builder builder = new ConfigSettings.Builder();
        // Remote values are fetched at most once every 3600 seconds, which is one hour.
        builder.setFetchIntervalSeconds(3600L);
        ConfigSettings settings = new ConfigSettings(builder);
        remoteconfig.RemoteConfig configForSettings = this.config;
        NullChecks.checkNotNull(configForSettings);
        tasks.TaskCalls.call(configForSettings.executor, new remoteconfig.SettingsApplier(configForSettings, settings));
        remoteconfig.RemoteConfig configForUpdates = this.config;
        NullChecks.checkNotNull(configForUpdates);
        // Every realtime update rewrites both stored configs. Errors are ignored and leave the
        // last saved values in place.
        remoteconfig.UpdateListener updateListener = new remoteconfig.UpdateListener() {
            @Override
            public final void onUpdate(remoteconfig.ConfigUpdate update) {
                VpnConfigManager vpnConfigManager = VpnConfigManager.this;
                Objects.requireNonNull(vpnConfigManager);
                vpnConfigManager.saveConfig();
            }

            @Override
            public final void onError(ConfigError error) {
            }
        };
        updates.RealtimeHandler realtimeHandler = configForUpdates.realtimeHandler;
        // Adding the listener and starting the handler happen under the handler's lock, so the two
        // steps are not interleaved with other registrations.
        synchronized (realtimeHandler) {
            realtimeHandler.listeners.add(updateListener);
            realtimeHandler.startIfNeeded();
        }

        remoteconfig.RemoteConfig configForFetch = this.config;
        if (configForFetch != null) {
            // The completion of the initial fetch is handled by ConfigFetchListener, which holds
            // this manager.
            tasks.PendingTask fetchTask = configForFetch.fetchAndActivate();
            if (fetchTask != null) {
                fetchTask.addCompleteListener(new fetch.ConfigFetchListener(this));
            }
        }
    }

    public static final class ManagerHolder {
        /**
         * Returns whatever singletonHolder holds, cast to VpnConfigManager.
         */
        public final VpnConfigManager getInstance() {
            return (VpnConfigManager) singletonHolder.getValue();
        }
    }

    public static final ManagerHolder holderInstance = new ManagerHolder();

    public static final LazyValue singletonHolder = new LazyValue<>();
}
