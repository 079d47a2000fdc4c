/*
 * Checks that, once the main screen is up, pinging sorts each listed server into ConnectManager's
 * reachable or unreachable list. The server setting lists one loopback address and one empty
 * address. The test waits for the ping job to finish, then compares both lists by ip.
 */
package com.ixvonix.weq.riiwe

import app.mainscreen.ConnectManager
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** On the main screen every listed server is pinged into the reachable or unreachable set. */
@RunWith(RobolectricTestRunner::class)
class PingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun settings() = AppHost.settings(null, "vpn_config" to AppHost.servers("127.0.0.1", ""))
    }

    @Test
    fun serversArePingedIntoTheirSets() {
        AppHost.startMain()
        // pingJob can still be null before pinging starts, so the result is compared with true.
        assertTrue(AppHost.runUntil(15_000) { ConnectManager.pingJob?.isCompleted == true })
        assertEquals(listOf("127.0.0.1"), ConnectManager.reachableServers.map { it.ip })
        // The empty address cannot be reached, so it ends up in the unreachable list.
        assertEquals(listOf(""), ConnectManager.unreachableServers.map { it.ip })
    }
}
