package app.mainscreen

import app.ad.AdScene
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadAdCoroutine(
    private val scope: CoroutineScope
) {
    /**
     * Returns at once without awaiting any load; cancellation and errors follow scope.
     */
    operator fun invoke() {
        // Each ad slot is loaded in its own coroutine so they run in parallel
        scope.launch {
            // JuZga is called only when loadAds returns non-null.
            AdScene.loading.loadAds(false)?.join()
        }
        scope.launch {
            AdScene.vconnect.loadAds(false)?.join()
        }
        scope.launch {
            AdScene.vhomeNative.loadAds(false)?.join()
        }
        scope.launch {
            AdScene.resultNative.loadAds(false)?.join()
        }
        scope.launch {
            delay(2800)
        }
    }
}
