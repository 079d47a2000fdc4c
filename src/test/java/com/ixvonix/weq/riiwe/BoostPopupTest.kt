/*
 * Robolectric tests of the one-time boost popup on the main screen after the result page. The
 * names start with a_ and b_, so NAME_ASCENDING runs the other-install case first. That order
 * matters because becoming an ad referrer lasts for the rest of the run.
 */
package com.ixvonix.weq.riiwe

import android.view.View
import app.mainscreen.ConnectManager
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * After the result page, the main screen offers boosting once, for ad-referrer installs only.
 * The install stays an ad referrer once it is one, so the other install's case runs first.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class BoostPopupTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun settings() = AppHost.settings(File("settings/run.properties"), "install_referrer" to "")
    }

    @Test
    fun b_popupShowsOnceForAnAdReferrerAndItsOkHidesIt() {
        // Marks the result page as just finished, which is what the popup checks for.
        ConnectManager.resultPageFinished = true
        AppHost.becomeAdReferrer()
        val main = AppHost.startMain()
        AppHost.skipGuide()
        assertTrue(AppHost.runUntil(4_000) { main.binding.group.visibility == View.VISIBLE })
        assertTrue(main.binding.adContainer.childCount > 0)
        // Showing the popup clears the flag, so it shows only once.
        assertFalse(ConnectManager.resultPageFinished)
        AppHost.run(1_000)
        // After a second, the time view shows its countdown text ending in "(s)".
        assertTrue(main.binding.accelerate.timeView.text.endsWith("(s)"))
        main.binding.accelerate.okButton.performClick()
        assertEquals(View.GONE, main.binding.group.visibility)
        AppHost.run(4_000)
        // The popup stays hidden after its OK, 4 seconds on.
        assertEquals(View.GONE, main.binding.group.visibility)
    }

    @Test
    fun a_noPopupForOtherInstalls() {
        ConnectManager.resultPageFinished = true
        val main = AppHost.startMain()
        AppHost.run(4_000)
        // Not an ad referrer: the group stays hidden even with the flag set.
        assertEquals(View.GONE, main.binding.group.visibility)
    }
}
