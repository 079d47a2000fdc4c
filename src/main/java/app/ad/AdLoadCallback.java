package app.ad;

import app.adapi.LoadError;
import app.appopen.OpenAd;
import app.coroutine.PendingContinuation;

import java.util.Objects;

/**
 * Bridges the open-ad load callbacks to a suspended continuation.
 */
public final class AdLoadCallback extends OpenAd.LoadCallback {
    public final AdSlot adItem;
    public final PendingContinuation<AdResult<?>> continuation;

    public AdLoadCallback(AdSlot adItem, PendingContinuation<? super AdResult<?>> continuation) {
        this.adItem = adItem;
        this.continuation = (PendingContinuation<AdResult<?>>) (PendingContinuation) continuation;
    }

    /**
     * A failed load resumes the waiter with null rather than an exception.
     */
    @Override
    public final void onLoadFailed(LoadError error) {
        AdScene adUnit = adItem.adUnit;
        Objects.toString(adItem);
        adUnit.name();
        ChannelUtils.deliver(continuation, null);
    }

    @Override
    public final void onLoaded(Object obj) {
        OpenAd openAd = (OpenAd) obj;
        AdResult<?> wrapper = new AdResult<>(openAd);
        // The session id is set before delivery so the resumed consumer already sees it.
        adItem.setSessionId(adItem.resolveLocalIp());
        ChannelUtils.deliver(continuation, wrapper);
    }
}
