/*
 * Hands a callback's result to a suspended coroutine through its CancellableContinuation.
 */
package app.ad;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;

public final class ChannelUtils {
    public static final <T> void deliver(CancellableContinuation<? super T> continuationChannel, T value) {
        Intrinsics.checkNotNullParameter(continuationChannel, "<this>");
        // Only an active continuation is resumed; once it has completed or been cancelled, the
        // value is dropped and cancel(null) runs instead.
        if (continuationChannel.isActive()) continuationChannel.resumeWith(value);
        else continuationChannel.cancel(null);
    }
}
