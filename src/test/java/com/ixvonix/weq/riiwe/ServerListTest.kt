/*
 * Opens the server list from the main screen and picks the third row. It then checks both what the
 * main screen shows and which server the next connect uses. The servers come from the run
 * properties. The RecyclerView is measured and laid out by hand so that its rows get view holders.
 */
package com.ixvonix.weq.riiwe

import android.widget.ImageView
import app.mainscreen.ConnectManager
import com.cocrlye.baby.vpn.app.R
import com.ixvonix.weq.riiwe.ui.mm.MmActivity
import com.ixvonix.weq.riiwe.ui.ss.SsActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A server picked from the list shows on the main screen and is the one the next connect uses. */
@RunWith(RobolectricTestRunner::class)
class ServerListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun settings() = AppHost.settings(File("settings/run.properties"), "install_referrer" to "")
    }

    @Test
    fun pickedServerIsShownAndUsed() {
        val main = AppHost.startMain()
        // Before any pick, the main screen names the fast server.
        assertEquals("Fast Server", main.binding.serverName.text.toString())
        main.binding.layoutFastServer.performClick()
        assertTrue(AppHost.runUntil(2_000) { AppHost.top is SsActivity })
        val list = AppHost.top as SsActivity
        val rows = list.binding.recyclerView
        // Measuring with 0 specs (UNSPECIFIED) and laying out in a 480 x 800 box creates the row
        // views.
        rows.measure(0, 0)
        rows.layout(0, 0, 480, 800)
        assertEquals(3, rows.adapter!!.itemCount)
        // Position 2 is the third row; findViewHolderForAdapterPosition gives null until the list
        // is laid out, which is why the layout above is needed.
        val picked = rows.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Local JP", picked.findViewById<android.widget.TextView>(R.id.serverName).text.toString())
        picked.performClick()
        assertTrue(AppHost.runUntil(2_000) { AppHost.top is MmActivity })
        assertEquals("Local JP", main.binding.serverName.text.toString())
        // The picked server's flag shows as icon_japan.
        assertEquals(R.mipmap.icon_japan, shadowOf((main.binding.serverIcon as ImageView).drawable).createdFromResId)

        main.binding.layoutConnectBtn.performClick()
        assertTrue(AppHost.runUntil(10_000) { ConnectManager.isConnected() })
        // The connect uses the picked server, not a weighted pick.
        assertEquals("127.0.0.2", ConnectManager.selectedServer!!.ip)
    }
}
