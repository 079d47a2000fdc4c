/*
 * Suspends only while the held MmActivity's prepareVpn call runs.
 */
package app.mainscreen

import com.ixvonix.weq.riiwe.ui.mm.MmActivity

class ShowCompletedAdCoroutine(
    private val activity: MmActivity
) {
    suspend operator fun invoke() {
        activity.prepareVpn()
    }
}
