/*
 * AdMob listener that turns impression, click and load-failure events for one AdSlot into
 * bookkeeping. An impression logs the result, stamps the slot's IP and the show time, bumps the
 * global show count and requests ads again for the slot's scene. A click bumps the global click
 * count. A load failure is handed to the function passed in as onFailed.
 */
package app.ad;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Objects;

public final class AdImpressionTask extends AdListener {
    /**
     * Receives the LoadAdError when a load fails; the creator supplies it as onFailed.
     */
    public final Function1<LoadAdError, Unit> continuation;
    public final AdScene adCallback;
    public final AdSlot adItem;
    public final AdResult<Object> holder;

    public AdImpressionTask(Function1 onFailed, AdScene adUnit, AdSlot adItem, AdResult holder) {
        continuation = (Function1<LoadAdError, Unit>) onFailed;
        adCallback = adUnit;
        this.adItem = adItem;
        this.holder = holder;
    }

    @Override
    public final void onAdImpression() {
        AdResult.logPoolB(holder, adItem);
        adItem.setIp(adItem.resolveLocalIp());
        AdResult.logSuccess(holder);
        holder.state.showTime = System.currentTimeMillis();
        AdConfigStore adConfigStore = AdConfigStore.instance;
        adConfigStore.setAdShowCount(adConfigStore.getAdShowCount() + 1);
        AdScene adUnit = adCallback;
        Objects.toString(adItem);
        adConfigStore.getAdShowCount();
        adConfigStore.getMaxAllAdShowCount();
        adUnit.name();
        // Starts loading again for the same scene once this ad has made an impression, with the
        // remaining arguments left at their defaults.
        AdScene.loadAds$default(adItem.position, false, 1, null);
    }

    @Override
    public final void onAdClicked() {
        AdConfigStore adConfigStore = AdConfigStore.instance;
        adConfigStore.setAdClickCount(adConfigStore.getAdClickCount() + 1);
        AdScene adUnit = adCallback;
        Objects.toString(adItem);
        adConfigStore.getAdClickCount();
        adConfigStore.getMaxAllAdClickCount();
        adUnit.name();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        continuation.invoke(loadError);
    }
}
