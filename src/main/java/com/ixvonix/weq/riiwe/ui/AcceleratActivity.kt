/*
 * Shows a spinning view while three ad scenes load in parallel, then shows the connect-scene ad
 * and closes. The loading coroutine takes at least 5 s and at most 15 s. When the ad step ends,
 * the result screen opens only if this activity is in the foreground, and the activity finishes
 * either way. Stopping the activity cancels the load, and the catch block then finishes it.
 */
package com.ixvonix.weq.riiwe.ui

import app.ad.AdScene
import app.ad.AdShowPosition
import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.databinding.TitleBarBinding as ActivityAcceleratBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.datastore.ActivityTracker
import utils.adjustToolbar

class AcceleratActivity : BaseActivity<ActivityAcceleratBinding>(ActivityAcceleratBinding::inflate) {
    /**
     * Spins a full turn about the view's own centre, using 0.5 relative pivots, and repeats
     * without end.
     */
    val rotateAnimation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 1000 // 旋转一次的时间
        interpolator = LinearInterpolator()
        repeatCount = Animation.INFINITE
    }
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // 配置Toolbar
        adjustToolbar(viewBinging.toolBar)

        viewBinging.roteView.startAnimation(rotateAnimation)
        loadJob = lifecycleScope.launch {
            try {
                // 限制超时时间
                withTimeout(15000) {
                    // withTimeout returns only when this child and its four children finish. If
                    // the loads finish at 2 s, the wait still lasts until 5 s. If they are still
                    // running at 15 s, a timeout is thrown.
                    launch {
                        launch {
                            // loadAds may return null, and then nothing is awaited.
                            AdScene.vconnect.loadAds(false)?.join()
                        }
                        launch {
                            AdScene.vhomeNative.loadAds(false)?.join()
                        }
                        launch {
                            AdScene.resultNative.loadAds(false)?.join()
                        }
                        launch {
                            delay(5000)
                        }
                    }
                }
                if (!isActive) return@launch
                showAd(this@AcceleratActivity, AdScene.vconnect, AdShowPosition.BoostInter) {
                    if (ActivityTracker.isInForeground(this@AcceleratActivity)) {
                        // 前台显示则跳转
                        this@AcceleratActivity.startActivity(Intent(this@AcceleratActivity, AccelerateResultActivity::class.java))
                    }
                    finish()
                }
            } catch (e: Throwable) {
               // A timeout, a cancellation from onStop, or any other failure ends the activity
               // without showing the ad.
               finish()
            }
        }
    }
    override fun onStop() {
        super.onStop()  // 确保调用父类方法
        // Cancelling during the load throws into the catch block, which finishes the activity.
        loadJob?.cancel()
    }

    /**
     * Back presses are ignored because super is not called.
     */
    override fun onBackPressed() {
    }

    /**
     * An empty override, so the base exit behaviour does nothing here.
     */
    override fun exitActivity() {
    }

}
