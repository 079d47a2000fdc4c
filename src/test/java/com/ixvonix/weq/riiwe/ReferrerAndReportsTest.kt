/*
 * Covers the install-referrer fetch and the reports posted to the local report server. The class
 * sets install_referrer to REFERRER, and the service that registerPlayStore installs answers with
 * that value. The first test fetches it, checks that it counts as an ad referrer, and checks that
 * /install carries it unchanged, alongside /session_start and /first_open. The other tests check
 * that a logged event reaches the report server, and that a post to a closed port is kept and
 * later delivered by a flush.
 */
package com.ixvonix.weq.riiwe

import analytics.WwcClient
import analytics.WwcExt
import analytics.postReport
import app.config.AnalyticsLogger
import app.config.InstallReferrerManager
import host.AppHost
import host.ReportServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.ServerSocket

/** The install referrer, and the reports that reach the own server. */
@RunWith(RobolectricTestRunner::class)
class ReferrerAndReportsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun settings() = AppHost.settings(File("settings/run.properties"), "install_referrer" to REFERRER)

        /** A referrer as the Play Store gives it: key/value pairs, one of them an ad's. */
        const val REFERRER = "utm_source=google-play&utm_content=\"spring/sale\"&gclid=Cj0abc"
    }

    /**
     * True when any report the shared report server received has this path; reports build up
     * across tests.
     */
    private fun posted(path: String) = AppHost.reports.reports.any { it.path == path }

    @Test
    fun adReferrerIsFetchedStoredAndReported() {
        // No referrer service is registered yet, so the install is not an ad one.
        assertFalse(InstallReferrerManager.isAdReferrer())
        AppHost.registerPlayStore(RuntimeEnvironment.getApplication())
        // Cancels any fetch still running from app start, so the new job is the only one.
        InstallReferrerManager.fetchJob?.cancel()
        val job = InstallReferrerManager.fetchReferrer()!!
        assertTrue(AppHost.runUntil(10_000) { job.isCompleted })
        assertTrue(InstallReferrerManager.isAdReferrer())
        assertTrue(AppHost.runUntil(5_000) { posted("/install") })
        val install = JSONObject(AppHost.reports.reports.first { it.path == "/install" }.body)
        // The referrer is sent exactly as given, quotes and slash included, under ratio.referrer.
        assertEquals(REFERRER, install.getJSONObject("ratio").getString("referrer"))
        assertTrue(posted("/session_start") && posted("/first_open"))
    }

    @Test
    fun anEventReachesTheAnalyticsStandInAndTheOwnServer() {
        AnalyticsLogger.logEventByName("test_event")
        assertTrue(AppHost.runUntil(5_000) { posted("/test_event") })
    }

    @Test
    fun aFailedPostIsKeptAndSentByTheNextFlush() = runBlocking {
        // Binds a free port and closes it at once, which leaves a port with nothing listening.
        val port = ServerSocket(0).use { it.localPort }
        // Nothing listens there, so the post fails and returns false, and the report is kept for a
        // later flush.
        assertFalse(postReport(WwcClient("http://127.0.0.1:$port/"), "{}", "late_event", 0))
        val server = ReportServer(port)
        try {
            // Retries the kept reports now that a server listens on that port.
            WwcExt.wwcUpFailed()
            assertTrue(server.reports.any { it.path == "/late_event" })
            // A report that the flush delivered is removed from the failed list.
            assertTrue(WwcExt.failed.none { it.first.contains(":$port/") })
        } finally {
            // Stopped in finally so the port is freed even when an assert fails.
            server.stop()
        }
    }
}
