/*
 * Calls wwcUpFailed every 65 seconds in an endless loop that ends only when its coroutine is
 * cancelled.
 */
package analytics

import kotlinx.coroutines.delay

suspend fun WwcExt.periodicFlush() {
        while (true) {
            delay(65000)
            wwcUpFailed()
        }
}
