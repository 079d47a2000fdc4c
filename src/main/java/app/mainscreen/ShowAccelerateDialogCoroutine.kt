/*
 * Three seconds after resume, reveals the boost group and starts the accelerate ad, once the
 * result page has finished and every guard below passes.
 */
package app.mainscreen

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import app.config.AnalyticsLogger
import app.config.InstallReferrerManager
import com.ixvonix.weq.riiwe.ui.mm.MmActivity
import kotlinx.coroutines.delay

suspend fun showAccelerateDialog(activity: MmActivity) {
    activity.whenResumed {
        delay(3000)
        val serviceHandle = ConnectManager.serviceHandle
        if (!ConnectManager.resultPageFinished) return@whenResumed
        // Continues only when no service job is active and the install came from an ad referrer.
        if (serviceHandle?.isActive == true || !InstallReferrerManager.isAdReferrer()) return@whenResumed
        if (!activity.canMoveToBack) return@whenResumed
        if (activity.shouldShowAccelerateDialog()) {
            AnalyticsLogger.logEventByName("classv_boost_pop")
            // Show the dialog only once
            ConnectManager.resultPageFinished = false
            val group: Group = activity.viewBinging.group
            group.visibility = View.VISIBLE
            var index = 3
            // Runs in the activity's own scope, so the ad call waits whenever the activity is not
            // resumed.
            activity.lifecycleScope.launchWhenResumed {
                activity.showAccelerateAd(index)
            }
        }
    }
}
