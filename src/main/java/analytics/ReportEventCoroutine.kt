/*
 * Builds one JSON event from the shared adult data, the user id, the last config name, the prefab
 * name and optional bundle extras, then sends it as a string through postReport with the final
 * argument 2.
 */
package analytics

import android.os.Bundle
import app.config.VpnConfigRepository
import app.datastore2.AppPreferences
import org.json.JSONObject

suspend fun WwcExt.reportEvent(client: WwcClient, prefabName: String, bundle: Bundle?) {
        val eventJson = JSONObject()

        // Add adult object
        val adult = WwcExt.instance.adultJson()
        eventJson.put("adult", adult)

        // Could object
        val could = JSONObject()
        could.put("ut_user", AppPreferences.INSTANCE.getUserId())
        could.put("time_test", VpnConfigRepository.getLastUserConfig().name ?: "")
        eventJson.put("could", could)

        // Prefab
        eventJson.put("prefab", prefabName)

        // Hog object
        if (bundle != null && bundle.size() > 0) {
            // The hog object is added only when the bundle has keys, and a key whose bundle value
            // is null is left out by put.
            val hog = JSONObject()
            for (key in bundle.keySet()) {
                val value = bundle[key]
                hog.put(key, value)
            }
            eventJson.put("hog", hog)
        }

        val hogJSON = eventJson.toString();
        postReport(client, hogJSON, prefabName, 2)
}
