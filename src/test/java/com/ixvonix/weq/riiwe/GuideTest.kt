/*
 * Covers the VPN guide screen that follows the loading screen once the install is made an
 * ad-referrer one. openGuide forces the ad referrer, starts the app and waits until GgActivity is
 * on top; each test then presses the guide's OK button. When AppHost.follow meets the system
 * consent request, AppHost.grantVpnConsent decides the answer. So one test connects through to
 * AcceleratActivity, and the other refuses and walks through the try-again dialog. Analytics
 * events are read back from the FirebaseAnalytics log tag.
 */
package com.ixvonix.weq.riiwe

import app.mainscreen.ConnectManager
import com.ixvonix.weq.riiwe.ui.AcceleratActivity
import com.ixvonix.weq.riiwe.ui.dialog.GgActivity
import com.ixvonix.weq.riiwe.ui.dialog.TryAgainDialog
import host.AppHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowVpnService
import java.io.File

/** The VPN guide that an ad-referrer install meets after the loading screen. */
@RunWith(RobolectricTestRunner::class)
class GuideTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun settings() = AppHost.settings(File("settings/run.properties"), "install_referrer" to "")
    }

    /**
     * check throws IllegalStateException if the guide is not on top within 10 s, which fails the
     * test before any click.
     */
    private fun openGuide(): GgActivity {
        AppHost.becomeAdReferrer()
        AppHost.startMain()
        check(AppHost.runUntil(10_000) { AppHost.top is GgActivity })
        return AppHost.top as GgActivity
    }

    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    @Test
    fun grantedConsentConnectsThenBoosts() {
        AppHost.grantVpnConsent = true
        val guide = openGuide()
        guide.binding.okButton.performClick()
        // With consent granted, the guide closes within 3 s.
        assertTrue(AppHost.runUntil(3_000) { guide.isDestroyed })
        // Connecting and reaching AcceleratActivity may take up to 60 s of run time.
        assertTrue(AppHost.runUntil(60_000) { AppHost.top is AcceleratActivity })
        assertTrue(ConnectManager.isConnected())
        // The connection is stopped so that the connected state does not carry into the next test;
        // the half second lets the stop be processed.
        app.connection.ConnectionController.stopConnection()
        AppHost.run(500)
    }

    @Test
    fun deniedConsentOffersTryAgainAndCancelEndsTheGuide() {
        // A non-null prepare result makes VpnService.prepare return an intent, so the app asks for
        // consent, and answerConsent then refuses it.
        ShadowVpnService.setPrepareResult(android.content.Intent("android.net.vpn.PREPARE"))
        AppHost.grantVpnConsent = false
        val guide = openGuide()
        guide.binding.okButton.performClick()
        // Comparing with true covers a dialog that has not been created yet (null).
        assertTrue(AppHost.runUntil(2_000) { guide.tryAgainDialog?.isAdded == true })
        // The trailing space in the prefix keeps vctrl_twice_pop from also matching
        // vctrl_twice_pop2.
        assertTrue(events().any { it.startsWith("event vctrl_twice_pop ") })
        // OK retries while consent is still refused; the vctrl_twice_pop2 event must then be
        // logged.
        guide.tryAgainDialog!!.binding.okView.performClick()
        AppHost.run(500)
        assertTrue(events().any { it.startsWith("event vctrl_twice_pop2") })
        // Read again through the guide's field after the retry, and asserted to be non-null.
        val dialog: TryAgainDialog = guide.tryAgainDialog!!
        dialog.binding.cancelView.performClick()
        assertTrue(AppHost.runUntil(2_000) { guide.isDestroyed })
        AppHost.run(1_000)
        assertFalse(ConnectManager.isConnected())
        // Restored because grantVpnConsent lives on the AppHost object and every later test in the
        // run shares it.
        AppHost.grantVpnConsent = true
    }
}
