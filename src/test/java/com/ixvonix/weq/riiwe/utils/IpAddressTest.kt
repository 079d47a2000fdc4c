package com.ixvonix.weq.riiwe.utils

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 4 rests on ping(): 0 for a server that answers, anything else for one that cannot. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IpAddressTest {
    @Test
    fun pingTellsReachableFromUnreachable() = runBlocking {
        assertEquals(0, IpAddress("127.0.0.1").ping())
        assertNotEquals(0, IpAddress("").ping())
    }
}
