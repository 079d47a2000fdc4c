/*
 * Drives the main screen's connect button through one full connect and disconnect under
 * Robolectric, with AppHost starting the app and moving its main looper along with real time. The
 * settings come from the run properties with an empty install referrer. After each click the test
 * polls until the connection state and the button's images agree. It also checks that the
 * disconnect event is in the FirebaseAnalytics log.
 */
package com.ixvonix.weq.riiwe

import android.widget.ImageView
import app.connection.VpnService
import app.mainscreen.ConnectManager
import app.state.ConnectState
import com.cocrlye.baby.vpn.app.R
import com.ixvonix.weq.riiwe.ui.mm.MmActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

/** The main screen's connect button connects, and tapped again disconnects. */
@RunWith(RobolectricTestRunner::class)
class ConnectFlowTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun settings() = AppHost.settings(File("settings/run.properties"), "install_referrer" to "")
    }

    /**
     * Gives the resource id that the view's drawable was created from, as Robolectric's shadow
     * records it, or null when the view has no drawable, so the asserts can compare it with
     * R.mipmap values.
     */
    private fun imageOf(view: ImageView) = view.drawable?.let { shadowOf(it).createdFromResId }

    @Test
    fun connectThenDisconnect() {
        val main = AppHost.startMain()
        main.binding.layoutConnectBtn.performClick()
        // Both conditions are polled together because the connected state and the button
        // background can change on different looper steps; the wait allows up to 20 s of run time.
        assertTrue(AppHost.runUntil(20_000) { ConnectManager.isConnected() && imageOf(main.binding.ivConnectBg) == R.mipmap.icon_connect_bg_connected })
        assertEquals(R.mipmap.ic_connected_text, imageOf(main.binding.connectText))
        // Either local address is accepted, because the pick is not fixed to one server.
        assertTrue(ConnectManager.selectedServer!!.ip in listOf("127.0.0.1", "127.0.0.2"))

        main.binding.layoutConnectBtn.performClick()
        // This is checked straight after the click without running the looper, so the click itself
        // must set the disconnecting text.
        assertEquals(R.mipmap.ic_disconnecting_text, imageOf(main.binding.connectText))
        // The disconnect event must be logged and must carry a duration parameter.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event dislink_ct") && it.msg.contains("duration") })
        assertTrue(AppHost.runUntil(20_000) { VpnService.state == ConnectState.Stopped })
        // The extra half second lets the screen update after the service reports Stopped, before
        // the idle images are compared.
        AppHost.run(500)
        assertEquals(R.mipmap.icon_connect_bg_disconnected, imageOf(main.binding.ivConnectBg))
        assertEquals(R.mipmap.ic_connect_text, imageOf(main.binding.connectText))
    }
}
