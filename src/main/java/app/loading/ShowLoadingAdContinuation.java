package app.loading;

import coroutines.Continuation;

import coroutinesupport.ContinuationImpl;
import coroutinesupport.CoroutineMetadata;

import com.ixvonix.weq.riiwe.ui.ll.LlActivity;

/**
 * Continuation state of the suspending showLoadingAd call of LlActivity.
 */
@CoroutineMetadata(c = "com.ixvonix.weq.riiwe.ui.ll.LlActivity", f = "LlActivity.kt", l = 110, m = "showLoadingAd")
public final class ShowLoadingAdContinuation extends ContinuationImpl {
	public final LlActivity activity;
	public LlActivity savedActivity;
	public Object result;
	public int label;

	public ShowLoadingAdContinuation(LlActivity activity, Continuation<? super ShowLoadingAdContinuation> completion) {
		super(completion);
		this.activity = activity;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// Kept so waitAndShowLoading can read the value it was resumed with.
		this.result = obj;
		// The sign bit marks a resumption before re-entering the suspend function.
		this.label |= Integer.MIN_VALUE;
		// Re-enters with this same object, so label and result carry the resume point and value.
		return LlActivity.waitAndShowLoading(activity, this);
	}
}
