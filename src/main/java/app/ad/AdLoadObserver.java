package app.ad;

import app.adload.AdObject;
import app.adload.AdSubscriberBase;
import app.adsdk.AdLoadError;
import app.coroutine.Emitter;

import java.util.Objects;

/**
 * 广告加载观察者
 * 监听广告加载的生命周期事件，将结果通知给上游 emitter
 */
public final class AdLoadObserver extends AdSubscriberBase {
    /**
     * Java will not convert Emitter<? super AdWrapper<?>> to Emitter<AdWrapper<?>> directly, so
     * the cast in the constructor goes through the raw type. This class only ever hands the
     * emitter an AdWrapper or null.
     */
    public final AdItem adItem;
    public final Emitter<AdWrapper<?>> emitter;

    @SuppressWarnings("unchecked")
    public AdLoadObserver(AdItem adItem, Emitter<? super AdWrapper<?>> emitter) {
        this.adItem = adItem;
        this.emitter = (Emitter<AdWrapper<?>>) (Emitter) emitter;
    }

    /**
     * 加载取消
     * @param cause 取消原因
     */
    @Override
    public final void onCancel(AdLoadError cause) {
        Objects.toString(adItem);
        adItem.position.name();
        // Cancellation still completes the emitter, with null standing for no ad.
        AdDelivery.deliver(emitter, null);
    }

    /**
     * 广告加载成功
     * @param result 加载结果封装对象
     */
    @Override
    public final void onNext(Object result) {
        AdObject ad = (AdObject) result;

        // 创建广告包装对象，关联加载状态
        adItem.loadState = new AdWrapper<>(ad);
        // 设置会话ID
        adItem.setSessionId(adItem.resolveLocalIp());

        // 通过 emitter 传递加载成功的结果
        AdDelivery.deliver(emitter, adItem.loadState);
    }
}
