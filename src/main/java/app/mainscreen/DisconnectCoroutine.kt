/*
 * Gives two ad scenes up to 2.9 seconds to load, then stops the connection; if anything throws,
 * the activity refreshes its connection UI instead.
 */
package app.mainscreen

import app.ad.AdScene
import app.connection.ConnectionController
import com.ixvonix.weq.riiwe.ui.mm.MmActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

suspend fun disConnect(activity: MmActivity) {
    kotlin.runCatching {
        // The three jobs run under a limit of 2.9 seconds
        withTimeoutOrNull(2900) {
            launch {
                // Holds the scope open until the limit, so the stop never starts sooner.
                delay(2900)
            }
            launch {
                AdScene.vconnect.loadAds(false)?.join()
            }
            launch {
                AdScene.resultNative.loadAds(false)?.join()
            }
        }
        ConnectionController.stopConnection()
    }.onFailure {
        activity.updateConnectionUi()
    }
}
