/*
 * Runnable that starts the loading coroutine in the screen's lifecycle scope and stores its Job in
 * connectionJob; the job is cancelled along with the screen's lifecycle.
 */
package runnables

import androidx.lifecycle.lifecycleScope
import app.loading.StartLoadingCoroutine
import com.ixvonix.weq.riiwe.ui.ll.LlActivity
import kotlinx.coroutines.launch

/** Starts the loading screen's progress and loading-ad run; it is the job the screen waits on. */
class ShowAnimationRunnable(private val activity: LlActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.connectionJob = activity.lifecycleScope.launch { StartLoadingCoroutine(activity) }
    }
}
