/*
 * A one-argument callback that ignores the value passed to it and resumes the stored coroutine
 * continuation with null, so a caller suspended on an ad load carries on without a result.
 */
package app.ad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CancellableContinuation;

import java.util.Objects;

public final class AdLoadErrorContinuation extends Lambda implements Function1 {
    public final AdSlot ad;
    public final CancellableContinuation<AdResult<?>> continuation;

    public AdLoadErrorContinuation(AdSlot adSlot, CancellableContinuation<? super AdResult<?>> resumable) {
        super(1);
        this.ad = adSlot;
        // The wildcard is cast away so the continuation can be handed to ChannelUtils.deliver with
        // a null value.
        this.continuation = (CancellableContinuation<AdResult<?>>) (CancellableContinuation) resumable;
    }

    @Override
    public final Object invoke(Object loadAdError) {
        AdSlot adSlot = this.ad;
        AdScene position = adSlot.position;
        // Text conversions whose results are not used
        Objects.toString(adSlot);
        position.name();
        // Resume the waiting caller without an ad
        ChannelUtils.deliver(this.continuation, null);
        return Unit.INSTANCE;
    }
}
