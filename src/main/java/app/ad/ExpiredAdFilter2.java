/*
 * A shared one-argument predicate that reports whether a slot's loadState was created more than
 * 3000000 ms ago.
 */
package app.ad;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ExpiredAdFilter2 extends Lambda implements Function1 {
    public static final ExpiredAdFilter2 INSTANCE = new ExpiredAdFilter2();

    public ExpiredAdFilter2() {
        super(1);
    }

    // True once the slot's ad is older than 50 minutes
    @Override
    public final Object invoke(Object obj) {
        AdSlot adSlot = (AdSlot) obj;
        // The comparison is strict: at exactly 3000000 ms of age it returns false, and one
        // millisecond later true.
        return System.currentTimeMillis() - adSlot.loadState.createTime > 3000000L;
    }
}
