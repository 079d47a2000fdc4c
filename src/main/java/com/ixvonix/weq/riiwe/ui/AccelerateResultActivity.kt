package com.ixvonix.weq.riiwe.ui

import P6cNv.JqH9s_2
import app.ad.AdScene
import app.ad.AdShowPosition
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.config.AnalyticsLogger
import databinding.ActivityAccelerateResultBinding
import kotlinx.coroutines.launch
import listeners.ButtonClickListener
import listeners.ToolbarBackListener
import util.ToolbarUtils

class AccelerateResultActivity : BaseActivity<ActivityAccelerateResultBinding>(
    ActivityAccelerateResultBinding::inflate
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = binding.toolBar
        ToolbarUtils.adjustToolbar(toolbar)
        binding.button.setOnClickListener(ButtonClickListener(this))
        AnalyticsLogger.logEventByName("classv_boost_result")
        // Starts loading the vconnect ad early so exitActivity can show it at BoostBack.
        AdScene.vconnect.loadAds(true)
        lifecycleScope.launch {
            // Waits for the native ad to load (if a load was started), then shows it
            JqH9s_2.yQEz9(this@AccelerateResultActivity) {
                // If loadAds returns null there is nothing to wait for, so showNativeAd runs at
                // once.
                AdScene.vhomeNative.loadAds(true)?.await()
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
        showAd(this, AdScene.vconnect, AdShowPosition.BoostBack) {
            AnalyticsLogger.logEventByName("classv_boost2")
            // Starting AcceleratActivity and finishing happen only inside the showAd callback, so
            // leaving waits for the ad step.
            val intent = Intent(this@AccelerateResultActivity, AcceleratActivity::class.java)
            startActivity(intent)
            super.finish()
        }
    }

    override fun finish() {
        super.finish()
    }
}
