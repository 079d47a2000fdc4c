/*
 * Runs after a connection succeeds. Once the screen check passes, it calls onConnected directly
 * for non-ad referrers, and only after showWaitingForPing for ad referrers.
 */
package app.mainscreen

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

import app.ad.AdShowPosition
import app.config.InstallReferrerManager

import com.ixvonix.weq.riiwe.ui.mm.MmActivity

suspend fun connectStateCoroutine(self: MmActivity) {
    val positionToTry = AdShowPosition.Connect
    try {
        delay(100)
        if (!self.checkScreen()) return
        if (!InstallReferrerManager.isAdReferrer()) {
            self.onConnected(true, positionToTry)
            return
        }
        self.showWaitingForPing(positionToTry)
        self.onConnected(!self.acceleratePending, AdShowPosition.PingInter)
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine still stops; any other error shows the
        // disconnected UI.
        if (e is CancellationException) throw e
        self.showDisconnectedUi()
    }
}
