/*
 * Receives a loaded native ad, stores it in the AdResult supplied by the caller, records a session
 * id on the AdSlot and resumes the waiting coroutine with that same holder.
 */
package app.ad;

import com.google.android.gms.ads.nativead.NativeAd;
import kotlinx.coroutines.CancellableContinuation;

public final class AdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdResult<NativeAd> resultHolder;
    public final AdSlot adItem;
    public final CancellableContinuation<AdResult<?>> continuation;

    public AdLoadListener(AdResult<NativeAd> resultHolder, AdSlot adItem, CancellableContinuation<? super AdResult<?>> continuation) {
        this.resultHolder = resultHolder;
        this.adItem = adItem;
        this.continuation = (CancellableContinuation<AdResult<?>>) (CancellableContinuation) continuation;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The holder is filled before delivery, so the resumed coroutine already sees the ad.
        this.resultHolder.value = nativeAd;
        adItem.setSessionId(adItem.resolveLocalIp());
        ChannelUtils.deliver(continuation, this.resultHolder);
    }
}
