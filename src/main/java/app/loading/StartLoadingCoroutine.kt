package app.loading

import BlmaE.t5wN1_2
import P6cNv.zFGB0_2
import app.ad.AdScene
import com.ixvonix.weq.riiwe.ui.ll.LlActivity
import kotlinx.coroutines.launch

object StartLoadingCoroutine {

    suspend operator fun invoke(activity: LlActivity) {
        // Minimum delay, progress animation and ad load run together, capped at 15 s
        zFGB0_2.qQ1BU(15000) {
            launch { t5wN1_2.Lb78i(2800) }

            launch {
                // Duration matches the 15000 ms cap passed above, so change both together.
                activity.animateProgress(0,100,15000)
            }

            launch {
                // When load returns null, JuZga is skipped.
                AdScene.loading.load()?.JuZga()
            }
        }
        activity.waitAndShowLoading()
    }
}
