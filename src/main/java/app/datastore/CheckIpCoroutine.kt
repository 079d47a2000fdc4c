/*
 * Looks up the device's public IP address and country code over HTTP without blocking the caller.
 * The call suspends until the lookup is done. It reads JSON from a URL that the ip_lookup_url
 * system property can override, then saves the IP and its country code. It resumes with true on
 * success and with false if any step throws.
 */
package app.datastore

import app.datastore2.AppPreferences
import app.log.d
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.json.JSONObject

suspend fun checkIp() = suspendCancellableCoroutine<Boolean> { continuation ->
    var connection: HttpURLConnection? = null
    var reader: BufferedReader? = null
    var success = false
    // error is null only when every step in the try ran, so success is true only after both values
    // were stored.
    val error: Throwable? =
        try {
            val url = URL(System.getProperty("ip_lookup_url", "https://api.infoip.io/"))
            val connection =
                (url.openConnection() as HttpURLConnection)
                    .also { connection = it }

            with(connection) {
                requestMethod = "GET"
                connectTimeout = 8000
                readTimeout = 8000
            }

            reader = BufferedReader(InputStreamReader(connection.inputStream))
            val response = StringBuilder()
            // use closes the reader after the whole response body has been read as one string.
            val text = response.append(reader.use { it.readText() }).toString()
            d("checkIp data:$text")
            val result = JSONObject(text)
            // getString throws if the ip or country_short key is missing, which goes to the catch
            // and gives a false result.
            val ip = result.getString("ip")
            val ipCode = result.getString("country_short")
            AppPreferences.INSTANCE.putValue("localIp", ip)
            CountryCodeStore.putIpCountryCode(ip, ipCode)
            success = true
            d("checkIp ip:${CountryCodeStore.getLocalIp(true)},code:${CountryCodeStore.getCurrentCountryCode()}")
            null
        } catch (e: Throwable) {
            e
        }
    if (error == null) {
        continuation.resume(success)
    } else {
        d("checkIp error:${error.message}")
        // Release resources only when the request failed
        try {
            reader?.close()
            connection?.disconnect()
        } catch (ignored: Throwable) {
        }
        // A failure never reaches the caller as an exception; it only ever sees false.
        continuation.resume(false)
    }
}
