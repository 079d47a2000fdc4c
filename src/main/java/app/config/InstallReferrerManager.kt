/*
 * Reads the install referrer from the Play install referrer service once, saves it in an MMKV
 * store and checks whether it looks ad-driven by matching substrings. fetchReferrer starts a
 * retrying coroutine on the IO scope. In each attempt, referResultFetcher turns the callback-based
 * client into a suspend call, and every listener callback passes its result through
 * handleReferrerResult. After the first non-empty referrer is saved, ads are preloaded if it looks
 * ad-driven and an install event is sent. Later fetchReferrer calls return null without doing any
 * work, and isAdReferrer reads the saved value.
 */
package app.config

import analytics.AnalyticsEvent
import analytics.sendEvent
import app.ad.AdScene
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.ixvonix.weq.riiwe.ACtrlApp
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

object InstallReferrerManager {

    private val store = MMKV.mmkvWithID("vpn_ctrl_install_refer")
    /**
     * isAdReferrer looks for each of these inside the stored referrer, ignoring case.
     */
    val adReferrers = arrayListOf("fb4a","gclid","not%20set","not set","youtubeads")

    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Holds the client from the latest attempt, so that fetchReferrer can close it after every
     * attempt, including attempts that timed out.
     */
    private var referrerClient: InstallReferrerClient? = null
    /**
     * Kept so that a second call made while a fetch is running gets back the same job instead of
     * starting another one.
     */
    var fetchJob :Job? = null

    fun isAdReferrer(): Boolean {
        // An empty referrer never counts as an ad referrer. The match is on any part of the string,
        // ignoring case: "GCLID" and "utm_source=gclid" both match.
        if (getReferrerUrl().isEmpty()) return false
        // The store is read again for every entry checked.
        adReferrers.forEach {
            if(getReferrerUrl().contains(it, ignoreCase = true)){
                return true
            }
        }
        return false
    }

    fun getReferrerUrl(): String {
        return store.decodeString("ctrl_refer_url") ?: ""
    }

    fun fetchReferrer(): Job? {
        // A null result means the referrer is already saved and nothing was started.
        if (getReferrerUrl().isNotEmpty()) return null

        fetchJob?.let {
            if (it.isActive) {
                return it
            }
        }
        fetchJob = scope.launch {
            // up to three attempts, each limited to 15 s, with a 10 s pause between failures
            for (i in 1..3) {
                // A timeout gives null, which is handled the same way as a failed or refused
                // connection.
                val referrerData = withTimeoutOrNull(15000) { referResultFetcher() }

                try {
                    // The connection is ended after every attempt, whatever the outcome, and any
                    // error from ending it is ignored.
                    referrerClient?.endConnection()
                } catch (e: Throwable) {
                }

                referrerData?.let {
                    val referrerUrl = it.installReferrer
                    // An empty referrer counts as a failure, so the loop waits and tries again.
                    if (referrerUrl.isNotEmpty()) {
                        // The value is saved before isAdReferrer runs, because that check reads it
                        // back from the store.
                        store.encode("ctrl_refer_url", referrerUrl)
                        if(isAdReferrer()){
                            AdScene.vhomeNative.loadAds()
                            AdScene.resultNative.loadAds()
                            AdScene.vconnect.loadAds()
                            AdScene.resultNative.loadAds(false)
                        }

                        sendEvent(AnalyticsEvent.INSTALL, it)
                        if (isAdReferrer()) {
                            scope.launch(Dispatchers.Main) {
                                LoadAdContinuation(null).invokeSuspend(Unit)
                            }
                        }
                        // Cancelling makes the job inactive and the return leaves the loop, so no
                        // further delays or attempts happen.
                        cancel()
                        return@launch
                    }
                }

                // After the third failure the job still waits, then ends with nothing saved, and
                // the next fetchReferrer call starts over from the first attempt.
                delay(10000)
            }
        }
        return fetchJob
    }

    /**
     * Suspends until a listener callback, or an exception from building or connecting, resumes it
     * with the details or with null.
     */
    private suspend fun referResultFetcher() = suspendCancellableCoroutine<ReferrerDetails?> { continuation ->
        try {
            val client = InstallReferrerClient.newBuilder(ACtrlApp.application).build()
            referrerClient = client
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // Only OK returns details. Every other response code gives null, so the caller
                    // treats it as a failed attempt.
                    val details = referrerClient?.let { apply ->
                        when (responseCode) {
                            InstallReferrerClient.InstallReferrerResponse.OK -> {
                                apply.installReferrer
                            }

                            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                                null
                            }

                            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                                null
                            }

                            InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> {
                                null
                            }

                            else -> {
                                null
                            }
                        }
                    }
                    handleReferrerResult(continuation, details)
                }

                // A dropped connection resumes with null when the continuation is still waiting.
                override fun onInstallReferrerServiceDisconnected() {
                    handleReferrerResult(continuation, null)
                }
            })
        } catch (_: Throwable) {
            handleReferrerResult(continuation, null)
        }
    }

    private fun handleReferrerResult(
        continuation: CancellableContinuation<ReferrerDetails?>,
        data: ReferrerDetails?
    ) {
        try {
            // A timeout may already have cancelled the continuation, or an earlier callback may
            // already have resumed it, and then it is no longer active and resume is skipped. Any
            // exception thrown by resume is caught and the continuation is cancelled.
            if (continuation.isActive) {
                continuation.resume(data)
            } else {
                continuation.cancel(null)
            }
        } catch (_: Throwable) {
            continuation.cancel(null)
        }
    }
}
