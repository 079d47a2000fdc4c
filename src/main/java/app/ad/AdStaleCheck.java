package app.ad;

import app.common.NullChecks;
import app.function.OneArgFunction;
import app.lambda.FunctionBase;

/**
 * Returns true once a slot's load is older than 3,000,000 ms, which is 50 minutes.
 */
public final class AdStaleCheck extends FunctionBase implements OneArgFunction {
    public static final AdStaleCheck INSTANCE = new AdStaleCheck();

    public AdStaleCheck() {
        super(1);
    }

    @Override
    public final Object apply(Object obj) {
        AdSlot slot = (AdSlot) obj;
        NullChecks.checkParameter(slot, "it");
        return (System.currentTimeMillis() - slot.loadState.createTime) > 3000000L;
    }

}
