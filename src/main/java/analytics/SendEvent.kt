/*
 * Turns one report request into a coroutine on a shared IO scope. Each call builds an Uploader
 * named after the event and hands it to the path for its kind; ad revenue and single events
 * instead go to WwcExt.reportEvent as a bundle. Callers get the Job back and may join or cancel
 * it.
 */
package analytics

import android.os.Bundle
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The own-server report kinds. */
enum class AnalyticsEvent { INSTALL, SESSION_START, FIRST_OPEN, AD, FIREBASE }

/** One ad's paid event, as the ad show callbacks report it. */
data class AdRevenueEvent(
    val valueMicros: Long,
    val source: String,
    val adId: String,
    val position: String,
    val format: String,
    val sessionId: String,
    val ip: String,
)

/**
 * Dispatchers.IO because the posts block on the network. The SupervisorJob keeps one failed report
 * from cancelling the scope, and with it every other report in flight.
 */
private val reportScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

/**
 * Sends one report to the own server: the install with its referrer details, the session reports,
 * the settings payload at first open, an ad's revenue, or a single event with its bundle.
 */
fun sendEvent(
    type: AnalyticsEvent,
    details: ReferrerDetails? = null,
    revenue: AdRevenueEvent? = null,
    name: String? = null,
    bundle: Bundle? = null,
): Job = reportScope.launch {
    /**
     * The event name is the given name or else the kind in lower case, e.g. SESSION_START posts as
     * "session_start".
     */
    val uploader = Uploader(WwcExt.client, name ?: type.name.lowercase())
    when (type) {
        // Without referrer details an install call does nothing, and its Job just completes.
        AnalyticsEvent.INSTALL -> if (details != null) referrerUploadCoroutine(uploader, details)
        // Gets the launched coroutine's own scope, so anything started in it is a child of the
        // returned Job and is cancelled with it.
        AnalyticsEvent.SESSION_START -> periodicUploadCoroutine(uploader, this)
        // A fresh UploadSettings is built here, so every default in it, herb's current time in
        // milliseconds included, is read at this moment.
        AnalyticsEvent.FIRST_OPEN -> configUploadCoroutine(uploader, UploadSettings())
        // With a null revenue the bundle goes out with no keys.
        AnalyticsEvent.AD -> WwcExt.reportEvent(WwcExt.client, "ad_revenue", Bundle().apply {
            revenue?.let {
                putLong("value_micros", it.valueMicros)
                putString("source", it.source)
                putString("ad_id", it.adId)
                putString("position", it.position)
                putString("format", it.format)
                putString("session_id", it.sessionId)
                putString("ip", it.ip)
            }
        })
        AnalyticsEvent.FIREBASE -> WwcExt.reportEvent(WwcExt.client, name ?: "", bundle)
    }
}
