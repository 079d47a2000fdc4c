/*
 * Shared one-argument predicate, reached via INSTANCE, that is true once an AdSlot's loadState is
 * past its age limit.
 */
package app.ad;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdStaleCheck extends Lambda implements Function1 {
    public static final AdStaleCheck INSTANCE = new AdStaleCheck();

    public AdStaleCheck() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        AdSlot slot = (AdSlot) obj;
        Intrinsics.checkNotNullParameter(slot, "it");
        // Elapsed milliseconds must exceed 3,000,000, that is, over 50 minutes.
        return (System.currentTimeMillis() - slot.loadState.createTime) > 3000000L;
    }

}
