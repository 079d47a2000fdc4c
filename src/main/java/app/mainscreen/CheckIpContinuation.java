/*
 * Holds the suspended state of MmActivity.checkIp: the resume label, a saved activity reference
 * and the value it was resumed with. invokeSuspend passes this object back into checkIp so the
 * function continues from its last suspension point.
 */
package app.mainscreen;

import com.ixvonix.weq.riiwe.ui.mm.MmActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.ixvonix.weq.riiwe.ui.mm.MmActivity", f = "MmActivity.kt", l = {542, 548}, m = "checkIp")
public final class CheckIpContinuation extends ContinuationImpl {
    // Selects the suspension point to continue from; invokeSuspend sets its sign bit.
    public int label;
    public MmActivity mainActivity;
    // Value delivered by the awaited call; checkIp reads it after resuming.
    public Object result;
    public final MmActivity activity;

    public CheckIpContinuation(MmActivity mmActivity, Continuation<? super CheckIpContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = mmActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return MmActivity.checkIp(this.activity, this);
    }
}
