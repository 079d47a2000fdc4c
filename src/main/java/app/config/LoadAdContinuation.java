/*
 * Coroutine body that starts ad loading for several ad scenes when it runs. Each invoke builds a
 * fresh instance for the given continuation and runs its body straight away. Every call therefore
 * starts the loads again.
 */
package app.config;

import app.ad.AdScene;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

@DebugMetadata(c = "com.ixvonix.weq.riiwe.manager.InstallReferrer$loadAd$1", f = "InstallReferrer.kt", l = {}, m = "invokeSuspend")
public final class LoadAdContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public LoadAdContinuation(Continuation<? super LoadAdContinuation> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadAdContinuation((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        LoadAdContinuation loadAdContinuation = new LoadAdContinuation(continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its result is discarded and Unit is returned directly.
        loadAdContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failure, so loads start only on a normal resume.
        ResultKt.throwOnFailure(obj);
        // Mask 1 tells loadAds to use its default for the first optional argument, so the passed
        // false is ignored.
        AdScene.loadAds$default(AdScene.vhomeNative, false, 1, null);
        AdScene adScene = AdScene.resultNative;
        AdScene.loadAds$default(adScene, false, 1, null);
        AdScene.loadAds$default(AdScene.vconnect, false, 1, null);
        AdScene.loadAds$default(adScene, false, 1, null);
        return Unit.INSTANCE;
    }
}
