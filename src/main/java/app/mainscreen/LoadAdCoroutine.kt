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
            AdScene.loadAds(AdScene.loading)?.JuZga()
        }
        scope.launch {
            AdScene.loadAds(AdScene.vconnect)?.JuZga()
        }
        scope.launch {
            AdScene.loadAds(AdScene.vhomeNative)?.JuZga()
        }
        scope.launch {
            AdScene.loadAds(AdScene.resultNative)?.JuZga()
        }
        scope.launch {
            delay(2800)
        }
    }
}
