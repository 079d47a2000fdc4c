/*
 * Bridges an app-open ad load to a suspended coroutine. A failed load resumes it with null. A
 * successful load first records a session id on the AdSlot, then resumes it with an AdResult
 * wrapping the AppOpenAd.
 */
package app.ad;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import kotlinx.coroutines.CancellableContinuation;

import java.util.Objects;

public final class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdSlot adItem;
    public final CancellableContinuation<AdResult<?>> continuation;

    public AdLoadCallback(AdSlot adItem, CancellableContinuation<? super AdResult<?>> continuation) {
        this.adItem = adItem;
        this.continuation = (CancellableContinuation<AdResult<?>>) (CancellableContinuation) continuation;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        AdScene adUnit = adItem.position;
        Objects.toString(adItem);
        adUnit.name();
        // Null tells the waiting coroutine that no ad is available for this slot.
        ChannelUtils.deliver(continuation, null);
    }

    @Override
    public final void onAdLoaded(AppOpenAd openAd) {
        AdResult<?> wrapper = new AdResult<>(openAd);
        adItem.setSessionId(adItem.resolveLocalIp());
        ChannelUtils.deliver(continuation, wrapper);
    }
}
