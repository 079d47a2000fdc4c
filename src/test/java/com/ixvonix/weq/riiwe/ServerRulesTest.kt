/*
 * Tests the server list setting and the server pick that connecting relies on. vpnConfig
 * base64-encodes raw JSON into the vpn_config property, which VpnListLoader reads when it loads.
 * The tests call loadVpnList and chooseServer with either the fast server or a fixed default
 * server. They also press the connect button with no servers and with no network. The class loads
 * default settings only, so each test sets vpn_config itself.
 */
package com.ixvonix.weq.riiwe

import android.util.Base64
import android.widget.ImageView
import app.mainscreen.ConnectManager
import app.vpn.VpnListLoader
import com.cocrlye.baby.vpn.app.R
import com.github.shadowsocks.database.PrivateDatabase
import app.settings.Settings
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules connecting rests on: the server list setting and the load-weighted pick. */
@RunWith(RobolectricTestRunner::class)
class ServerRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun settings() = AppHost.settings(null)
    }

    private fun vpnConfig(json: String) =
        System.setProperty("vpn_config", Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP))

    @Test
    fun serverListSettingIsDecodedAndABadElementGivesNoServers() {
        // AppHost.servers gives JSON for these addresses that is already encoded.
        System.setProperty("vpn_config", AppHost.servers("127.0.0.1", "127.0.0.2"))
        assertEquals(listOf("127.0.0.1", "127.0.0.2"), VpnListLoader.loadVpnList().map { it.ip })
        vpnConfig("""[{"ip":"127.0.0.1","weight":1},1]""")
        // One element that is not an object makes the whole list empty, not just that entry.
        assertEquals(emptyList<Any>(), VpnListLoader.loadVpnList())
    }

    @Test
    fun pickFollowsLoadAndStoresTheProfile() {
        vpnConfig("""[{"ip":"127.0.0.1","weight":100,"code":"us"},{"ip":"127.0.0.2","weight":1,"code":"jp"}]""")
        // With fastServer as the default, chooseServer makes a weighted pick among the listed
        // servers.
        ConnectManager.defaultServer = ConnectManager.fastServer
        val picks = (1..50).map { Thread.sleep(2); ConnectManager.chooseServer()!!.ip }
        assertTrue(picks.count { it == "127.0.0.1" } > 40)
        // The pick is also stored as the profile with id Settings.profileId, with the chosen ip as
        // its host.
        assertEquals(ConnectManager.selectedServer!!.ip, PrivateDatabase.profileDao.get(Settings.profileId)!!.host)
        val chosen = VpnListLoader.loadVpnList()[1]
        ConnectManager.defaultServer = chosen
        // A fixed default server is returned on every call, with no weighting.
        assertTrue((1..10).all { ConnectManager.chooseServer() == chosen })
        // Restored because defaultServer is state on ConnectManager that later tests share.
        ConnectManager.defaultServer = ConnectManager.fastServer
    }

    @Test
    fun noServerOrNoNetworkLeavesTheMainScreenDisconnected() {
        vpnConfig("[]")
        val main = AppHost.startMain()
        main.binding.layoutConnectBtn.performClick()
        AppHost.run(1000)
        // With no servers, the click shows "Try it Again." and the button stays disconnected.
        assertEquals("Try it Again.", ShadowToast.getTextOfLatestToast())
        assertEquals(R.mipmap.icon_connect_bg_disconnected, shadowOf((main.binding.ivConnectBg as ImageView).drawable).createdFromResId)
        assertTrue(!ConnectManager.isConnected())

        val connectivity = main.getSystemService(android.net.ConnectivityManager::class.java)
        // Marks the default network inactive and clears the active network info, so the app sees
        // no network.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        main.binding.layoutConnectBtn.performClick()
        AppHost.run(500)
        // Having no network gives its own toast, the no_network string.
        assertEquals(main.getString(R.string.no_network), ShadowToast.getTextOfLatestToast())
    }
}
