package countdown

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixvonix.weq.riiwe.ui.rr.RrActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import reflect.lambda.IntHolder

// Counts down once per second while the group is shown, then clicks the close button if it is still shown
fun startTimer(secondsLeft: IntHolder, activity: RrActivity) = activity.lifecycleScope.launch {
  // A starting value of zero or less skips the loop; the close button is still clicked if the
  // group is visible.
  while (secondsLeft.value > 0) {
    if (activity.viewBinging.group.visibility == View.VISIBLE) {
      activity.viewBinging.includedToolbar.timeView.text = "${secondsLeft.value}(s)"
      delay(1000)
      secondsLeft.value--
    } else {
      break
    }
  }
  // Hiding the group stops the countdown, and no click follows.
  if (activity.viewBinging.group.visibility == View.VISIBLE){
    activity.viewBinging.includedToolbar.closeView.callOnClick()
  }
}
