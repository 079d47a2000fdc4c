/*
 * Holds the suspended state of MmActivity.showCompletedAd across its suspension points: a boolean
 * flag, the activity, the AdShowPosition and the resume value. invokeSuspend hands this object
 * back to showCompletedAd so the function continues where it stopped.
 */
package app.mainscreen;

import app.ad.AdShowPosition;

import com.ixvonix.weq.riiwe.ui.mm.MmActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.ixvonix.weq.riiwe.ui.mm.MmActivity", f = "MmActivity.kt", l = {141, 148}, m = "showCompletedAd")
public final class ShowCompletedAdContinuation extends ContinuationImpl {
    public boolean flag;
    // Selects the suspension point to continue from; invokeSuspend sets its sign bit.
    public int label;
    public MmActivity mainActivity;
    // Ad position kept across the suspension so it is still available after resuming.
    public AdShowPosition adRequest;
    public final MmActivity activity;
    public Object result;

    public ShowCompletedAdContinuation(MmActivity mmActivity, Continuation<? super ShowCompletedAdContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = mmActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return MmActivity.showCompletedAd(this.activity, false, null, this);
    }
}
