package app.loading

import app.ad.AdScene
import com.ixvonix.weq.riiwe.ui.ll.LlActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

object StartLoadingCoroutine {

    suspend operator fun invoke(activity: LlActivity) {
        // Minimum delay, progress animation and ad load run together, capped at 15 s
        withTimeoutOrNull(15000) {
            launch { delay(2800) }

            launch {
                // Duration matches the 15000 ms cap passed above, so change both together.
                activity.animateProgress(0,100,15000)
            }

            launch {
                // When loadAds returns null, join is skipped.
                AdScene.loading.loadAds(false)?.join()
            }
        }
        activity.waitAndShowLoading()
    }
}
