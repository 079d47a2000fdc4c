package app.ad;

import app.function.UnaryFunction;

import reflect.lambda.LambdaBase;

public final class ExpiredAdFilter2 extends LambdaBase implements UnaryFunction {
    public static final ExpiredAdFilter2 INSTANCE = new ExpiredAdFilter2();

    public ExpiredAdFilter2() {
        super(1);
    }

    // True once the slot's ad is older than 50 minutes
    @Override
    public final Object invoke(Object obj) {
        AdSlot adSlot = (AdSlot) obj;
        // Strict comparison: an ad exactly 3000000 ms old does not count as expired yet.
        return System.currentTimeMillis() - adSlot.loadState.createTime > 3000000L;
    }
}
