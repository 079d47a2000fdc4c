/*
 * Bridges an interstitial load callback to a suspended coroutine. Each outcome goes to the stored
 * continuation through ChannelUtils.deliver: null on failure, or the slot's new AdResult on
 * success.
 */
package app.ad;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import kotlinx.coroutines.CancellableContinuation;

import java.util.Objects;

/**
 * 广告加载观察者
 * 监听广告加载的生命周期事件，将结果通知给上游 emitter
 */
public final class AdLoadObserver extends InterstitialAdLoadCallback {
    public final AdSlot adItem;
    public final CancellableContinuation<AdResult<?>> emitter;

    @SuppressWarnings("unchecked")
    public AdLoadObserver(AdSlot adItem, CancellableContinuation<? super AdResult<?>> emitter) {
        this.adItem = adItem;
        // The double cast through the raw type narrows the wildcard continuation so it fits the
        // field's type; the cast is unchecked.
        this.emitter = (CancellableContinuation<AdResult<?>>) (CancellableContinuation) emitter;
    }

    /**
     * 加载取消
     * @param cause 取消原因
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError cause) {
        Objects.toString(adItem);
        adItem.position.name();
        // A failed load resumes the waiter with null and leaves adItem.loadState as it was.
        ChannelUtils.deliver(emitter, null);
    }

    /**
     * 广告加载成功
     * @param result 加载结果封装对象
     */
    @Override
    public final void onAdLoaded(InterstitialAd result) {

        // 创建广告包装对象，关联加载状态
        adItem.loadState = new AdResult<>(result);
        // 设置会话ID
        adItem.setSessionId(adItem.resolveLocalIp());

        // 通过 emitter 传递加载成功的结果
        ChannelUtils.deliver(emitter, adItem.loadState);
    }
}
