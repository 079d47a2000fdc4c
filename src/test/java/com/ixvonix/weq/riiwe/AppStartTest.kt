/*
 * Robolectric test of the cold start and the warm return. The app class comes from the manifest,
 * the loading screen runs, and then the main screen is left alone on the stack. After a trip to
 * the background and back, the loading screen shows again before the main screen.
 */
package com.ixvonix.weq.riiwe

import com.ixvonix.weq.riiwe.ui.ll.LlActivity
import com.ixvonix.weq.riiwe.ui.mm.MmActivity
import com.tencent.mmkv.MMKV
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * The app starts from its manifest, the loading screen runs, then the main screen opens; back from
 * the background, the loading screen comes first again.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun settings() = AppHost.settings(File("settings/run.properties"), "install_referrer" to "")
    }

    @Test
    fun loadingScreenLeadsToMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is ACtrlApp)
        val store = MMKV.mmkvWithID("vpn_ctrl_ad_test")
        // Starting the app has already stored the last user config.
        assertNotNull(store.decodeString("vpn_ctrl_last_user_config"))
        val loading = AppHost.launch(LlActivity::class.java)
        AppHost.run(1000)
        // After one second the progress animation has moved.
        assertTrue(loading.binding.progressBar.progress > 0)
        assertTrue(AppHost.runUntil(30_000) { AppHost.top is MmActivity })
        assertTrue(loading.isFinishing || loading.isDestroyed)
        // Only the main screen remains on the stack.
        assertEquals(1, AppHost.stack.size)

        AppHost.background()
        AppHost.foreground()
        assertTrue(AppHost.runUntil(2_000) { AppHost.top is LlActivity })
        // The return is reported as the hotApp_ct event in the FirebaseAnalytics log.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event hotApp_ct") })
        assertTrue(AppHost.runUntil(30_000) { AppHost.top is MmActivity })
    }
}
