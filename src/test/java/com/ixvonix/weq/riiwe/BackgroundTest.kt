/*
 * Robolectric test of the background disconnect cycle. It runs with a disconnect config of a
 * single bucket whose disconnect and notice times are both 0, so each step follows as soon as the
 * app is in the background. It connects, sends the app to the background, waits for the stop and
 * the reminder, and then replays the reminder's tap.
 */
package com.ixvonix.weq.riiwe

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.util.Base64
import app.connection.VpnService
import app.mainscreen.ConnectManager
import app.state.ConnectState
import com.ixvonix.weq.riiwe.ui.ll.LlActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Connected in the background, the VPN stops after the bucket's disconnect time, then a
 * reminder comes every notice time; tapping it opens the app, which connects again. The settings'
 * bucket has both times at 0 minutes.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    companion object {
        /**
         * The disconnect config is JSON encoded as Base64 with NO_WRAP. Its one bucket has weight
         * 1, so every install falls in it.
         */
        @JvmStatic
        @BeforeClass
        fun settings() = AppHost.settings(File("settings/run.properties"), "install_referrer" to "",
            "disconnect_config" to Base64.encodeToString(
                """{"seed":100,"scheme":[{"name":"N","weight":1,"disconnectTime":0,"noticeTime":0}]}""".toByteArray(), Base64.NO_WRAP))
    }

    @Test
    fun backgroundDisconnectThenReminderReconnects() {
        val app = RuntimeEnvironment.getApplication()
        // Granted so the reminder can be posted, since Android 13 and later require this
        // permission for notifications.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = AppHost.startMain()
        main.binding.layoutConnectBtn.performClick()
        // Both the connection and main's canMoveToBack must hold before the test goes on.
        assertTrue(AppHost.runUntil(15_000) { ConnectManager.isConnected() && main.canMoveToBack })
        AppHost.run(4_000)

        AppHost.background()
        // With a disconnect time of 0, the VPN is stopped within 5 seconds of going to the
        // background.
        assertTrue(AppHost.runUntil(5_000) { VpnService.state == ConnectState.Stopped })
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(AppHost.runUntil(5_000) { notifications.allNotifications.isNotEmpty() })
        val reminder = notifications.allNotifications.first()
        // The reminder is posted on the vpn_notice channel.
        assertEquals("vpn_notice", reminder.channelId)
        val tap = shadowOf(reminder.contentIntent).savedIntent
        assertEquals(LlActivity::class.java.name, tap.component!!.className)
        // The tap opens the loading screen with autoConnect set.
        assertTrue(tap.getBooleanExtra("autoConnect", false))

        AppHost.launch(LlActivity::class.java, tap)
        // Launching with the tap's own intent connects again within 30 seconds.
        assertTrue(AppHost.runUntil(30_000) { ConnectManager.isConnected() })
    }
}
