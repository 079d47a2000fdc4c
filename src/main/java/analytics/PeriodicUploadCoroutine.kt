/*
 * Records the first open time, then starts uploads of the adult block and user object, tagged with
 * the uploader's prefab. Each upload is launched in the given scope, with a ten-second pause
 * between launches, until the counter reaches five.
 */
package analytics

import app.config.VpnConfigRepository
import app.datastore2.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

internal suspend fun periodicUploadCoroutine(
    uploader: Uploader,
    scope: CoroutineScope
) {
    // Overwrites firstOpenTime with the current wall-clock time on every call.
    AppPreferences.INSTANCE.putValue("firstOpenTime", System.currentTimeMillis())
    var counter = 0

    // The counter is advanced by each launched upload, not by the loop itself.
    while (counter < 5) {
        scope.launch {
            counter++

            val body = JSONObject()
            body.put("adult", WwcExt.adultJson())
            val userObj = JSONObject().apply {
                put("ut_user", AppPreferences.INSTANCE.getUserId())
                put("time_test", VpnConfigRepository.getLastUserConfig().name ?: "")
            }
            body.put("could", userObj)

            body.put("prefab", uploader.prefab)
            upReq(uploader, body.toString())
        }
        // If each launched block has run before this delay ends, the loop makes five launches over
        // about fifty seconds.
        delay(10_000)
    }
}
