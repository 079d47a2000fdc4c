package app.ad;

import app.common.NullChecks;
import app.coroutine.PendingContinuation;

public final class ChannelUtils {
    /**
     * Resumes only an active continuation. An inactive one is cancelled instead, so the value is
     * dropped.
     */
    public static final <T> void deliver(PendingContinuation<? super T> continuationChannel, T value) {
        NullChecks.checkParameter(continuationChannel, "<this>");
        if (continuationChannel.isActive()) continuationChannel.resume(value);
        else PendingContinuation.Defaults.cancel(continuationChannel, null, 1, null);
    }
}
