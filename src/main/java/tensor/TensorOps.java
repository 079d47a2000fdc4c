/*
 * Row-major float tensor kernels for a small forward pass: token embedding, 1-D convolution,
 * sliding max pooling, flattening, concatenation, dense layers, ReLU and softmax. The file also
 * holds a coroutine resume helper and a feature-manager callback. Every tensor kernel returns
 * early, with null or nothing, while CrashShield reports TensorOps as crashing, and it routes any
 * Throwable to CrashShield.handle, so callers must treat null as failure. flatten, relu, addBias
 * and softmax change their argument in place; the others allocate a new Tensor.
 */
package tensor;

import results.CrashReportHooks;
import results.ResultSupport;

import jobs.CompletedWithCancellation;
import jobs.CompletionUpdater;
import jobs.EventLoop;
import jobs.EventLoopHolder;
import jobs.Job;
import jobs.UndispatchedCoroutine;

import sdk.LogBehavior;
import sdk.LogSettings;
import sdk.SdkConfig;

import states.StateMapper;

import dispatch.DispatchedContinuation;
import dispatch.Symbol;
import app.coroutine.context.ThreadContextKt;

import checks.Intrinsics;

import dispatchers.DispatcherDefaults;
import dispatchers.DispatcherSource;
import dispatchers.SharedDispatcher;

import java.util.HashSet;
import java.util.concurrent.CancellationException;

import features.FeatureManager;

import scheduling.DispatcherProvider;

import app.datastore.CountryCodeStore;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import functions.SingleArgFunction;

import safety.CrashShield;

public final class TensorOps implements FeatureManager.Callback, DispatcherSource {
	public static final TensorOps instance = new TensorOps();
	public static final Symbol undefinedState = new Symbol("UNDEFINED");
	public static final Symbol reusableClaimedState = new Symbol("REUSABLE_CLAIMED");
	public static final TensorOps shared = new TensorOps();

	// Collapses all dimensions after the first into one.
	public static final void flatten(Tensor x) {
		if (CrashShield.isCrashing(TensorOps.class)) return;
		try {
			Intrinsics.checkNotNullParameter(x, "x");
			// Tensors of rank 0 or 1 are left as they are.
			if (1 < x.shape.length) {
				int rr = x.shape.length;
				int inner = 1;
				// inner is the product of all trailing dimensions, so shape {2, 3, 4} becomes {2,
				// 12}.
				for (int i = 1; i < rr; i++) inner *= x.shape[i];
				int[] newShape = new int[2];
				for (int i = 0; i < 1; i++) newShape[i] = x.shape[i];
				newShape[1] = inner;
				x.shape = newShape;
				int newSz = x.shape[0] * x.shape[1];
				float[] newData = new float[newSz];
				// Copies at most newSz leading floats into a fresh array; row-major order already
				// matches the flattened shape, so no reordering is needed.
				System.arraycopy(x.data, 0, newData, 0, Math.min(x.size, newSz));
				x.data = newData;
				x.size = newSz;
			}
		} catch (Throwable th) { CrashShield.handle(th, TensorOps.class); }
	}

	/**
	 * Valid 1-D convolution with stride 1 and no bias. x is {batch, steps, inDim} and w is {kSize,
	 * inDim, outDim}, giving {batch, steps - kSize + 1, outDim}; for example, 10 steps with kernel
	 * 3 give 8 output steps.
	 */
	public static final Tensor convolve(Tensor x, Tensor w) {
		if (CrashShield.isCrashing(TensorOps.class)) return null;
		try {
			Intrinsics.checkNotNullParameter(x, "x");
			Intrinsics.checkNotNullParameter(w, "w");
			int batch = x.shape[0];
			int steps = x.shape[1];
			int inDim = x.shape[2];
			int kSize = w.shape[0];
			int outSteps = (steps - kSize) + 1;
			int outDim = w.shape[2];
			Tensor c = new Tensor(new int[]{batch, outSteps, outDim});
			float[] xD = x.data;
			float[] cD = c.data;
			float[] wD = w.data;
			for (int b = 0; b < batch; b++) {
				for (int f = 0; f < outDim; f++) {
					for (int t = 0; t < outSteps; t++) {
						float s = 0.0f;
						for (int k = 0; k < kSize; k++) {
							for (int d = 0; d < inDim; d++) {
								// Multiplies x element (b, t + k, d) by w element (k, d, f), both
								// found by row-major offsets.
								s += xD[((t + k) * inDim) + (b * steps * inDim) + d] * wD[((k * inDim) + d) * outDim + f];
							}
						}
						cD[(t * outDim) + (b * outSteps * outDim) + f] = s;
					}
				}
			}
			return c;
		} catch (Throwable th) { CrashShield.handle(th, TensorOps.class); return null; }
	}

	/**
	 * The window slides one step at a time rather than by poolSize, so 8 steps with poolSize 2
	 * give shape {batch, 7, dim}.
	 */
	public static final Tensor maxPool(Tensor x, int poolSize) {
		if (CrashShield.isCrashing(TensorOps.class)) return null;
		try {
			Intrinsics.checkNotNullParameter(x, "x");
			int batch = x.shape[0];
			int steps = x.shape[1];
			int dim = x.shape[2];
			int outSteps = (steps - poolSize) + 1;
			Tensor r = new Tensor(new int[]{batch, outSteps, dim});
			float[] xD = x.data;
			float[] rD = r.data;
			for (int b = 0; b < batch; b++) {
				for (int f = 0; f < dim; f++) {
					for (int t = 0; t < outSteps; t++) {
						int idx = (t * dim) + (b * outSteps * dim) + f;
						// xIdx is the window start at step t; adding p * dim moves p time steps
						// forward in the same channel f.
						int xIdx = (b * steps * dim) + (t * dim) + f;
						rD[idx] = Float.MIN_VALUE;
						for (int p = 0; p < poolSize; p++) {
							rD[idx] = Math.max(rD[idx], xD[(p * dim) + xIdx]);
						}
					}
				}
			}
			return r;
		} catch (Throwable th) { CrashShield.handle(th, TensorOps.class); return null; }
	}

	// Resumes the continuation, through its dispatcher when one is needed, otherwise on the current event loop.
	public static final void dispatchResume(Continuation continuation, Object result, SingleArgFunction block) {
		// Only a DispatchedContinuation carries a dispatcher; any other continuation is resumed
		// directly at the end, and block is not used there.
		if (continuation instanceof DispatchedContinuation) {
			DispatchedContinuation taggedDispatchedContinuation = (DispatchedContinuation) continuation;
			// tag is the state StateMapper builds from result and block; it is saved for the
			// dispatched paths and checked for CompletedWithCancellation on cancellation.
			Object tag = StateMapper.toState(result, block);
			// When the dispatcher requires it, the saved state and label are set before the
			// continuation is handed to it.
			if (taggedDispatchedContinuation.dispatcher.isDispatchNeeded(taggedDispatchedContinuation.getContext())) {
				taggedDispatchedContinuation.savedState = tag;
				taggedDispatchedContinuation.label = 1;
				taggedDispatchedContinuation.dispatcher.dispatch(taggedDispatchedContinuation.getContext(), taggedDispatchedContinuation);
				return;
			}
			EventLoopHolder loopHolder = EventLoopHolder.INSTANCE;
			EventLoop eventLoop = EventLoopHolder.getEventLoop();
			// An unconfined loop receives the continuation through dispatchUnconfined, with the
			// same saved state, instead of the continuation being resumed here.
			if (eventLoop.isUnconfined()) {
				taggedDispatchedContinuation.savedState = tag;
				taggedDispatchedContinuation.label = 1;
				eventLoop.dispatchUnconfined(taggedDispatchedContinuation);
				return;
			}
			// Every path out of this block decrements the count exactly once: at the end, or in
			// the inner catch before rethrowing.
			eventLoop.incrementUseCount(true);
			try {
				Job job = taggedDispatchedContinuation.getContext().get(Job.Key.INSTANCE);
				boolean cancelled;
				// No Job, or an active one, means a normal resume. A cancelled Job first runs the
				// state's onCancellation handler with the cause, then resumes the continuation
				// with a failure result.
				if (job == null || job.isActive()) {
					cancelled = false;
				} else {
					CancellationException cause = job.getCancellationException();
					if (tag instanceof CompletedWithCancellation) {
						((CompletedWithCancellation) tag).onCancellation.invoke(cause);
					}
					taggedDispatchedContinuation.resumeWith(ResultSupport.createFailure(cause));
					cancelled = true;
				}
				if (!cancelled) {
					Continuation newCont = taggedDispatchedContinuation.delegate;
					Object defaultState = taggedDispatchedContinuation.savedValue;
					CoroutineContext context = newCont.getContext();
					// The delegate context's thread elements are installed around the resume and
					// restored in finally, unless an UndispatchedCoroutine reports that no restore
					// is needed.
					Object oldValue = ThreadContextKt.updateThreadContext(context, defaultState);
					UndispatchedCoroutine undispatched;
					if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
						undispatched = CompletionUpdater.updateUndispatchedCompletion(newCont, context, oldValue);
					} else {
						undispatched = null;
					}
					try {
						taggedDispatchedContinuation.delegate.resumeWith(result);
					} finally {
						if (undispatched == null || undispatched.needsRestore()) ThreadContextKt.restoreThreadContext(context, oldValue);
					}
				}
				// Runs queued unconfined work until processUnconfinedQueue returns false.
				do {
				} while (eventLoop.processUnconfinedQueue());
			} catch (Throwable e) {
				try {
					taggedDispatchedContinuation.handleException(e, null);
				} catch (Throwable e1) {
					eventLoop.decrementUseCount(true);
					throw e1;
				}
			}
			eventLoop.decrementUseCount(true);
		} else {
			continuation.resumeWith(result);
		}
	}

	// Joins 2-d tensors along their second dimension.
	public static final Tensor concat(Tensor[] tensors) {
		if (CrashShield.isCrashing(TensorOps.class)) return null;
		try {
			// batch comes from the first tensor; an empty array throws, which ends in
			// CrashShield.handle and a null result.
			int batch = tensors[0].shape[0];
			int totalFeatures = 0;
			int length = tensors.length;
			int i = 0;
			while (i < length) {
				totalFeatures += tensors[i].shape[1];
				i++;
			}
			Tensor r = new Tensor(new int[]{batch, totalFeatures});
			float[] rD = r.data;
			// For inputs {2, 3} and {2, 5} the result is {2, 8}, and row b holds the 3 values of
			// the first input followed by the 5 of the second.
			for (int b = 0; b < batch; b++) {
				int off = b * totalFeatures;
				int count = tensors.length;
				for (int i2 = 0; i2 < count; i2++) {
					float[] rInput = tensors[i2].data;
					int inF = tensors[i2].shape[1];
					System.arraycopy(rInput, b * inF, rD, off, inF);
					off += inF;
				}
			}
			return r;
		} catch (Throwable th) { CrashShield.handle(th, TensorOps.class); return null; }
	}

	// Reverses the order of the three dimensions.
	public static final Tensor permute3d(Tensor x) {
		if (CrashShield.isCrashing(TensorOps.class)) return null;
		try {
			int f1 = x.shape[0];
			int f2 = x.shape[1];
			int f3 = x.shape[2];
			// Element (d1, d2, d3) moves to (d3, d2, d1), so shape {2, 3, 4} becomes {4, 3, 2}.
			Tensor r = new Tensor(new int[]{f3, f2, f1});
			float[] xD = x.data;
			float[] rD = r.data;
			for (int d1 = 0; d1 < f1; d1++) {
				for (int d2 = 0; d2 < f2; d2++) {
					for (int d3 = 0; d3 < f3; d3++) {
						rD[(d2 * f1) + (d3 * f1 * f2) + d1] = xD[(d2 * f3) + (d1 * f2 * f3) + d3];
					}
				}
			}
			return r;
		} catch (Throwable th) { CrashShield.handle(th, TensorOps.class); return null; }
	}

	/**
	 * Row-major product of x {rr, inner} and w {inner, rc}; inner is taken from w, so x's second
	 * dimension is assumed to match. For example, {2, 3} times {3, 4} gives {2, 4}.
	 */
	public static final Tensor matMul(Tensor x, Tensor w) {
		if (CrashShield.isCrashing(TensorOps.class)) return null;
		try {
			Intrinsics.checkNotNullParameter(x, "x");
			Intrinsics.checkNotNullParameter(w, "w");
			int rr = x.shape[0];
			int inner = w.shape[0];
			int rc = w.shape[1];
			Tensor r = new Tensor(new int[]{rr, rc});
			float[] xD = x.data;
			float[] wD = w.data;
			float[] rD = r.data;
			for (int i = 0; i < rr; i++) {
				for (int j = 0; j < rc; j++) {
					int idx = (i * rc) + j;
					rD[idx] = 0.0f;
					for (int k = 0; k < inner; k++) {
						rD[idx] = rD[idx] + (xD[(i * inner) + k] * wD[(k * rc) + j]);
					}
				}
			}
			return r;
		} catch (Throwable th) { CrashShield.handle(th, TensorOps.class); return null; }
	}

	/**
	 * Works in place over the whole data array; NaN entries stay as they are because NaN < 0 is
	 * false.
	 */
	public static final void relu(Tensor x) {
		if (CrashShield.isCrashing(TensorOps.class)) return;
		try {
			Intrinsics.checkNotNullParameter(x, "x");
			float[] xD = x.data;
			int length = xD.length;
			for (int i = 0; i < length; i++) {
				if (xD[i] < 0) {
					xD[i] = 0.0f;
				}
			}
		} catch (Throwable th) { CrashShield.handle(th, TensorOps.class); }
	}

	/**
	 * Adds b[k], in place, to every element of a 3-d tensor whose last index is k; b needs at
	 * least shape[2] entries.
	 */
	public static final void addBias(Tensor x, Tensor b) {
		if (CrashShield.isCrashing(TensorOps.class)) return;
		try {
			Intrinsics.checkNotNullParameter(x, "x");
			Intrinsics.checkNotNullParameter(b, "b");
			int dim0 = x.shape[0];
			int dim1 = x.shape[1];
			int dim2 = x.shape[2];
			float[] xD = x.data;
			float[] bD = b.data;
			for (int i = 0; i < dim0; i++) {
				for (int j = 0; j < dim1; j++) {
					for (int k = 0; k < dim2; k++) {
						xD[(j * dim2) + (i * dim1 * dim2) + k] = xD[(j * dim2) + (i * dim1 * dim2) + k] + bD[k];
					}
				}
			}
		} catch (Throwable th) { CrashShield.handle(th, TensorOps.class); }
	}

	/**
	 * 2-d transpose that maps (i, j) to (j, i); x is not null-checked, so a null argument ends in
	 * CrashShield.handle and a null result.
	 */
	public static final Tensor transpose(Tensor x) {
		if (CrashShield.isCrashing(TensorOps.class)) return null;
		try {
			int rr = x.shape[0];
			int rc = x.shape[1];
			Tensor r = new Tensor(new int[]{rc, rr});
			float[] xD = x.data;
			float[] rD = r.data;
			for (int i = 0; i < rr; i++) {
				for (int j = 0; j < rc; j++) {
					rD[(j * rr) + i] = xD[(i * rc) + j];
				}
			}
			return r;
		} catch (Throwable th) { CrashShield.handle(th, TensorOps.class); return null; }
	}

	/**
	 * Multiplies x by w, then adds b[j] to column j of each row; the column count comes from
	 * b.shape[0].
	 */
	public static final Tensor dense(Tensor x, Tensor w, Tensor b) {
		if (CrashShield.isCrashing(TensorOps.class)) return null;
		try {
			Intrinsics.checkNotNullParameter(x, "x");
			Intrinsics.checkNotNullParameter(w, "w");
			Intrinsics.checkNotNullParameter(b, "b");
			int rr = x.shape[0];
			int rc = b.shape[0];
			// If matMul returns null, reading r.data throws, and this method also returns null
			// through the catch.
			Tensor r = matMul(x, w);
			float[] bD = b.data;
			float[] rD = r.data;
			for (int i = 0; i < rr; i++) {
				for (int j = 0; j < rc; j++) {
					rD[(i * rc) + j] = rD[(i * rc) + j] + bD[j];
				}
			}
			return r;
		} catch (Throwable th) { CrashShield.handle(th, TensorOps.class); return null; }
	}

	/**
	 * Row-wise softmax, in place, over shape {bs, sl}.
	 */
	public static final void softmax(Tensor x) {
		if (CrashShield.isCrashing(TensorOps.class)) return;
		try {
			Intrinsics.checkNotNullParameter(x, "x");
			int bs = x.shape[0];
			int sl = x.shape[1];
			float[] xD = x.data;
			for (int b = 0; b < bs; b++) {
				int of = b * sl;
				float mx = Float.MIN_VALUE;
				float s = 0.0f;
				for (int i = of; i < of + sl; i++) {
					if (xD[i] > mx) {
						mx = xD[i];
					}
				}
				for (int i2 = of; i2 < of + sl; i2++) {
					// Each element minus the row maximum is at most zero, so exp stays at most 1
					// and cannot overflow. For example, row {1, 2, 3} becomes about {0.090, 0.245,
					// 0.665}.
					xD[i2] = (float) Math.exp(xD[i2] - mx);
					s += xD[i2];
				}
				for (int i3 = of; i3 < of + sl; i3++) {
					xD[i3] = xD[i3] / s;
				}
			}
		} catch (Throwable th) { CrashShield.handle(th, TensorOps.class); }
	}

	// Looks up an embedding row for each of the 128 tokens of every text.
	public static final Tensor embedTokens(String[] texts, Tensor w) {
		if (CrashShield.isCrashing(TensorOps.class)) return null;
		try {
			Intrinsics.checkNotNullParameter(w, "w");
			// The output is {texts.length, 128, ed}, where ed is the row width of w.
			int bs = texts.length;
			int ed = w.shape[1];
			Tensor r = new Tensor(new int[]{bs, 128, ed});
			float[] rD = r.data;
			float[] wD = w.data;
			for (int i = 0; i < bs; i++) {
				int[] tokens = TextVectorizer.INSTANCE.vectorize(texts[i]);
				for (int j = 0; j < 128; j++) {
					// Token j's id selects row tokens[j] of w, which is copied into slot j of text
					// i. vectorize must return at least 128 ids, each below w's row count, or the
					// copy throws and null is returned.
					System.arraycopy(wD, tokens[j] * ed, rD, (j * ed) + (128 * ed * i), ed);
				}
			}
			return r;
		} catch (Throwable th) { CrashShield.handle(th, TensorOps.class); return null; }
	}

	@Override
	public void setEnabled(boolean z) {
		if (z) {
			HashSet<LogBehavior> behaviors = LogSettings.enabledBehaviors;
			if (SdkConfig.isReportingEnabled()) {
				FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, CrashReportHooks.crashReportCallback);
				FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, ResultSupport.errorReportCallback);
				FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, CountryCodeStore.anrReportCallback);
			}
		}
	}

	@Override
	public Object getDispatcher() {
		SharedDispatcher sharedDispatcher = DispatcherDefaults.DEFAULT;
		return DispatcherProvider.INSTANCE.current().unwrap();
	}
}
