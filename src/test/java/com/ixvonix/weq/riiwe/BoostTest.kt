/*
 * Robolectric test of the boost flow while connected. Main's boost button opens the boost screen,
 * which stays at least 3 seconds and then gives way to the result screen. Back from the result
 * opens boosting again.
 */
package com.ixvonix.weq.riiwe

import app.mainscreen.ConnectManager
import com.ixvonix.weq.riiwe.ui.AccelerateResultActivity
import com.ixvonix.weq.riiwe.ui.AcceleratActivity
import host.AppHost
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File

/** Boost while connected: the boost screen, then its result screen, and back to boosting. */
@RunWith(RobolectricTestRunner::class)
class BoostTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun settings() = AppHost.settings(File("settings/run.properties"), "install_referrer" to "")
    }

    @Test
    fun boostWhileConnected() {
        val main = AppHost.startMain()
        main.binding.layoutConnectBtn.performClick()
        // Waits up to 20 seconds for the connection and for main to be able to move to the back.
        assertTrue(AppHost.runUntil(20_000) { ConnectManager.isConnected() && main.canMoveToBack })
        AppHost.run(4_000)
        main.binding.accelerateBtn.performClick()
        assertTrue(AppHost.runUntil(3_000) { AppHost.top is AcceleratActivity })
        val boost = AppHost.top as AcceleratActivity
        AppHost.run(3_000)
        // The boost screen is still on top after 3 seconds.
        assertTrue(AppHost.top === boost)
        assertTrue(AppHost.runUntil(15_000) { AppHost.top is AccelerateResultActivity })
        // The boost screen is destroyed, not kept under the result.
        assertTrue(boost.isDestroyed)
        val result = AppHost.top as AccelerateResultActivity
        // Reaching the result is logged as the classv_boost_result event.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event classv_boost_result") })
        result.onBackPressedDispatcher.onBackPressed()
        // Back opens a boost screen again, and the result screen is destroyed.
        assertTrue(AppHost.runUntil(5_000) { AppHost.top is AcceleratActivity && result.isDestroyed })
    }
}
