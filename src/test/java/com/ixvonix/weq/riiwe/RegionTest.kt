/*
 * Checks the public-IP lookup the app runs at start: the address and its country are stored in
 * AppPreferences and exposed by CountryCodeStore. The lookup URL is a system property that
 * normally points at AppHost's local lookup server. The second test swaps in a server that maps
 * the loopback range to CN and waits for the notice toast, then restores the default.
 */
package com.ixvonix.weq.riiwe

import app.datastore.CountryCodeStore
import app.datastore2.AppPreferences
import com.cocrlye.baby.vpn.app.R
import host.AppHost
import host.IpLookupServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The public IP and its country are looked up and kept; in CN the app shows its notice and ends. */
@RunWith(RobolectricTestRunner::class)
class RegionTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun settings() = AppHost.settings(File("settings/run.properties"), "install_referrer" to "")
    }

    @Test
    fun lookupStoresTheAddressAndItsCountry() {
        AppHost.startMain()
        // loadJob is null before the lookup starts, so it is compared with true.
        assertTrue(AppHost.runUntil(5_000) { CountryCodeStore.loadJob?.isCompleted == true })
        assertEquals("127.0.0.1", AppPreferences.INSTANCE.getValue("localIp", ""))
        // The preferences keep a map from address to country code.
        assertEquals(mapOf("127.0.0.1" to "US"), AppPreferences.INSTANCE.ipForCountryCodeMap)
        assertEquals("US", CountryCodeStore.getCurrentCountryCode())
    }

    /** The processes are ended 3 s after the notice; the test ends before that, as it cannot outlive it. */
    @Test
    fun inChinaTheNoticeShows() {
        val china = IpLookupServer(arrayOf(arrayOf("127.0.0.0", "127.255.255.255", "CN")))
        System.setProperty("ip_lookup_url", china.url())
        try {
            AppHost.startMain()
            val notice = RuntimeEnvironment.getApplication().getString(R.string.vpn_tip)
            // The notice is the vpn_tip string, shown as a toast.
            assertTrue(AppHost.runUntil(2_000) { ShadowToast.getTextOfLatestToast() == notice })
        } finally {
            // reset drops the screens before the 3 s end, and restoring the property puts the
            // shared lookup server back for later tests.
            AppHost.reset()
            china.stop()
            System.setProperty("ip_lookup_url", AppHost.lookup.url())
        }
    }
}
