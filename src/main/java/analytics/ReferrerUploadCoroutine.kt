/*
 * Logs a start event, uploads the adult block, the referrer-derived value and the user object
 * once, then logs one of two events depending on upReq's result.
 */
package analytics

import app.config.AnalyticsLogger
import app.config.VpnConfigRepository
import app.datastore2.AppPreferences
import com.android.installreferrer.api.ReferrerDetails
import org.json.JSONObject

internal suspend fun referrerUploadCoroutine(
    uploader: Uploader,
    details: ReferrerDetails
) {
    AnalyticsLogger.logEventByName("insta888")

    val body = JSONObject()
    body.put("adult", WwcExt.adultJson())
    // The referrer details reach the payload only through this nested value.
    body.put("ratio", WwcExt.ratioJson(details))

    val userObj = JSONObject().apply {
        put("ut_user", AppPreferences.INSTANCE.getUserId())
        put("time_test", VpnConfigRepository.getLastUserConfig().name ?: "")
    }
    body.put("could", userObj)

    // Strips only the \/ escapes org.json writes for slashes; the other escapes keep the JSON valid.
    val cleanPayload = body.toString().replace("\\/", "/")
    // The Boolean that upReq returns chooses which of the two events is logged next.
    val ok = upReq(uploader, cleanPayload)
    if (ok) AnalyticsLogger.logEventByName("insta999") else AnalyticsLogger.logEventByName("insta999111")
}
