/*
 * Shows the screen that follows a boost. It sets up the toolbar and back controls, logs analytics,
 * preloads the ad shown on exit, and displays a native ad once the screen is resumed. Leaving
 * shows that exit ad, then opens AcceleratActivity and finishes this screen.
 */
package com.ixvonix.weq.riiwe.ui

import androidx.lifecycle.whenResumed
import app.ad.AdScene
import app.ad.AdShowPosition
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.config.AnalyticsLogger
import app.databinding.ToolbarContentBinding as ActivityAccelerateResultBinding
import kotlinx.coroutines.launch
import listeners.ToolbarBackListener
import utils.adjustToolbar

class AccelerateResultActivity : BaseActivity<ActivityAccelerateResultBinding>(
    ActivityAccelerateResultBinding::inflate
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = binding.toolBar
        adjustToolbar(toolbar)
        // The bottom button and the back icon use the same listener type, so both trigger the same
        // back handling.
        binding.button.setOnClickListener(ToolbarBackListener(this))
        AnalyticsLogger.logEventByName("classv_boost_result")
        // Starts loading AdScene.vconnect now so it has time to be ready when exitActivity shows
        // it.
        AdScene.vconnect.loadAds(true)
        lifecycleScope.launch {
            // Waits for the native ad to load (if a load was started), then shows it
            this@AccelerateResultActivity.whenResumed {
                AdScene.vhomeNative.loadAds(true)?.join()
                showNativeAd(
                    binding.adContainer,
                    AdScene.vhomeNative,
                    AdShowPosition.BoostNative
                )
            }
        }
        binding.ivBack.setOnClickListener(ToolbarBackListener(this))
    }

    override fun exitActivity() {
        AnalyticsLogger.logEventByName("classv_boost_back")
        // The analytics event, the navigation and the finish all run inside the callback, so
        // nothing happens until showAd invokes it.
        showAd(this, AdScene.vconnect, AdShowPosition.BoostBack) {
            AnalyticsLogger.logEventByName("classv_boost2")
            val intent = Intent(this@AccelerateResultActivity, AcceleratActivity::class.java)
            startActivity(intent)
            super.finish()
        }
    }

    override fun finish() {
        super.finish()
    }
}
