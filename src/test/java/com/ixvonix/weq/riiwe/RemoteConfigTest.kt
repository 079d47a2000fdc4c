/*
 * Tests remote config: the rules of parseDisconnectConfig, the mirroring of vpn_config and
 * ad_config into AppPreferences, and the draw of a disconnect-config scheme that
 * VpnConfigRepository keeps in its store. The settings are base64 system properties read at start.
 * restart reruns the application's onCreate on the storage left behind, so each change to the
 * disconnect_config property meets a restart with the old stored values.
 * bucketIsDrawnOnlyWhenTheConfigChanges moves the property through several values and sets it back
 * to TWO at the end.
 */
package com.ixvonix.weq.riiwe

import android.util.Base64
import app.config.VpnConfigManager
import app.config.VpnConfigRepository
import app.datastore2.AppPreferences
import com.google.gson.JsonParser
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Remote config, its mirror in the preferences, and the disconnect-config bucket draw. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    companion object {
        /**
         * NO_WRAP keeps the base64 on one line, with no line breaks.
         */
        fun encode(json: String): String = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)

        /**
         * Two schemes of equal weight, so the draw may land on either.
         */
        const val TWO = """{"seed":100,"scheme":[{"name":"A","weight":1,"disconnectTime":1,"noticeTime":1},{"name":"B","weight":1,"disconnectTime":2,"noticeTime":2}]}"""
        /**
         * Weights 2, 1 and 1 over a seed of 100; the ranges asserted at the end split 1..100 into
         * 50, 25 and 25.
         */
        const val WEIGHTED = """{"seed":100,"scheme":[{"name":"A","weight":2},{"name":"B","weight":1},{"name":"C","weight":1}]}"""
        /**
         * A single scheme, so any draw gives Q.
         */
        const val ONE = """{"seed":10,"scheme":[{"name":"Q","weight":1,"disconnectTime":3,"noticeTime":3}]}"""

        @JvmStatic
        @BeforeClass
        fun settings() = AppHost.settings(null, "disconnect_config" to encode(TWO),
            "vpn_config" to AppHost.servers("127.0.0.1"), "ad_config" to "e30=")
    }

    /**
     * A getter, so each use asks holderInstance again.
     */
    private val manager get() = VpnConfigManager.holderInstance.getInstance()

    /** The app's start logic again, on the storage it left: what a restart of the app runs. */
    private fun restart() = (RuntimeEnvironment.getApplication() as ACtrlApp).onCreate()

    @Test
    fun parsingRules() {
        val config = manager.parseDisconnectConfig(TWO)!!
        assertEquals(100, config.seed)
        assertEquals(listOf("A", "B"), config.scheme.map { it.name })
        // A config without a scheme parses with an empty scheme list.
        val noScheme = manager.parseDisconnectConfig("""{"seed":7}""")!!
        assertEquals(7, noScheme.seed)
        assertTrue(noScheme.scheme.isEmpty())
        // Input with no seed and a number as the scheme element gives null, as does text that is
        // not JSON.
        assertNull(manager.parseDisconnectConfig("""{"scheme":[1]}"""))
        assertNull(manager.parseDisconnectConfig("not json"))
    }

    @Test
    fun fetchedConfigsAreMirroredToThePreferences() {
        assertEquals(System.getProperty("vpn_config"), AppPreferences.INSTANCE.getValue("vpnConfig", ""))
        assertEquals("e30=", AppPreferences.INSTANCE.getValue("adConfig", ""))
    }

    @Test
    fun bucketIsDrawnOnlyWhenTheConfigChanges() {
        // The config is unchanged since start, so what is stored equals TWO parsed.
        assertEquals(manager.parseDisconnectConfig(TWO), VpnConfigRepository.getDisconnectConfig())
        assertTrue(VpnConfigRepository.getLastUserConfig().name in listOf("A", "B"))
        // Writes a last pick of Z straight into the store; Z is not among TWO's schemes.
        VpnConfigRepository.store.encode("vpn_ctrl_last_user_config", """{"name":"Z","weight":1,"disconnectTime":9,"noticeTime":9}""")
        restart()
        // The config has not changed, so restart keeps Z and does not draw again.
        assertEquals("Z", VpnConfigRepository.getLastUserConfig().name)

        System.setProperty("disconnect_config", encode(ONE))
        restart()
        // A new config forces a new draw; its only scheme, Q, is picked and set as the user
        // property time_test.
        assertEquals("Q", VpnConfigRepository.getLastUserConfig().name)
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg == "user property time_test=Q" })

        // This setting cannot be decoded as base64 config.
        System.setProperty("disconnect_config", "not base64 at all")
        restart()
        val stored = VpnConfigRepository.getDisconnectConfig()!!
        // After undecodable input, the stored config is not ONE, yet it still has schemes.
        assertNotEquals(manager.parseDisconnectConfig(ONE), stored)
        assertTrue(stored.scheme.isNotEmpty())

        System.setProperty("disconnect_config", encode(WEIGHTED))
        restart()
        // Reads the stored raw JSON to see the random range given to each scheme.
        val scheme = JsonParser.parseString(VpnConfigRepository.store.decodeString("vpn_ctrl_disconnect_config")).asJsonObject["scheme"].asJsonArray
        val ranges = scheme.map { it.asJsonObject["random"].asJsonObject.let { r -> r["first"].asLong..r["last"].asLong } }
        // Total weight 4 over seed 100: A has 2/4 and gets 1..50, B has 1/4 and gets 51..75, C
        // gets 76..100.
        assertEquals(listOf(1L..50L, 51L..75L, 76L..100L), ranges)
        // Restores the class's setting for the other tests.
        System.setProperty("disconnect_config", encode(TWO))
    }
}
