package app.ad;

import app.common.NullChecks;
import app.function.OneArgFunction;
import app.lambda.FunctionBase;

/**
 * Returns true once a slot's load is older than 3,000,000 ms, which is 50 minutes.
 */
public final class AdExpiryCheck extends FunctionBase implements OneArgFunction {
    public static final AdExpiryCheck INSTANCE = new AdExpiryCheck();

    public AdExpiryCheck() {
        super(1);
    }

    @Override
    public final Object apply(Object obj) {
        AdSlot slot = (AdSlot) obj;
        NullChecks.checkParameter(slot, "it");
       // Measured from loadState.createTime with the wall clock, so a clock change can shift the
       // result.
       return (System.currentTimeMillis() - slot.loadState.createTime) > 3000000L;
    }

}
