package app.ad;

import app.coroutine.PendingContinuation;
import app.nativead.NativeAdHandle;

/**
 * Delivers a loaded native ad through the shared result holder.
 */
public final class AdLoadListener implements NativeAdHandle.LoadedListener {
    public final AdResult<NativeAdHandle> resultHolder;
    public final AdSlot adItem;
    public final PendingContinuation<AdResult<?>> continuation;

    public AdLoadListener(AdResult<NativeAdHandle> resultHolder, AdSlot adItem, PendingContinuation<? super AdResult<?>> continuation) {
        this.resultHolder = resultHolder;
        this.adItem = adItem;
        this.continuation = (PendingContinuation<AdResult<?>>) (PendingContinuation) continuation;
    }

    @Override
    public final void onNativeAdLoaded(NativeAdHandle nativeAd) {
        // The ad is stored in the holder and the session id is set before delivery, so the resumed
        // consumer sees both.
        this.resultHolder.value = nativeAd;
        adItem.setSessionId(adItem.resolveLocalIp());
        ChannelUtils.deliver(continuation, this.resultHolder);
    }
}
