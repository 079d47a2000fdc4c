/*
 * For an ad-referrer install, drives a connect and a disconnect from the main screen and follows
 * the result page (RrActivity) that the disconnect opens. After the guide is skipped, the test
 * waits until the main screen is settled as connected, then disconnects. It checks the page's
 * image, title and ad container, and the countdown in its toolbar. When the countdown ends, an ad
 * activity comes to the front, the page is destroyed and ConnectManager.resultPageFinished is set.
 */
package com.ixvonix.weq.riiwe

import android.view.View
import app.mainscreen.ConnectManager
import com.cocrlye.baby.vpn.app.R
import com.ixvonix.weq.riiwe.ui.rr.RrActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** For an ad-referrer install, disconnecting opens the result page; its countdown closes it. */
@RunWith(RobolectricTestRunner::class)
class ResultPageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun settings() = AppHost.settings(File("settings/run.properties"), "install_referrer" to "")
    }

    @Test
    fun disconnectOpensTheResultPage() {
        AppHost.becomeAdReferrer()
        val main = AppHost.startMain()
        // An ad-referrer install shows the guide after start, and it has to be left before the
        // connect button is in front.
        AppHost.skipGuide()
        main.binding.layoutConnectBtn.performClick()
        // All of these must hold before the second click, so that it meets a settled connected
        // screen: connected, main screen on top, canMoveToBack set, the spinner gone and the icon
        // shown.
        assertTrue(AppHost.runUntil(40_000) { ConnectManager.isConnected() && AppHost.top === main && main.canMoveToBack && main.binding.rotateView.visibility == View.GONE && main.binding.connectIcon.visibility == View.VISIBLE })
        main.binding.layoutConnectBtn.performClick()
        assertTrue(AppHost.runUntil(20_000) { AppHost.top is RrActivity })
        val result = AppHost.top as RrActivity
        AppHost.run(500)
        // The background is icon_result_connect_failed while the title reads disconnect_success.
        assertEquals(R.mipmap.icon_result_connect_failed, shadowOf(result.binding.bgImage.drawable).createdFromResId)
        assertEquals(result.getString(R.string.disconnect_success), result.binding.titleText.text.toString())
        assertTrue(AppHost.runUntil(3_000) { result.binding.adContainer.childCount > 0 })
        assertTrue(AppHost.runUntil(3_000) { result.binding.getGroup().visibility == View.VISIBLE })
        val counts = mutableSetOf<String>()
        // The condition always returns false, so this samples the timer text every 100 ms for the
        // full 4 s.
        AppHost.runUntil(4_000) { counts.add(result.binding.includedToolbar.timeView.text.toString()); false }
        // Each second of the 3 s countdown must have been seen at least once.
        assertTrue(counts.containsAll(listOf("3(s)", "2(s)", "1(s)")))

        // The countdown's end clicks the card's close, which leaves the page as its back does.
        assertTrue(AppHost.runUntil(5_000) { AppHost.top is com.google.android.gms.ads.AdActivity })
        assertTrue(AppHost.runUntil(10_000) { result.isDestroyed })
        assertTrue(ConnectManager.resultPageFinished)
    }
}
