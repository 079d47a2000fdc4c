/*
 * Robolectric tests of ad loading and serving per scene. Each test starts from cleared caches,
 * with the settings loaded once for the class. load waits for a scene's load Job, and the tests
 * then check what pollAd hands out, the show counter and the revenue log. The waterfall and expiry
 * tests swap in a two-slot ad config, and the gating test writes the referrer store directly.
 */
package com.ixvonix.weq.riiwe

import android.util.Base64
import app.ad.AdConfigStore
import app.ad.AdResult
import app.ad.AdScene
import app.ad.AdShowPosition
import app.ad.AdSlot
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tencent.mmkv.MMKV
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File

/** Ads load per scene from the ad config and show at their positions; the rules under them. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * twoSlotConfig gives the loading scene unit-b at priority 1 and unit-a at priority 3, with
     * daily caps of 30 shows and 5 clicks. It also opens the loading scene to installs not from an
     * ad. The JSON is Base64 with NO_WRAP, so it has no line breaks.
     */
    companion object {
        /**
         * Runs once for the class, before any test starts the app.
         */
        @JvmStatic
        @BeforeClass
        fun settings() = AppHost.settings(File("settings/run.properties"), "install_referrer" to "")

        /** An ad config whose loading scene has two app-open slots, the first one preferred. */
        fun twoSlotConfig(): String = Base64.encodeToString("""
            {"maxAllAdShowCount":30,"maxAllAdClickCount":5,"showAdForNoRe":{"loading":true},
             "loading":[{"adId":"unit-b","adPriority":1,"adPlatform":"admob","adType":"open"},
                        {"adId":"unit-a","adPriority":3,"adPlatform":"admob","adType":"open"}]}
        """.trimIndent().toByteArray(), Base64.NO_WRAP)
    }

    @Before
    fun clear() {
        // Empties both cache lists and resets every scene, so ads loaded in one test are never
        // served in another.
        AdScene.values().forEach { it.cache.cacheList.clear(); it.cache.pendingList.clear(); it.reset() }
        MobileAds.setRefuseFill()
        // Drops any ad config an earlier test set, so twoSlotConfig only applies in the tests that
        // set it.
        System.setProperty("ad_config", "")
    }

    private fun load(scene: AdScene) = runBlocking {
        // loadAds gives no Job when no load starts, as in the daily-limit and gating tests; the
        // wait then ends at once.
        val job = scene.loadAds(false)
        AppHost.runUntil(5_000) { job == null || job.isCompleted }
    }

    @Test
    fun adShowsAtItsPositionAndTheCallerGoesOnAfterDismiss() {
        val main = AppHost.startMain()
        load(AdScene.loading)
        val shown = AdConfigStore.instance.adShowCount
        var dismissed = false
        main.showAd(main, AdScene.loading, AdShowPosition.Loading) { dismissed = true }
        // The ad's activity must be on top within 3 seconds, and the dismiss callback must run
        // within 8.
        assertTrue(AppHost.runUntil(3_000) { AppHost.top is com.google.android.gms.ads.AdActivity })
        assertTrue(AppHost.runUntil(8_000) { dismissed })
        assertTrue(AppHost.top === main)
        // One show adds exactly one to the day's count.
        assertEquals(shown + 1, AdConfigStore.instance.adShowCount)
    }

    @Test
    fun waterfallFallsThroughToTheNextSlot() {
        System.setProperty("ad_config", twoSlotConfig())
        // unit-a gets no fill, so the load falls through, and only unit-b ends up in the cache.
        MobileAds.setRefuseFill("unit-a")
        load(AdScene.loading)
        assertEquals(listOf("unit-b"), AdScene.loading.cache.cacheList.map { (it as AdSlot).id })
    }

    @Test
    fun anAdIsHandedOutOnceAndExpiresAfterFiftyMinutes() {
        System.setProperty("ad_config", twoSlotConfig())
        load(AdScene.loading)
        assertNotNull(AdScene.loading.pollAd(AdShowPosition.Loading))
        // A served ad leaves the cache, so a second poll with nothing reloaded gets none.
        assertNull(AdScene.loading.pollAd(AdShowPosition.Loading))
        load(AdScene.loading)
        (AdScene.loading.cache.cacheList[0] as AdSlot).loadState.createTime -= 50 * 60 * 1000L + 1
        assertNull(AdScene.loading.pollAd(AdShowPosition.Loading))
    }

    @Test
    fun theDailyLimitStopsServing() {
        load(AdScene.loading)
        // With the show count at its cap, isLimited is true: serving stops, and loadAds starts no
        // load.
        AdConfigStore.instance.adShowCount = AdConfigStore.instance.maxAllAdShowCount
        assertNull(AdScene.loading.pollAd(AdShowPosition.Loading))
        assertNull(AdScene.resultNative.loadAds(false))
    }

    @Test
    fun installsNotFromAnAdAreGatedByTheConfig() {
        // Without an ad referrer, vconnect starts no load.
        assertNull(AdScene.vconnect.loadAds(false))
        val referrer = MMKV.mmkvWithID("vpn_ctrl_install_refer")
        referrer.encode("ctrl_refer_url", "gclid")
        // With this referrer stored, the same scene does load.
        assertNotNull(AdScene.vconnect.loadAds(false))
        // Puts the stored referrer back, so later tests see an install not from an ad.
        referrer.encode("ctrl_refer_url", "")
    }

    @Test
    fun revenueIsReportedOnceItReachesOneCent() {
        ShadowLog.clear()
        val ad = AdResult<AppOpenAd>(null)
        // Nine reports of 1000 micros add up to 9000, under the 10000 micros of one cent, so
        // nothing is logged.
        repeat(9) { ad.reportRevenue(AdValue(1000, "USD")) }
        assertTrue(ShadowLog.getLogsForTag("AppEventsLogger").isEmpty())
        ad.reportRevenue(AdValue(1000, "USD"))
        // The tenth report reaches 10000 micros, one cent, and gives exactly one AppEventsLogger
        // entry.
        assertEquals(1, ShadowLog.getLogsForTag("AppEventsLogger").size)
        // The stored total goes back to 0 once it has been reported.
        assertEquals(0.0, MMKV.defaultMMKV().decodeDouble("totalAdValue"), 0.0)
    }
}
