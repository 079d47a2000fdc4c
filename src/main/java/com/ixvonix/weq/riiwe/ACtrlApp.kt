/*
 * Sets up the app process. It saves the Application as a shared instance and looks up the current
 * process name, and only the main process (name equal to the package name) goes on. There it
 * starts storage, Firebase, ads, the Facebook SDK and analytics. On a first run it records user
 * properties, and it starts a background analytics flush. Last it loads a disconnect scheme from
 * remote config, or from an embedded default when remote config has none. When the scheme differs
 * from the stored one, it picks one weighted entry at random and stores the choice. It then stores
 * the scheme and sends start events.
 */
package com.ixvonix.weq.riiwe

import android.app.ActivityManager
import android.app.Application
import android.content.pm.PackageManager
import android.os.Process
import android.os.RemoteException
import android.util.Base64

import com.cocrlye.baby.vpn.app.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixvonix.weq.riiwe.ui.mm.MmActivity
import com.tencent.mmkv.MMKV

import java.util.Locale

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import app.datastore.ActivityTracker
import app.datastore2.AppPreferences
import app.mainscreen.ConnectManager
import app.config.VpnConfigManager
import app.config.AnalyticsLogger
import app.config.VpnConfigRepository
import app.config.InstallReferrerManager
import app.ad.AdConfigStore
import app.vpn3.DisconnectConfig
import app.vpn3.DisconnectEntry
import analytics.AnalyticsEvent
import analytics.WwcExt
import analytics.periodicFlush
import analytics.sendEvent
import app.launcher.AppLauncher
import com.facebook.FacebookSdk
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

class ACtrlApp : Application() {

    companion object {
        /**
         * Set as the first step of onCreate; reading it or calling holder.getInstance() before
         * that throws, because the property is lateinit.
         */
        lateinit var instance: Application
        val application: Application get() = instance
        val context: Application get() = instance

        @JvmField
        var startupState: Int = 1

        @JvmField
        val holder: AppHolder = AppHolder()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        startupState = 1

        // Finds this process's name by matching its pid. If the list is null or nothing matches,
        // the name stays null and all main-process setup below is skipped.
        val pid = Process.myPid()
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        var processName: String? = null
        val processes = manager.runningAppProcesses ?: emptyList()
        for (process in processes) {
            if (process.pid == pid) {
                processName = process.processName
                break
            }
        }
        // Runs in every process, unlike the block below.
        AppLauncher.setup(this, MmActivity::class)
        if (processName == packageName) {
            MMKV.initialize(this)
            FirebaseApp.initializeApp(this)
            ConnectManager.serviceConnection.bind(
                holder.getInstance(),
                ConnectManager
            )
            AppPreferences.INSTANCE.putValue("isUseFastServer", true)
            // Only the first caller goes on; a running or finished initialization is not repeated.
            MobileAds.initialize(this)
            FacebookSdk.setClientToken(getString(R.string.facebook_client_token))
            val applicationId = getString(R.string.facebook_app_id)
            // An empty id throws IllegalArgumentException and ends onCreate before the Facebook
            // SDK and everything after it is set up.
            require(applicationId.isNotEmpty()) { "applicationId" }
            FacebookSdk.setApplicationId(applicationId)
            FacebookSdk.sdkInitialize(this)
            AnalyticsLogger.analytics = FirebaseAnalytics.getInstance(this)
            registerActivityLifecycleCallbacks(ActivityTracker.lifecycleCallbacks)
            VpnConfigManager.holderInstance.getInstance().initConfig()
            val appPrefs = AppPreferences.INSTANCE
            // An empty user id marks a first run. The country code is stored, then read back
            // through getUserId for the user property.
            if (appPrefs.getUserId().isEmpty()) {
                val country = Locale.getDefault().country
                appPrefs.putValue("ut_user", country)
                val value = appPrefs.getUserId()
                AnalyticsLogger.setUserProperty("ut_user", value)
                AnalyticsLogger.logEventByName("firstApp_ct")
                val context = holder.getInstance()
                // Falls back to an empty version name if the package can't be found.
                val version: String = try {
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    ""
                }
                appPrefs.putValue("firstInstallVersion", version)
            }
            InstallReferrerManager.fetchReferrer()
            // The scope is not kept anywhere, so nothing here cancels the flush. SupervisorJob
            // stops a failed child from cancelling the scope.
            CoroutineScope(Dispatchers.IO + SupervisorJob()).launch { WwcExt.periodicFlush() }
            AdConfigStore.instance.applyShowAdFlags()
            val vpnConfigManager = VpnConfigManager.holderInstance.getInstance()
            var config: DisconnectConfig?
            try {
                val jsonString = FirebaseRemoteConfig.getInstance().getString("disconnect_config")
                // Firebase returns an empty string for a key it doesn't have, which selects the
                // embedded default.
                val base64Str = jsonString.ifEmpty {
                    "ewogICJzZWVkIjogMTAwLAogICJzY2hlbWUiOiBbCiAgICB7CiAgICAgICJuYW1lIjogIkEiLAogICAgICAid2VpZ2h0IjogMSwKICAgICAgImRpc2Nvbm5lY3RUaW1lIjogMSwKICAgICAgIm5vdGljZVRpbWUiOiA1CiAgICB9LAogICAgewogICAgICAibmFtZSI6ICJCIiwKICAgICAgIndlaWdodCI6IDEsCiAgICAgICJkaXNjb25uZWN0VGltZSI6IDEwLAogICAgICAibm90aWNlVGltZSI6IDEwCiAgICB9LAogICAgewogICAgICAibmFtZSI6ICJDIiwKICAgICAgIndlaWdodCI6IDEsCiAgICAgICJkaXNjb25uZWN0VGltZSI6IDIwLAogICAgICAibm90aWNlVGltZSI6IDEwCiAgICB9LAogICAgewogICAgICAibmFtZSI6ICJEIiwKICAgICAgIndlaWdodCI6IDEsCiAgICAgICJkaXNjb25uZWN0VGltZSI6IDMwLAogICAgICAibm90aWNlVGltZSI6IDIwCiAgICB9CiAgXQp9"
                }
                // A decode or parse exception reaches the catch below, which leads to a default
                // DisconnectConfig.
                val decodedBytes = Base64.decode(base64Str, Base64.DEFAULT)
                val decodedString = String(decodedBytes, Charsets.UTF_8)
                config = vpnConfigManager.parseDisconnectConfig(decodedString)
                // If the remote JSON parses to null, the embedded default is tried before an empty
                // DisconnectConfig.
                if (config == null) {
                    val defaultBytes = Base64.decode("ewogICJzZWVkIjogMTAwLAogICJzY2hlbWUiOiBbCiAgICB7CiAgICAgICJuYW1lIjogIkEiLAogICAgICAid2VpZ2h0IjogMSwKICAgICAgImRpc2Nvbm5lY3RUaW1lIjogMSwKICAgICAgIm5vdGljZVRpbWUiOiA1CiAgICB9LAogICAgewogICAgICAibmFtZSI6ICJCIiwKICAgICAgIndlaWdodCI6IDEsCiAgICAgICJkaXNjb25uZWN0VGltZSI6IDEwLAogICAgICAibm90aWNlVGltZSI6IDEwCiAgICB9LAogICAgewogICAgICAibmFtZSI6ICJDIiwKICAgICAgIndlaWdodCI6IDEsCiAgICAgICJkaXNjb25uZWN0VGltZSI6IDIwLAogICAgICAibm90aWNlVGltZSI6IDEwCiAgICB9LAogICAgewogICAgICAibmFtZSI6ICJEIiwKICAgICAgIndlaWdodCI6IDEsCiAgICAgICJkaXNjb25uZWN0VGltZSI6IDMwLAogICAgICAibm90aWNlVGltZSI6IDIwCiAgICB9CiAgXQp9", Base64.DEFAULT)
                    config = vpnConfigManager.parseDisconnectConfig(String(defaultBytes, Charsets.UTF_8))
                }
                if (config == null) {
                    config = DisconnectConfig()
                }
            } catch (t: Throwable) {
                config = null
            }
            val configToUse = config ?: DisconnectConfig()
            // An entry is picked again only when nothing is stored yet or the new config is not
            // equal to the stored one, so users keep their entry while the config stays the same.
            if (VpnConfigRepository.getDisconnectConfig() == null || VpnConfigRepository.getDisconnectConfig() != configToUse) {
                // nextLong(0, seed) gives 0..seed-1, so the result lies in 1..seed.
                val random = Random(System.currentTimeMillis()).nextLong(0L, configToUse.seed) + 1L
                val sum = configToUse.scheme.sumOf { it.weight }
                // Integer division. Example: seed 100 and weights 1,2,1 give a width of 25 and the
                // ranges 1..25, 26..75 and 76..100.
                val itemWidth = configToUse.seed / sum
                var currentSum = 0
                // Each entry gets a share of 1..maxValue in proportion to its weight.
                configToUse.scheme.forEachIndexed { _, item ->
                    var rMin = 0L
                    var rMax = 0L
                    // A weight-0 entry gets 0..0, which the draw (at least 1) never hits.
                    if (item.weight == 0) {
                        rMin = 0
                        rMax = 0
                    } else {
                        rMin = currentSum * itemWidth + 1
                        rMax = item.weight * itemWidth + currentSum * itemWidth
                    }
                    item.random = LongRange(rMin, rMax)
                    currentSum += item.weight
                }
                // The first entry whose range holds the draw wins.
                var currentInterval: DisconnectEntry? = null
                for (item in configToUse.scheme) {
                    if (random in item.random) {
                        currentInterval = item
                        break
                    }
                }
                // Used when no range matches, e.g. seed 10 with weights 1,2 gives width 3 and
                // ranges 1..3 and 4..9, so a draw of 10 falls through.
                if (currentInterval == null) {
                    currentInterval = DisconnectEntry("B", 1, 10, 10)
                }
                // The chosen entry is written first and then read back, so its name is set as the
                // time_test user property.
                VpnConfigRepository.store.encode("vpn_ctrl_last_user_config", Gson().toJson(currentInterval))
                val lastUserVal = VpnConfigRepository.getLastUserConfig().name
                AnalyticsLogger.setUserProperty("time_test", lastUserVal)
            }
            // Written on every main-process start, so the next start compares against this config.
            VpnConfigRepository.store.encode("vpn_ctrl_disconnect_config", Gson().toJson(configToUse))
            sendEvent(AnalyticsEvent.SESSION_START)
            sendEvent(AnalyticsEvent.FIRST_OPEN)
        }
    }

    class AppHolder {
        fun getInstance(): Application {
            return instance
        }
    }
}
