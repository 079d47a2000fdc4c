package app.ad;

import app.adapi.ScreenCallback;
import app.adapi.ShowError;
import app.function.NoArgFunction;
import app.lang.VoidResult;
import app.datastore.ActivityTracker;

import java.util.Objects;

/**
 * Show callbacks for an open ad. They update show and click counters and trigger the next load.
 */
public final class AdShowCallback extends ScreenCallback {
    public final AdSlot adItem;
    public final NoArgFunction<VoidResult> onDismiss;
    public final AdResult<Object> adHolder;

    public AdShowCallback(AdSlot adItem, AdResult<Object> adHolder, NoArgFunction<VoidResult> onDismiss) {
        this.adItem = adItem;
        this.adHolder = adHolder;
        this.onDismiss = onDismiss;
    }

    /**
     * onDismiss is optional and may be null.
     */
    @Override
    public final void onDismissed() {
        if (this.onDismiss != null) {
            this.onDismiss.apply();
        }
    }


    @Override
    public final void onShown() {
        adItem.setIp(adItem.resolveLocalIp());
        AdResult.logImpression(adHolder);
        AdResult.reportLoad(adHolder, adItem);
        AdConfigStore adConfigStore = AdConfigStore.instance;
        // Each successful show increments the global show counter by one.
        adConfigStore.setAdShowCount(adConfigStore.getAdShowCount() + 1);
        adHolder.state.shownAt = System.currentTimeMillis();
        AdScene adUnit = adItem.adUnit;
        Objects.toString(adItem);
        adConfigStore.getAdShowCount();
        adConfigStore.getMaxAllAdShowCount();
        adUnit.name();
        // A reload is requested after each show except for the loading scene.
        if (adItem.adUnit != AdScene.loading) {
            AdScene.requestLoad(adItem.adUnit, false, 1, null);
        }
    }

    @Override
    public final void onClicked() {
        AdConfigStore adConfigStore = AdConfigStore.instance;
        adConfigStore.setAdClickCount(adConfigStore.getAdClickCount() + 1);
        ActivityTracker activityTracker = ActivityTracker.INSTANCE;
        // Clicking sets resumeBlocked, so the next activity resume is treated as coming back from
        // the ad.
        ActivityTracker.resumeBlocked = true;
        AdScene adUnit1 = adItem.adUnit;
        Objects.toString(adItem);
        adConfigStore.getAdClickCount();
        adConfigStore.getMaxAllAdClickCount();
        adUnit1.name();
    }

    @Override
    public final void onShowFailed(ShowError showError) {
        AdScene adUnit = adItem.adUnit;
        if (adUnit != AdScene.loading) {
            AdScene.requestLoad(adUnit, false, 1, null);
        }
        AdScene currentUnit = adItem.adUnit;
        Objects.toString(adItem);
        currentUnit.name();
        // A failed show also calls onDismiss, so the caller continues as if the ad had been
        // dismissed.
        NoArgFunction<VoidResult> callback = (this.onDismiss != null) ? this.onDismiss : null;
        if (callback != null) {
            callback.apply();
        }

    }
}
