/*
 * Sets up a base activity that inflates a view binding lazily, lays the window out edge-to-edge
 * with a transparent status bar, and sends the back gesture to exitActivity, which subclasses can
 * override. Helpers resize placeholder views to the system status bar and navigation bar heights.
 * Ads are shown in lifecycleScope: each path waits for checkScreen, logs an event for the
 * position, and polls the AdScene for an ad. It then either renders a native ad into a container
 * or shows a full-screen open or interstitial ad with paid and full-screen listeners attached.
 */
package app.base

import analytics.AnalyticsEvent
import analytics.sendEvent
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ad.AdLoadCallback2
import app.ad.AdResult
import app.ad.AdScene
import app.ad.AdShowCallback
import app.ad.AdShowListener
import app.ad.AdShowPosition
import app.ad.InterstitialTracker
import app.config.AnalyticsLogger
import app.datastore.SystemBarStyle
import app.mainscreen.ConnectManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.cocrlye.baby.vpn.app.R
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.NativePaidListener

/**
 * VB is the generated binding type; bindingInflater builds it from this activity's layoutInflater
 * the first time binding is read, which happens at setContentView in onCreate.
 */
open class BaseActivity<VB : ViewBinding>(private val bindingInflater: (LayoutInflater) -> VB) : AppCompatActivity() {

    val binding: VB by lazy { bindingInflater.invoke(layoutInflater) }
    /**
     * Alias of binding that returns the same lazily created instance.
     */
    val viewBinging: VB get() = binding

    /**
     * Returns true if the activity is at least RESUMED; otherwise it waits 120 ms and checks once
     * more, so a call made just before onResume finishes can still pass.
     */
    suspend fun checkScreen(): Boolean {
        return if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            true
        } else {
            delay(120L)
            lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only models whose name contains HUAWEI get this flag, and the match is case-sensitive
        // because ignoreCase is false.
        if (Build.MODEL != null && Build.MODEL.contains("HUAWEI", false)) {
            window.addFlags(67108864) // WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        }
        // View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = 1280
        window.addFlags(-2147483648) // WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.statusBarColor = Color.TRANSPARENT
        // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = 9216
        SystemBarStyle.prepareWindow(window)
        val decorView = window.decorView
        // Clears bit 8192 from whatever prepareWindow left; for example 9216 becomes 1024, so the
        // light-status bit set above does not survive this step.
        val p4 = decorView.systemUiVisibility
            .let {
                it and 8192.inv() // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 8192
            }
        // Writes the value back only when clearing the bit actually changed it.
        if (decorView.systemUiVisibility != p4) {
            decorView.systemUiVisibility = p4
        }
        SystemBarStyle.setStatusBarMode(window, true)
        // Runs after all window flags are set; reading binding here triggers the lazy inflation.
        setContentView(binding.root)
        sendEvent(AnalyticsEvent.SESSION_START)
        // The callback is tied to this activity's lifecycle, so every back press calls
        // exitActivity, and subclasses change back behaviour by overriding that method.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitActivity()
            }
        }
        )
        }

    /**
     * Sets placeholder's height to the system navigation_bar_height dimension only when a
     * navigation bar is judged present; otherwise the height is left as it was. The starting
     * judgement is the framework config_showNavigationBar boolean, which counts as false if that
     * resource is missing.
     */
    fun setNavigationBarHeight(placeholder: View?) {
        val hasNavBar = resources.getIdentifier("config_showNavigationBar", "bool", "android")
            .let { if (it > 0) resources.getBoolean(it) else false }
        var finalDecision = hasNavBar
        // SystemProperties is read by reflection, and any failure, including a result that is not
        // a String, keeps the framework decision.
        try {
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("get", String::class.java)
            val qemu = get.invoke(c, "qemu.hw.mainkeys") as String
            // qemu.hw.mainkeys overrides the framework flag: "1" hardware keys, "0" on-screen navigation bar
            when (qemu) {
                "1" -> finalDecision = false
                "0" -> finalDecision = true
            }
        } catch (e: Exception) {
        }
        if (finalDecision) {
            // placeholder must be non-null and already have layout params; the same params object
            // is changed and reassigned so that the view lays itself out again.
            val layoutParams = placeholder?.layoutParams as ViewGroup.LayoutParams
            val resources = resources
            val dimenId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            layoutParams.height = resources.getDimensionPixelSize(dimenId)
            placeholder!!.layoutParams = layoutParams
        }
    }

    fun setStatusBarHeight(placeholder: View?) {
        val layoutParams = placeholder?.layoutParams as ViewGroup.LayoutParams
        val resources = resources
        val dimenId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // If status_bar_height is not found, the height becomes 0, whereas the navigation helper
        // leaves the height unchanged.
        layoutParams.height = if (dimenId > 0) resources.getDimensionPixelSize(dimenId) else 0
        placeholder!!.layoutParams = layoutParams
    }

    /**
     * Maps each position to a fixed event name. Connect and ResultNative choose between two names
     * based on ConnectManager.isConnected at call time, and ResultBack and ListBack share one
     * name. The when covers every AdShowPosition, so a new position needs a branch here.
     */
    fun logVctrlEvent(position: AdShowPosition) {
        val event = when (position) {
            AdShowPosition.Loading -> "vctrl_enter_1"
            AdShowPosition.HomeNative -> "vctrl_enter_2"
            AdShowPosition.ResultBack, AdShowPosition.ListBack -> "vctrl_enter_7"
            AdShowPosition.Connect -> "vctrl_enter_3".takeIf { ConnectManager.isConnected() } ?: "vctrl_enter_4"
            AdShowPosition.ResultNative -> "vctrl_enter_5".takeIf { ConnectManager.isConnected() } ?: "vctrl_enter_6"
            AdShowPosition.ListNative -> "vctrl_enter_8"
            AdShowPosition.PingInter -> "vctrl_enter_9"
            AdShowPosition.BoostInter -> "vctrl_enter_10"
            AdShowPosition.BoostNative -> "vctrl_enter_11"
            AdShowPosition.BoostBack -> "vctrl_enter_12"
        }
        AnalyticsLogger.logEventByName(event)
    }

    fun showNativeAd(adContainer: ViewGroup, adPosition: AdScene, position: AdShowPosition) {
        // After 50 ms the position event is logged even if nothing is shown. Rendering runs only
        // when checkScreen passes and, for HomeNative, when at least 8000 ms have passed since
        // position.showTime. The rendering sits inside the condition's let and relies on &&
        // short-circuiting, so the empty if body does nothing.
        lifecycleScope.launch {
            delay(50L)
            logVctrlEvent(position)
            if (checkScreen() &&
                (position != AdShowPosition.HomeNative ||
                    System.currentTimeMillis() - position.showTime >= 8_000L) &&
                adPosition.pollAd(position)?.takeIf { it.loadState.value is NativeAd }?.let { mrec ->
                    mrec.loadState.logStart()
                    // Old children are removed only once a native ad is in hand, so if no ad is
                    // available the previous content stays.
                    adContainer.removeAllViews()
                    val nativeAd = mrec.loadState.value as NativeAd
                    nativeAd.setOnPaidEventListener(NativePaidListener(nativeAd, mrec, mrec.loadState))
                    // The view is inflated with attachToRoot false and then added explicitly; the
                    // layout's root must be a NativeAdView for the cast below to work.
                    val adView = LayoutInflater.from(adContainer.context).inflate(R.layout.layout_native_type_small, adContainer, false)
                    adContainer.addView(adView)
                    val bodyView = adView.findViewById<TextView>(R.id.bodyView)
                    val callToActionView = adView.findViewById<TextView>(R.id.callToActionView)
                    val headlineView = adView.findViewById<TextView>(R.id.headerLineView)
                    val iconView = adView.findViewById<ImageView>(R.id.iconView)
                    if (bodyView != null && callToActionView != null && headlineView != null && iconView != null) {
                        val adView = adView as NativeAdView
                        iconView.setImageDrawable(nativeAd.icon?.drawable)
                        headlineView.setText(nativeAd.headline)
                        bodyView.setText(nativeAd.body)
                        callToActionView.setText(nativeAd.callToAction)
                        adView.setIconView(iconView)
                        adView.setBodyView(bodyView)
                        adView.setHeadlineView(headlineView)
                        adView.setCallToActionView(callToActionView)
                        // For cached ads the icon, headline and body are disabled, while the
                        // call-to-action view stays enabled.
                        listOf(iconView, headlineView, bodyView).forEach { it.isEnabled = !mrec.isFromCache }
                        adView.setNativeAd(nativeAd)
                        true
                    }
                    else {
                        // Report the first view of the layout that could not be found
                        val missingId = when {
                            bodyView == null -> R.id.bodyView
                            callToActionView == null -> R.id.callToActionView
                            headlineView == null -> R.id.headerLineView
                            else -> R.id.iconView
                        }
                        // Names the first missing id in the order body, call to action, headline,
                        // icon; this method does not catch the exception inside the coroutine.
                        throw NullPointerException("Missing required view with ID: " + adView.resources.getResourceName(missingId))
                    }
                } == null
            ) {}
        }
    }

    /**
     * If checkScreen fails, neither the ad nor adDismissedCallback runs. If no ad is polled, or
     * the stored value is not the expected ad type, the callback runs at once; otherwise it is
     * handed to the full-screen content callback.
     */
    fun showAd(
        activity: Activity,
        adPosition: AdScene,
        showPosition: AdShowPosition,
        adDismissedCallback: (() -> Unit)?,
    ) {
        lifecycleScope.launch {
            if (checkScreen()) {
                logVctrlEvent(showPosition)
                val adItem = adPosition.pollAd(showPosition)
                if (adItem != null) {
                    // Only the format "open" expects an AppOpenAd; every other format is treated
                    // as an interstitial.
                    when (adItem.adFormat) {
                        "open" -> {
                            val loadState = adItem.loadState
                            val mInterads = loadState.value
                            if (mInterads is AppOpenAd) {
                                loadState.logStart()
                                mInterads.show(activity)
                                mInterads.setOnPaidEventListener(AdShowListener(mInterads, adItem, loadState))
                                // The unchecked cast to AdResult<Any> lets the typed load state be
                                // passed to the shared callback class.
                                mInterads.setFullScreenContentCallback(AdShowCallback(adItem, loadState as AdResult<Any>, adDismissedCallback))
                            } else {
                                adDismissedCallback?.invoke()
                            }
                        }

                        else -> {
                            val loadState = adItem.loadState
                            val mInterads = loadState.value
                            if (mInterads is InterstitialAd) {
                                loadState.logStart()
                                mInterads.show(activity)
                                mInterads.setOnPaidEventListener(InterstitialTracker(mInterads, adItem, loadState))
                                mInterads.setFullScreenContentCallback(AdLoadCallback2(adItem, loadState as AdResult<Any>, adDismissedCallback))
                            } else {
                                adDismissedCallback?.invoke()
                            }
                        }
                    }
                } else {
                    adDismissedCallback?.invoke()
                }
            }
        }
    }

    /**
     * The default used by the back press and onExit is to finish the activity.
     */
    open fun exitActivity() {
        finish()
    }

    /**
     * Goes through exitActivity, so any subclass override also applies here.
     */
    fun onExit() = exitActivity()

}
