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

import P6cNv.lqXjY_2
import eVc4B.kSyvW_2

import app.datastore.ActivityTracker
import app.datastore2.AppPreferences
import app.mainscreen.ConnectManager
import app.config.VpnConfigManager
import app.config.AnalyticsLogger
import app.config.VpnConfigRepository
import app.config.InstallReferrerManager
import app.config.ConfigLoader
import app.vpn3.DisconnectConfig
import app.vpn3.DisconnectEntry
import analytics.PeriodicFlushCoroutine
import app.analytics.EventReporter
import app.analytics.EventType
import app.ads.AdsInitializer
import app.ads.AdsConfigStore
import app.ads.InitStatusListener
import app.ads.BackgroundInitTask
import app.ads.DeferredInitTask
import app.provider.AdapterStatusCallback
import app.provider.AdsExecutors
import app.provider.AdsFlags
import app.provider.AdsLog
import app.provider.AdsToggles
import app.provider.Checks
import app.social.SocialSdk
import app.core.CoreApp
import app.core.CoreOptions
import app.tracking.AnalyticsHolder
import app.launcher.AppLauncher
import app.remote.RemoteSettings
import app.json.JsonCodec

/**
 * Application entry point. The heavy setup below runs only in the main process.
 */
class ACtrlApp : Application() {

    companion object {
        lateinit var instance: Application

        @JvmField
        var startupState: Int = 1

        @JvmField
        val holder: AppHolder = AppHolder()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        startupState = 1

        // runningAppProcesses may be null, so it is treated as empty. If no entry matches this
        // pid, processName stays null and the main-process setup is skipped.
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
        AppLauncher.setup(this, MmActivity::class)
        // Other processes of the app only get AppLauncher.setup.
        if (processName == packageName) {
            MMKV.initialize(this)
            // The default instance is created at most once under the lock. If the resources hold
            // no options, nothing is initialized here.
            synchronized(CoreApp.lock) {
                if (CoreApp.instances.containsKey("[DEFAULT]")) {
                    CoreApp.getDefault()
                } else {
                    val options = CoreOptions.fromResources(this)
                    if (options != null) {
                        CoreApp.initialize(this, options)
                    }
                }
            }
            ConnectManager.defaultServer.updateFromMain(
                holder.getInstance(),
                ConnectManager
            )
            AppPreferences.instance.putValue("isUseFastServer", true)
            val facebookSdk = AdsInitializer.getInstance()
            val lock = facebookSdk.lock
            // Only the first caller goes on; a running or finished initialization is not repeated.
            val shouldInit = synchronized(lock) {
                if (facebookSdk.initializing || facebookSdk.initialized) {
                    false
                } else {
                    facebookSdk.initializing = true
                    true
                }
            }
            if (shouldInit) {
                // The lock is held through connect and the choice of initialization thread.
                synchronized(facebookSdk.settingsLock) {
                    try {
                        facebookSdk.connect(this)
                        facebookSdk.service.setInitListener(InitStatusListener(facebookSdk))
                        facebookSdk.service.setAdapterCallback(AdapterStatusCallback())
                    } catch (exc: RemoteException) {
                        // Ignored; initialization continues below.
                    }
                    AdsFlags.init(this)
                    val handler = AdsToggles.backgroundInit
                    // The background thread is used only when both the toggle and the stored flag
                    // are true. The deferred path checks its own toggle with the same flag.
                    // Otherwise initialization runs on this thread.
                    if (handler.get() as Boolean && AdsConfigStore.current.flags.read(AdsFlags.initOnBackground) as Boolean) {
                        AdsLog.info("Initializing on bg thread")
                        AdsExecutors.background.execute(BackgroundInitTask(facebookSdk, this))
                    } else {
                        val qHandler = AdsToggles.deferredInit
                        if (qHandler.get() as Boolean && AdsConfigStore.current.flags.read(AdsFlags.initOnBackground) as Boolean) {
                            AdsExecutors.deferred.execute(DeferredInitTask(facebookSdk, this))
                        } else {
                            AdsLog.info("Initializing on calling thread")
                            facebookSdk.startInitialization(this)
                        }
                    }
                }
            }
            SocialSdk.clientToken = getString(R.string.facebook_client_token)
            val applicationId = getString(R.string.facebook_app_id)
            // The id must be non-empty before it is assigned.
            Checks.requireNotEmpty(applicationId, "applicationId")
            SocialSdk.applicationId = applicationId
            SocialSdk.initialize(this)
            // Double-checked: the analytics instance is created once even if several threads get
            // here together.
            if (AnalyticsHolder.cached == null) {
                synchronized(AnalyticsHolder.lock) {
                    if (AnalyticsHolder.cached == null) {
                        val coreApp = CoreApp.getDefault()
                        coreApp.ensureActive()
                        AnalyticsHolder.cached = FirebaseAnalytics.getInstance(coreApp.context)
                    }
                }
            }
            AnalyticsLogger.analytics = AnalyticsHolder.cached!!
            registerActivityLifecycleCallbacks(ActivityTracker.callbacks)
            VpnConfigManager.getInstance().initConfig()
            val appPrefs = AppPreferences.instance
            // First run only, while no user id is stored. The country is saved under "ut_user" and
            // read back for the user property.
            if (appPrefs.getUserId().isEmpty()) {
                val country = Locale.getDefault().country
                appPrefs.putValue("ut_user", country)
                val value = appPrefs.getUserId()
                AnalyticsLogger.setUserProperty("ut_user", value)
                AnalyticsLogger.logEventByName("firstApp_ct")
                val context = holder.getInstance()
                // An empty string is stored if package info cannot be read.
                val version: String = try {
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    ""
                }
                appPrefs.putValue("firstInstallVersion", version)
            }
            InstallReferrerManager.saveConfig()
            CoroutineScope(lqXjY_2.Lb78i + kSyvW_2.qQ1BU()).launch(block = PeriodicFlushCoroutine(null))
            ConfigLoader.load()
            val vpnConfigManager = VpnConfigManager.getInstance()
            var config: DisconnectConfig?
            try {
                // An empty remote value falls back to the built-in encoded default.
                val jsonString = RemoteSettings.getInstance().getString("disconnect_config")
                val base64Str = jsonString.ifEmpty {
                    "ewogICJzZWVkIjogMTAwLAogICJzY2hlbWUiOiBbCiAgICB7CiAgICAgICJuYW1lIjogIkEiLAogICAgICAid2VpZ2h0IjogMSwKICAgICAgImRpc2Nvbm5lY3RUaW1lIjogMSwKICAgICAgIm5vdGljZVRpbWUiOiA1CiAgICB9LAogICAgewogICAgICAibmFtZSI6ICJCIiwKICAgICAgIndlaWdodCI6IDEsCiAgICAgICJkaXNjb25uZWN0VGltZSI6IDEwLAogICAgICAibm90aWNlVGltZSI6IDEwCiAgICB9LAogICAgewogICAgICAibmFtZSI6ICJDIiwKICAgICAgIndlaWdodCI6IDEsCiAgICAgICJkaXNjb25uZWN0VGltZSI6IDIwLAogICAgICAibm90aWNlVGltZSI6IDEwCiAgICB9LAogICAgewogICAgICAibmFtZSI6ICJEIiwKICAgICAgIndlaWdodCI6IDEsCiAgICAgICJkaXNjb25uZWN0VGltZSI6IDMwLAogICAgICAibm90aWNlVGltZSI6IDIwCiAgICB9CiAgXQp9"
                }
                val decodedBytes = Base64.decode(base64Str, Base64.DEFAULT)
                val decodedString = String(decodedBytes, NdmNt.t5wN1_2.qQ1BU)
                config = vpnConfigManager.parseConfig(decodedString)
                // If the remote text does not parse, the built-in default is tried, then an empty
                // DisconnectConfig.
                if (config == null) {
                    val defaultBytes = Base64.decode("ewogICJzZWVkIjogMTAwLAogICJzY2hlbWUiOiBbCiAgICB7CiAgICAgICJuYW1lIjogIkEiLAogICAgICAid2VpZ2h0IjogMSwKICAgICAgImRpc2Nvbm5lY3RUaW1lIjogMSwKICAgICAgIm5vdGljZVRpbWUiOiA1CiAgICB9LAogICAgewogICAgICAibmFtZSI6ICJCIiwKICAgICAgIndlaWdodCI6IDEsCiAgICAgICJkaXNjb25uZWN0VGltZSI6IDEwLAogICAgICAibm90aWNlVGltZSI6IDEwCiAgICB9LAogICAgewogICAgICAibmFtZSI6ICJDIiwKICAgICAgIndlaWdodCI6IDEsCiAgICAgICJkaXNjb25uZWN0VGltZSI6IDIwLAogICAgICAibm90aWNlVGltZSI6IDEwCiAgICB9LAogICAgewogICAgICAibmFtZSI6ICJEIiwKICAgICAgIndlaWdodCI6IDEsCiAgICAgICJkaXNjb25uZWN0VGltZSI6IDMwLAogICAgICAibm90aWNlVGltZSI6IDIwCiAgICB9CiAgXQp9", Base64.DEFAULT)
                    config = vpnConfigManager.parseConfig(String(defaultBytes, NdmNt.t5wN1_2.qQ1BU))
                }
                if (config == null) {
                    config = DisconnectConfig()
                }
            } catch (t: Throwable) {
                // Any failure while decoding or parsing ends in an empty DisconnectConfig at the
                // next step.
                config = null
            }
            val configToUse = config ?: DisconnectConfig()
            // A new bucket is drawn only when the stored config is missing or differs, so an
            // unchanged config keeps the user's earlier bucket.
            if (VpnConfigRepository.getDisconnectConfig() == null || VpnConfigRepository.getDisconnectConfig() != configToUse) {
                // nextLong excludes its upper bound, so the draw is 1..maxValue.
                val random = Random(System.currentTimeMillis()).nextLong(0L, configToUse.maxValue) + 1L
                val sum = configToUse.entries.sumOf { it.weight }
                // Example: maxValue 100 with four entries of weight 1 gives itemWidth 25 and
                // ranges 1..25, 26..50, 51..75 and 76..100.
                val itemWidth = configToUse.maxValue / configToUse.entries.size
                var currentSum = 0
                // Each entry gets a share of 1..maxValue in proportion to its weight.
                configToUse.entries.forEachIndexed { _, item ->
                    var rMin = 0L
                    var rMax = 0L
                    // The range 0..0 never contains the draw, which is at least 1.
                    if (item.weight == 0) {
                        rMin = 0
                        rMax = 0
                    } else {
                        rMin = currentSum * itemWidth + 1
                        rMax = item.weight * itemWidth + currentSum * itemWidth
                    }
                    item.range = LongRange(rMin, rMax)
                    currentSum += item.weight
                }
                var currentInterval: DisconnectEntry? = null
                for (item in configToUse.entries) {
                    if (random in item.range) {
                        currentInterval = item
                        break
                    }
                }
                // Used when no range contains the draw.
                if (currentInterval == null) {
                    currentInterval = DisconnectEntry("B", 1, 10, 10)
                }
                // The chosen entry is stored, and its name is sent as the "time_test" user
                // property.
                VpnConfigRepository.store.encode("vpn_ctrl_last_user_config", JsonCodec().toJson(currentInterval))
                val lastUserVal = VpnConfigRepository.getLastUserConfig().name
                AnalyticsLogger.setUserProperty("time_test", lastUserVal)
            }
            // The full config is stored on every start, so the next launch's comparison sees it.
            VpnConfigRepository.store.encode("vpn_ctrl_disconnect_config", JsonCodec().toJson(configToUse))
            EventReporter.report(EventType.SESSION)
            EventReporter.report(EventType.FIRST_OPEN)
        }
    }

    class AppHolder {
        fun getInstance(): Application {
            return instance
        }
    }
}
