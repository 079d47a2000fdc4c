/*
 * Serves every test in the project from one shared object. It sets the system properties the app
 * reads its settings from, runs the local lookup and report servers, and installs the
 * install-referrer service. It also keeps its own stack of ActivityControllers in the order the
 * system would. run moves the main looper in 100 ms steps that keep pace with real time, and calls
 * follow after each step. follow launches the activities the app started, answers outside-package
 * consent intents and tears down finishing screens. Tests begin with startMain, which resets
 * first, and then poll with runUntil. Because the object outlives each test, tests that change
 * grantVpnConsent or the properties must restore them.
 */
package host

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.util.Base64
import app.config.InstallReferrerManager
import app.datastore.ActivityTracker
import com.google.android.finsky.externalreferrer.GetInstallReferrerService
import com.ixvonix.weq.riiwe.ui.dialog.GgActivity
import com.ixvonix.weq.riiwe.ui.ll.LlActivity
import com.ixvonix.weq.riiwe.ui.mm.MmActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowVpnService
import java.io.File
import java.time.Duration
import java.util.Properties

/**
 * The Android host's part for runs and tests: the settings the app reads, the local stand-in servers,
 * the Play Store's referrer service, and an activity driver that starts and finishes the app's screens
 * the way the system does, while the main looper's clock keeps pace with real time.
 */
object AppHost {
    /**
     * Started once for the JVM run; settings points ip_lookup_url at it, and RegionTest restores
     * that URL after swapping it.
     */
    val lookup = IpLookupServer()
    /**
     * Its received reports build up across all tests in the run.
     */
    val reports = ReportServer()

    /** Servers named in a run or test: local only. */
    fun servers(vararg hosts: String): String = Base64.encodeToString(
        hosts.mapIndexed { i, ip ->
            """{"ip":"$ip","remotePort":${8000 + i},"password":"p$i","method":"chacha20-ietf-poly1305",""" +
                """"country":"Local $i","city":"Here","weight":1,"code":"${if (i % 2 == 0) "us" else "jp"}"}"""
        }.joinToString(",", "[", "]").toByteArray(), Base64.NO_WRAP)

    /** Sets the app's settings: the given file's values, the local servers' URLs, then the overrides. */
    fun settings(file: File? = null, vararg overrides: Pair<String, String>) {
        val props = Properties()
        // A null file leaves all four keys as empty strings.
        file?.reader()?.use { props.load(it) }
        // Each key is always set, to an empty string when missing, so no value left by an earlier
        // test class remains.
        for (key in listOf("vpn_config", "ad_config", "disconnect_config", "install_referrer")) {
            System.setProperty(key, props.getProperty(key, ""))
        }
        System.setProperty("ip_lookup_url", lookup.url())
        System.setProperty("report_url", reports.url())
        // The overrides come last, so they win over the file and the server URLs.
        overrides.forEach { (k, v) -> System.setProperty(k, v) }
    }

    /** Installs the Play Store's install-referrer service, answering the "install_referrer" setting. */
    fun registerPlayStore(app: Application) {
        val component = ComponentName("com.android.vending", GetInstallReferrerService::class.java.name)
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = "com.android.vending"
            longVersionCode = 83_000_000
            applicationInfo = ApplicationInfo().apply { packageName = "com.android.vending" }
        })
        // Registers the service and binds the BIND intent straight to a GetInstallReferrerService
        // binder, so the app's bindService reaches it.
        pm.addServiceIfNotPresent(component)
        pm.addIntentFilterForService(component, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component),
            component, GetInstallReferrerService().binder)
    }

    /**
     * The Play Store stand-in comes up after the app's first fetch (Robolectric creates the app first);
     * a device has it from the start. The app fetches the referrer again, as its first try would have.
     */
    fun fetchReferrer() {
        registerPlayStore(RuntimeEnvironment.getApplication())
        // Cancels the job from app start so only the new fetch runs.
        InstallReferrerManager.fetchJob?.cancel()
        val job = InstallReferrerManager.fetchReferrer()
        // A null job means no fetch was started; either way the wait ends then.
        runUntil(10_000) { job == null || job.isCompleted }
    }

    /** Makes the install one from an ad: the Play Store stand-in answers "gclid". */
    fun becomeAdReferrer() {
        System.setProperty("install_referrer", "gclid")
        fetchReferrer()
        // Throws if the fetched referrer does not count as an ad one.
        check(InstallReferrerManager.isAdReferrer())
    }

    /** The screens as the system keeps them: the last one is in front. */
    val stack = ArrayList<ActivityController<out Activity>>()

    /**
     * The activity of the last controller, or null when the stack is empty.
     */
    val top: Activity? get() = stack.lastOrNull()?.get()

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        // Frames come with the clock, as on a device, instead of running an animation to its end.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(cls, intent)
        // The order follows the system: the old top is paused, setup creates, starts and resumes
        // the new one, and then the old top is stopped.
        stack.lastOrNull()?.pause()
        controller.setup()
        stack.lastOrNull()?.stop()
        stack.add(controller)
        return controller.get()
    }

    /** Starts the app from its launcher, as a user does, and runs it until the main screen shows. */
    fun startMain(): MmActivity {
        // Drops the screens an earlier test left, so the launcher activity starts alone.
        reset()
        launch(LlActivity::class.java)
        check(runUntil(40_000) { top is MmActivity }) { "the main screen did not open" }
        val main = top as MmActivity
        // An extra half second for the main screen's startup work.
        run(500)
        return main
    }

    /** Waits for the VPN guide and skips it, as a user may once its countdown has run. */
    fun skipGuide() {
        check(runUntil(10_000) { top is GgActivity }) { "no VPN guide" }
        val guide = top as GgActivity
        // The guide's root becomes clickable only once its countdown has run.
        check(runUntil(10_000) { guide.binding.rootLayout.isClickable })
        guide.binding.rootLayout.performClick()
        check(runUntil(5_000) { top is MmActivity })
        run(500)
    }

    /** Runs the app for the given time: main looper in 100 ms steps, screens started and finished. */
    fun run(millis: Long) {
        var left = millis
        while (left > 0) {
            // The main looper's clock and real time go together: the app also waits in real time
            // (its background threads, and delays outside the main dispatcher).
            val start = System.currentTimeMillis()
            // idleFor moves the looper clock on by 100 ms and runs the tasks that fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            follow()
            // If the step took 30 ms of wall time, this sleeps 70 ms; coerceIn keeps the sleep
            // between 1 and 100 ms, so a slow step still sleeps 1 ms.
            Thread.sleep((100 - (System.currentTimeMillis() - start)).coerceIn(1, 100))
            // Steps are whole 100 ms, so 150 ms runs two steps.
            left -= 100
        }
    }

    /** Runs until the condition holds, at most the given time; returns whether it held. */
    fun runUntil(millis: Long, condition: () -> Boolean): Boolean {
        var left = millis
        while (left > 0) {
            // The condition is checked before each step, so one that already holds returns without
            // running anything.
            if (condition()) return true
            run(100)
            left -= 100
        }
        // One last check once the time is used up.
        return condition()
    }

    /**
     * Mirrors the system for everything that happened during a looper step: started activities are
     * launched or delivered, finishing ones are torn down, and the looper is then drained.
     */
    private fun follow() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            // nextStartedActivity takes the queued intents one at a time until none are left.
            val intent = shadowOf(app).nextStartedActivity ?: break
            // Any intent for another package is treated as the system's VPN consent request; it is
            // answered and not launched.
            if (intent.component?.packageName != app.packageName) {
                answerConsent(intent)
                continue
            }
            // The intent must name its component; the class is loaded by that name.
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val existing = stack.indexOfLast { it.get().javaClass == cls }
            // If the same class is already on top and NEW_TASK is not set, the intent goes to that
            // instance through onNewIntent rather than starting a second one.
            if (existing >= 0 && intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK == 0 && stack[existing] == stack.last()) {
                stack.last().newIntent(intent)
            } else {
                launch(cls, intent)
            }
        }
        // Collected first, so the stack is not changed while it is being iterated.
        val finished = stack.filter { it.get().isFinishing }
        for (controller in finished) {
            val wasTop = controller == stack.last()
            stack.remove(controller)
            // For the top screen, the one below is restarted and resumed between the leaving
            // screen's pause and stop, the order the system uses.
            if (wasTop) {
                controller.pause()
                stack.lastOrNull()?.restart()?.resume()
                controller.stop()
            } else {
                controller.pause().stop()
            }
            controller.destroy()
        }
        // Runs whatever the lifecycle calls above posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether the user grants VPN consent when the system asks. */
    var grantVpnConsent = true

    /** The system's VPN consent dialog (VpnService.prepare's intent): the user's answer goes back. */
    private fun answerConsent(intent: Intent) {
        val requester = stack.lastOrNull()?.get() ?: return
        // Once consent is granted, prepare returns null from then on, so the app does not ask
        // again.
        if (grantVpnConsent) ShadowVpnService.setPrepareResult(null)
        // Delivers the answer with the same intent to the requesting activity's onActivityResult.
        shadowOf(requester).receiveResult(intent, if (grantVpnConsent) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
    }

    /** Sends the app to the background (home pressed) and back. */
    fun background() {
        stack.lastOrNull()?.pause()?.stop()
    }

    fun foreground() {
        // follow runs after the resume, so anything started in onResume is launched too.
        stack.lastOrNull()?.restart()?.resume()
        follow()
    }

    /** Drops the screens a previous test left, as the end of the app's process would. */
    fun reset() {
        val app = RuntimeEnvironment.getApplication()
        // Torn down top first; only screens of the current application that are not yet destroyed
        // get the lifecycle calls.
        stack.reversed().forEach { if (it.get().application === app && !it.get().isDestroyed) it.pause().stop().destroy() }
        stack.clear()
        // Drops tracked activities that belong to another application instance.
        ActivityTracker.activities.removeAll { (it as Activity).application !== app }
        // The started count goes back to zero only when no tracked activity is left.
        if (ActivityTracker.activities.isEmpty()) ActivityTracker.startedCount = 0
    }
}
