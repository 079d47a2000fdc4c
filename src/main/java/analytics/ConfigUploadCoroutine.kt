/*
 * Builds one JSON payload and sends it once through upReq. The payload holds the shared adult
 * block, a "could" object with the user id and last config name, a fixed "prefab" value, and
 * thirteen fields copied from UploadSettings.
 */
package analytics

import app.config.VpnConfigRepository
import app.datastore2.AppPreferences
import org.json.JSONObject

internal suspend fun configUploadCoroutine(
    uploader: Uploader,
    settings: UploadSettings
) {
    val body = JSONObject()
    body.put("adult", WwcExt.adultJson())
    val userObj = JSONObject().apply {
        put("ut_user", AppPreferences.INSTANCE.getUserId())
        // A null config name is sent as an empty string, so the key is always present.
        put("time_test", VpnConfigRepository.getLastUserConfig().name ?: "")
    }
    body.put("could", userObj)
    body.put("prefab", "beirut")

    body.put("biotic", settings.biotic)
    body.put("afire", settings.afire)
    body.put("attendee", settings.attendee)
    body.put("norwalk", settings.norwalk)
    body.put("entendre", settings.entendre)
    body.put("lutz", settings.lutz)
    body.put("opponent", settings.opponent)
    body.put("fasten", settings.fasten)
    body.put("deflect", settings.deflect)
    body.put("colic", settings.colic)
    body.put("herb", settings.herb)
    body.put("pate", settings.pate)
    body.put("shiny", settings.shiny)

    // The Boolean that upReq returns is ignored here.
    upReq(uploader, body.toString())
}
