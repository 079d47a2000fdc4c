/*
 * Holds the suspended state of MmActivity.showConnectingAd: the resume label, the activity, the
 * AdShowPosition and the resume value. invokeSuspend passes this object back to showConnectingAd
 * so the function continues from its last suspension point.
 */
package app.mainscreen;

import app.ad.AdShowPosition;

import com.ixvonix.weq.riiwe.ui.mm.MmActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.ixvonix.weq.riiwe.ui.mm.MmActivity", f = "MmActivity.kt", l = {158, 161}, m = "showConnectingAd")
public final class ShowConnectingAdContinuation extends ContinuationImpl {
    // Selects the suspension point to continue from; invokeSuspend sets its sign bit.
    public int label;
    public MmActivity mainActivity;
    public Object result;
    public final MmActivity activity;
    // Ad position kept across the suspension so it is still available after resuming.
    public AdShowPosition adRequest;

    public ShowConnectingAdContinuation(MmActivity mmActivity, Continuation<? super ShowConnectingAdContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = mmActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return MmActivity.showConnectingAd(this.activity, null, this);
    }
}
