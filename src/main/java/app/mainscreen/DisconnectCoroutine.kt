package app.mainscreen

import app.ad.AdScene
import app.connection.ConnectionController
import com.ixvonix.weq.riiwe.ui.mm.MmActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

private suspend fun disConnect(activity: MmActivity) {
    // runCatching routes any thrown error to the onFailure path.
    kotlin.runCatching {
        // The three jobs run under a limit of 2.9 seconds
        withTimeout(2900) {
            launch {
                delay(2900)
            }
            launch {
                AdScene.vconnect.getAd()?.JuZga()
            }
            launch {
                AdScene.resultNative.getAd()?.JuZga()
            }
        }
        ConnectionController.stopConnection()
    }.onFailure {
        activity.updateConnectionUi()
    }
}
