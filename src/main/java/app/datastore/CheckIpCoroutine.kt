package app.datastore

import app.datastore2.AppPreferences
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * Resumes true only once the ip and country code are both stored; any exception resumes false
 * instead of being thrown.
 */
suspend fun checkIp() = suspendCancellableCoroutine<Boolean> { continuation ->
    var connection: HttpURLConnection? = null
    var reader: BufferedReader? = null
    var success = false
    val error: Throwable? =
        try {
            val url = URL("https://api.infoip.io/")
            // Also kept in the outer variable so the failure branch can disconnect it.
            val connection =
                (FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection as HttpURLConnection)
                    .also { connection = it }

            with(connection) {
                requestMethod = "GET"
                // Milliseconds: connect and read each give up after 8 seconds.
                connectTimeout = 8000
                readTimeout = 8000
            }

            reader = BufferedReader(InputStreamReader(connection.inputStream))
            val response = StringBuilder()
            // use closes the reader once the text is read.
            val text = response.append(reader.use { it.readText() }).toString()
            "checkIp data:$text".logD()
            val result = JSONObject(text)
            // getString throws if the key is absent, which sends the call to the false branch.
            val ip = result.getString("ip")
            val ipCode = result.getString("country_short")
            AppPreferences.putValue("localIp", ip)
            CountryCodeStore.putIpCountryCode(ip, ipCode)
            success = true
            "checkIp ip:${CountryCodeStore.getLocalIp(true)},code:${CountryCodeStore.getCurrentCountryCode()}".logD()
            null
        } catch (e: Throwable) {
            e
        }
    if (error == null) {
        continuation.resume(success)
    } else {
        "checkIp error:${error.message}".logD()
        // Release resources only when the request failed
        try {
            reader?.close()
            connection?.disconnect()
        } catch (ignored: Throwable) {
        }
        continuation.resume(false)
    }
}
