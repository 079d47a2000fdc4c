/*
 * Shows the result page after a connect or disconnect attempt. The icon, title and analytics event
 * all follow ConnectManager's connection state at creation time. A native ad is shown once the
 * page is resumed and its load completes. Installs from an ad referrer see an extra group with a
 * timer after two seconds. Leaving logs an event and finishes only from the showAd callback, and
 * finish then marks the result page as done on ConnectManager.
 */
package com.ixvonix.weq.riiwe.ui.rr

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import app.ad.AdScene
import app.ad.AdShowPosition
import app.base.BaseActivity
import com.cocrlye.baby.vpn.app.R
import app.config.AnalyticsLogger
import app.config.InstallReferrerManager
import countdown.startTimer
import app.databinding.AcceleratePageBinding as ActivityRrBinding
import reflect.lambda.IntHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.mainscreen.ConnectManager
import app.provider.PageViewModel

class RrActivity : BaseActivity<ActivityRrBinding>(ActivityRrBinding::inflate) {

    lateinit var model: PageViewModel

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        setStatusBarHeight(viewBinging.statusBar)
        setNavigationBarHeight(viewBinging.navigationBar)

        model = PageViewModel(this@RrActivity)
        viewBinging.setViewModel(model)

        viewBinging.backButton.setOnClickListener { onExit() }

        model.apply {
            if (ConnectManager.isConnected()) {
                icon.set(ContextCompat.getDrawable(context, R.mipmap.icon_result_connect_success))
                title.set(context.getString(R.string.connect_success))
            } else {
                icon.set(ContextCompat.getDrawable(context, R.mipmap.icon_result_connect_failed))
                title.set(context.getString(R.string.disconnect_success))
            }
        }

        // The vconnect scene is reset here because exitActivity shows that same scene when the
        // page is left.
        AdScene.vconnect.reset()
        lifecycleScope.launch {

            // whenResumed runs this block only while the activity is resumed, so the ad wait and
            // display pause in the background; if loadAds returns null, nothing is awaited and the
            // ad is shown at once.
            whenResumed {
                // wait for the result native ad to finish loading before showing it
                AdScene.resultNative.loadAds(true)?.join()
                val adContainer = viewBinging.adContainer
                showNativeAd(adContainer, AdScene.resultNative, AdShowPosition.ResultNative)
            }
        }

        // start 活动连接成功页面埋点
        if (ConnectManager.isConnected()) {
            AnalyticsLogger.logEventByName("st_ct")
        } else {
            AnalyticsLogger.logEventByName("result_ct")
        }

        lifecycleScope.launch {
            // Installs not from an ad referrer return at once, so the group is never made visible
            // for them.
            if(!InstallReferrerManager.isAdReferrer()){
                return@launch
            }
            delay(2 * 1000L)
            viewBinging.group.visibility = View.VISIBLE
            // The timer's counter starts at 3.
            startTimer(IntHolder().apply { value = 3 }, this@RrActivity)
        }


        // The empty listener consumes taps so they don't reach views beneath the mask.
        viewBinging.maskView.setOnClickListener {}



        viewBinging.includedToolbar.closeView.setOnClickListener {
            onExit()
        }

        viewBinging.toolbarTitle.setOnClickListener {
            onExit()
        }

    }

    override fun exitActivity() {
        AnalyticsLogger.logEventByName("vctrl_resultBack")
        showAd(this, AdScene.vconnect, AdShowPosition.ResultBack) {
            finish()
        }
    }

    override fun finish() {
        // The flag is set after super.finish, so it is also set when finish runs from the showAd
        // callback.
        super.finish()
        ConnectManager.apply {
            resultPageFinished = true
        }
    }


    override fun onResume() {
        super.onResume()

    }


    companion object {
        const val DEFAULT_FLAG = 0
    }

}
