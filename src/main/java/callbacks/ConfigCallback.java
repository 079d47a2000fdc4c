/*
 * A Firebase Remote Config realtime listener that hands every update to VpnConfigManager.
 */
package callbacks;

import app.config.VpnConfigManager;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

/**
 * Stores the remote configs again whenever a realtime update arrives.
 */
public final class ConfigCallback implements ConfigUpdateListener {
    public final VpnConfigManager manager;

    public ConfigCallback(VpnConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUpdate(ConfigUpdate configUpdate) {
        // Saves on any update, without looking at which keys the update names.
        manager.saveConfig();
    }

    @Override
    public void onError(FirebaseRemoteConfigException error) {
    }
}
