package app.ad;

import app.adapi.AdEventsListener;
import app.adapi.LoadError;
import app.function.OneArgFunction;
import app.lang.VoidResult;

import java.util.Objects;

/**
 * Event listener that records impressions and clicks and forwards load failures to onFailed.
 */
public final class AdImpressionTask extends AdEventsListener {
    public final OneArgFunction<LoadError, VoidResult> continuation;
    public final AdScene adCallback;
    public final AdSlot adItem;
    public final AdResult<Object> holder;

    public AdImpressionTask(OneArgFunction<? super LoadError, VoidResult> onFailed, AdScene adUnit, AdSlot adItem, AdResult<Object> holder) {
        continuation = (OneArgFunction<LoadError, VoidResult>) onFailed;
        adCallback = adUnit;
        this.adItem = adItem;
        this.holder = holder;
    }

    @Override
    public final void onImpression() {
        // reportLoad runs before the IP is set here. AdShowCallback sets the IP first.
        AdResult.reportLoad(holder, adItem);
        adItem.setIp(adItem.resolveLocalIp());
        AdResult.logImpression(holder);
        holder.state.shownAt = System.currentTimeMillis();
        AdConfigStore adConfigStore = AdConfigStore.instance;
        adConfigStore.setAdShowCount(adConfigStore.getAdShowCount() + 1);
        AdScene adUnit = adCallback;
        Objects.toString(adItem);
        adConfigStore.getAdShowCount();
        adConfigStore.getMaxAllAdShowCount();
        adUnit.name();
        // Unlike AdShowCallback, this requests a reload for every scene, including the loading
        // scene.
        AdScene.requestLoad(adItem.adUnit, false, 1, null);
    }

    @Override
    public final void onClicked() {
        AdConfigStore adConfigStore = AdConfigStore.instance;
        adConfigStore.setAdClickCount(adConfigStore.getAdClickCount() + 1);
        AdScene adUnit = adCallback;
        Objects.toString(adItem);
        adConfigStore.getAdClickCount();
        adConfigStore.getMaxAllAdClickCount();
        adUnit.name();
    }

    /**
     * continuation must be non-null, because it is applied without a check.
     */
    @Override
    public final void onFailedToLoad(LoadError loadError) {
        continuation.apply(loadError);
    }
}
