package app.ad;

import app.core.VoidResult;
import app.coroutine.Resumable;
import app.function.UnaryFunction;

import reflect.lambda.LambdaBase;

import java.util.Objects;

/**
 * Load-failure callback for one slot and one waiting caller. The error passed to invoke is
 * ignored.
 */
public final class AdLoadErrorContinuation extends LambdaBase implements UnaryFunction {
    public final AdSlot ad;
    public final Resumable<AdResult<?>> continuation;

    public AdLoadErrorContinuation(AdSlot adSlot, Resumable<? super AdResult<?>> resumable) {
        super(1);
        this.ad = adSlot;
        this.continuation = (Resumable<AdResult<?>>) (Resumable) resumable;
    }

    @Override
    public final Object invoke(Object loadAdError) {
        AdSlot adSlot = this.ad;
        AdPlacement position = adSlot.position;
        // Text conversions whose results are not used
        Objects.toString(adSlot);
        position.name();
        // Resume the waiting caller without an ad
        AdLoadHelper.resume(this.continuation, null);
        return VoidResult.INSTANCE;
    }
}
