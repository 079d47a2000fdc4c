/*
 * Copies each animation frame's value into the loading screen's progress bar.
 */
package loading

import android.animation.ValueAnimator
import com.ixvonix.weq.riiwe.ui.ll.LlActivity

/** Moves the loading screen's progress bar with the animation. */
class ProgressUpdateListener(private val activity: LlActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs an int animator, such as one from ValueAnimator.ofInt; a float animator
        // would throw here.
        activity.binding.progressBar.progress = animation.animatedValue as Int
    }
}
