/*
 * Runs a loading screen. It posts an animation step to the progress bar on start, drives progress
 * values through a listener, logs whether the app started cold or hot, and reads an autoConnect
 * flag from each launching intent. A running connectionJob controls whether the loading ad is
 * shown, and stopping the screen cancels both the job and the animator.
 */
package com.ixvonix.weq.riiwe.ui.ll

import app.ad.AdScene
import app.ad.AdShowPosition
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.animation.LinearInterpolator
import app.base.BaseActivity
import com.ixvonix.weq.riiwe.ACtrlApp
import app.config.AnalyticsLogger
import app.databinding.LoadingOverlayBinding as ActivityLlBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull
import app.loading.LoadingRouter
import loading.ProgressUpdateListener
import runnables.ShowAnimationRunnable

class LlActivity : BaseActivity<ActivityLlBinding>(
    ActivityLlBinding::inflate
) {

    var animator: ValueAnimator? = null
    var connectionJob: Job? = null
    @JvmField
    var autoConnect = false

    // Only while a connection job is running: waits for it up to 500 ms, then shows the loading ad
    suspend fun waitAndShowLoading() {
        val job = connectionJob ?: return
        if (!job.isActive) return
        withTimeoutOrNull(500L) {
            // Reads the field again rather than the local job, so a job swapped in during the wait
            // is the one joined. If it takes longer, for example 2 seconds, the block gives up at
            // 500 ms and the ad is shown anyway.
            connectionJob?.join()
        }
        showAd(this, AdScene.loading, AdShowPosition.Loading, LoadingRouter(this))
    }

    override fun onStart() {
        super.onStart()
        binding.progressBar.post(ShowAnimationRunnable(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // 1 marks a cold start, anything else a hot start
        if (ACtrlApp.startupState == 1) {
            AnalyticsLogger.logEventByName("coldApp_ct")
        } else {
            AnalyticsLogger.logEventByName("hotApp_ct")
        }
    }

    override fun onStop() {
        super.onStop()
        // A cancelled job reports isActive as false, so a later waitAndShowLoading returns without
        // showing the ad.
        connectionJob?.cancel()
        animator?.cancel()
    }

    fun animateProgress(from: Int, to: Int, duration: Long) {
        // Cancels the previous animator first so that only one animator writes progress. For
        // example, animateProgress(0, 100, 1000L) moves linearly and reaches about 50 at 500 ms.
        animator?.cancel()
        animator = ValueAnimator.ofInt(from, to).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener(ProgressUpdateListener(this@LlActivity))
            start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        autoConnect = intent?.getBooleanExtra("autoConnect", false) ?: false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reads the flag from the new intent, not the stored one, so a reused instance follows its
        // latest launch and defaults to false when the extra is missing.
        autoConnect = intent?.getBooleanExtra("autoConnect", false) ?: false
    }

    override fun exitActivity() {}
}
