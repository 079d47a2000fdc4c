/*
 * A suspend countdown that writes its text and enabled state into fields the guide's binding
 * observes.
 */
package app.viewmodel

import androidx.databinding.ObservableField
import com.ixvonix.weq.riiwe.ui.dialog.GgActivity
import kotlinx.coroutines.delay

/** The VPN guide's skip view: the seconds left, then "Skip" once the guide may be dismissed. */
class SkipViewModel(val activity: GgActivity) {
    @JvmField
    val remainString = ObservableField("")

    @JvmField
    val selecte = ObservableField(false)

    /** The skip countdown: 3, 2, 1 seconds, then the skip view is enabled. */
    suspend fun countDown(seconds: Int = 3) {
        // With the default of 3 the text reads "3s", "2s" and "1s" a second apart, so Skip appears
        // after 3 seconds. A value of 0 or less shows Skip at once. Cancelling during a delay
        // leaves the countdown text in place and selecte false.
        for (left in seconds downTo 1) {
            remainString.set("${left}s")
            delay(1000)
        }
        remainString.set("Skip")
        selecte.set(true)
    }
}
