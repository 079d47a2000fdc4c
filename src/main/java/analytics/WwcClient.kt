/*
 * Holds the reporting client and the JSON pieces that go into reports, and posts them with
 * HttpURLConnection. postReport builds the address from the client's base URL and the event name,
 * and tries the post a bounded number of times. If every try fails, it queues the address and body
 * in WwcExt.failed, which wwcUpFailed later drains once. upReq is the fixed-retry form the
 * Uploader paths use.
 */
package analytics

import android.os.Build
import com.android.installreferrer.api.ReferrerDetails
import com.ixvonix.weq.riiwe.ACtrlApp
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import org.json.JSONObject

/** The own reporting server; its base URL is the "report_url" setting (none: nothing is sent). */
class WwcClient(val baseUrl: String = System.getProperty("report_url", ""))

/** One report kind: its client and the event name ("prefab") it posts under. */
class Uploader(val client: WwcClient, val prefab: String)

/** The settings payload; each field goes to the server under its own key. */
data class UploadSettings(
    val biotic: String = Build.MANUFACTURER ?: "",
    val afire: String = Build.BRAND ?: "",
    val attendee: String = Build.MODEL ?: "",
    val norwalk: String = Build.VERSION.RELEASE ?: "",
    val entendre: String = Build.VERSION.SDK_INT.toString(),
    val lutz: String = Locale.getDefault().language,
    val opponent: String = Locale.getDefault().country,
    val fasten: String = java.util.TimeZone.getDefault().id,
    val deflect: String = ACtrlApp.instance.packageName,
    val colic: String = WwcExt.versionName(),
    val herb: String = System.currentTimeMillis().toString(),
    val pate: String = "android",
    val shiny: String = Build.DEVICE ?: "",
)

object WwcExt {
    val instance: WwcExt get() = this
    /**
     * Made once, when WwcExt is first used, so its base URL is the report_url property at that
     * moment; later changes to the property do not reach it.
     */
    val client = WwcClient()

    /** Posts that failed, kept until wwcUpFailed sends them. */
    val failed = ConcurrentLinkedQueue<Pair<String, String>>()

    /**
     * Any failure, such as the package not being found, or a null versionName gives an empty
     * string rather than an exception.
     */
    fun versionName(): String = try {
        ACtrlApp.instance.packageManager.getPackageInfo(ACtrlApp.instance.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    /** The app and device part of every report. */
    fun adultJson(): JSONObject = JSONObject().apply {
        put("package", ACtrlApp.instance.packageName)
        put("version", versionName())
        put("os", "android " + Build.VERSION.RELEASE)
        put("model", Build.MODEL)
        // Milliseconds at the moment the object is built, so each report carries its own time.
        put("time", System.currentTimeMillis())
    }

    /** The install referrer details of the install report. */
    fun ratioJson(details: ReferrerDetails): JSONObject = JSONObject().apply {
        put("referrer", details.installReferrer)
        // Both timestamps are in seconds, as the ReferrerDetails getters name them.
        put("click_time", details.referrerClickTimestampSeconds)
        put("install_time", details.installBeginTimestampSeconds)
        put("install_version", details.installVersion ?: "")
    }

    /** Sends the kept failed posts again; those that fail again stay kept. */
    suspend fun wwcUpFailed() {
        // The count is taken once up front, so posts that fail and go back on the tail are not
        // tried again in this pass. A poll that finds the queue already emptied ends the pass.
        repeat(failed.size) {
            val (url, body) = failed.poll() ?: return
            if (!post(url, body)) failed.add(url to body)
        }
    }

    /**
     * Returns true only for a 2xx status; any exception, from a malformed address to a timeout,
     * gives false.
     */
    fun post(url: String, body: String): Boolean = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        // Eight seconds each to connect and to read, so one try can hold the thread for about 16
        // seconds.
        connection.connectTimeout = 8000
        connection.readTimeout = 8000
        connection.setRequestProperty("Content-Type", "application/json")
        // use closes the stream after the write; the body is sent as UTF-8 bytes.
        connection.outputStream.use { it.write(body.toByteArray()) }
        // Reading responseCode is what sends the request and waits for the reply.
        val ok = connection.responseCode in 200..299
        connection.disconnect()
        ok
    } catch (e: Exception) {
        false
    }
}

/** Posts one report to the client's server, trying again up to retries times; a failed post is kept. */
suspend fun postReport(client: WwcClient, json: String, prefab: String, retries: Int): Boolean {
    // trimEnd drops trailing slashes, so a base ending in "reports/" and the prefab "install" join
    // as "reports/install" with one slash.
    val url = client.baseUrl.trimEnd('/') + "/" + prefab
    // retries + 1 tries in all, one after another with no pause; the first success returns true.
    repeat(retries + 1) {
        if (WwcExt.post(url, json)) return true
    }
    // Only a report whose every try failed is queued for wwcUpFailed.
    WwcExt.failed.add(url to json)
    return false
}

/**
 * Two retries, so up to three posts before the report is queued.
 */
suspend fun upReq(uploader: Uploader, body: String): Boolean = postReport(uploader.client, body, uploader.prefab, 2)
