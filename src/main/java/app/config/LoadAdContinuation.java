package app.config;

import app.ad.AdScene;

import async.TaskScope;

import core.UnitValue;

import coroutines.CoroutineMetadata;
import coroutines.SuspendBlock;

import functions.TwoArgFunction;

import resume.Resumable;

import runtime.Results;

@CoroutineMetadata(c = "com.ixvonix.weq.riiwe.manager.InstallReferrer$loadAd$1", f = "InstallReferrer.kt", l = {}, m = "invokeSuspend")
public final class LoadAdContinuation extends SuspendBlock implements TwoArgFunction {

    public LoadAdContinuation(Resumable<? super LoadAdContinuation> continuation) {
        super(2, (Resumable) continuation);
    }

    @Override
    public final Resumable<UnitValue> create(Object obj, Resumable<?> continuation) {
        return (Resumable<UnitValue>) (Resumable) new LoadAdContinuation((Resumable) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TaskScope scope = (TaskScope) obj;
        Resumable continuation = (Resumable) obj2;
        LoadAdContinuation loadAdContinuation = new LoadAdContinuation(continuation);
        UnitValue unit = UnitValue.INSTANCE;
        loadAdContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if this block was resumed with a failure, before any preload starts.
        Results.throwIfFailure(obj);
        // Preloads run in order: vhomeNative, resultNative, then vconnect.
        AdScene.preload(AdScene.vhomeNative, false, 1, null);
        AdScene adScene = AdScene.resultNative;
        AdScene.preload(adScene, false, 1, null);
        AdScene.preload(AdScene.vconnect, false, 1, null);
        AdScene.preload(adScene, false, 1, null);
        return UnitValue.INSTANCE;
    }
}
