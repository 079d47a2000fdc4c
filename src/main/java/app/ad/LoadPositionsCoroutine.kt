/*
 * Loads one ad for a scene by trying its slots in order with the Google Mobile Ads SDK, suspending
 * on each request until the continuation handed to its listener is resumed. The first slot that
 * yields a non-null result stores it with a creation timestamp and is queued in the scene's cache.
 * The pending list is used when connected with VPN allowed, otherwise the cache list.
 */
package app.ad

import app.config.VpnConfigManager
import app.mainscreen.ConnectManager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.ixvonix.weq.riiwe.ACtrlApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun loadPositions(
    positions: List<AdSlot>,
    manager: AdScene,
    scope: CoroutineScope
) {
    var targetPosition: AdSlot? = null
    var loadResult: AdResult<*>? = null

    // Try the slots in order until one of them loads
    for (position in positions) {
        position.toString()
        manager.name

        // Only the formats native, open and interstitial start a request; any other format gives
        // null, so the loop moves on to the next slot.
        loadResult = when (position.adFormat) {
            "native" -> loadNative(position)
            "open" -> loadOpen(position)
            "interstitial" -> loadInterstitial(position)
            else -> {
                manager.name
                null
            }
        }

        if (loadResult != null) {
            targetPosition = position
            break
        }
    }

    // With no loaded slot, including an empty list, nothing is cached, but ensureActive still
    // throws if the scope was cancelled meanwhile.
    if (targetPosition == null || loadResult == null) {
        scope.ensureActive()
        return
    }

    targetPosition.loadState = loadResult
    // The timestamp is taken after the load completes, so it marks when the ad became available
    // rather than when the request began.
    loadResult.createTime = System.currentTimeMillis()

    val adCache = manager.cache

    // The flag is true only for slots placed in the pending list and false for those in the cache
    // list.
    if (ConnectManager.isConnected() && VpnConfigManager.holderInstance.getInstance().isVpnAllowed()) {
        targetPosition.isFromCacheB = true
        adCache.pendingList.add(targetPosition)
        targetPosition.toString()
        targetPosition.position.name
    } else {
        targetPosition.isFromCacheB = false
        targetPosition.toString()
        targetPosition.position.name
        adCache.cacheList.add(targetPosition)
    }

    scope.ensureActive()
}

/**
 * Both the native listener and the ad listener receive the continuation, so the call stays
 * suspended until one of them resumes it.
 */
private suspend fun loadNative(position: AdSlot): AdResult<*>? {
    return suspendCancellableCoroutine { continuation ->
        val result = AdResult<NativeAd>(null)
        val context = ACtrlApp.instance.baseContext
        val adLoader = AdLoader.Builder(context, position.id)
            .forNativeAd(AdLoadListener(result, position, continuation))
            .withAdListener(
                AdImpressionTask(AdLoadErrorContinuation(position, continuation), position.position, position, result)
            )
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }
}

private suspend fun loadOpen(position: AdSlot): AdResult<*>? {
    return suspendCancellableCoroutine { continuation ->
        val context = ACtrlApp.instance.baseContext
        AppOpenAd.load(context, position.id, AdRequest.Builder().build(), AdLoadCallback(position, continuation))
    }
}

private suspend fun loadInterstitial(position: AdSlot): AdResult<*>? {
    return suspendCancellableCoroutine { continuation ->
        val context = ACtrlApp.instance.baseContext
        InterstitialAd.load(
            context,
            position.id,
            AdRequest.Builder().build(),
            AdLoadObserver(position, continuation)
        )
    }
}
