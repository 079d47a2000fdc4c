/*
 * Tracks the full-screen life of one shown ad for an AdSlot. Showing records the IP, logs the
 * result, bumps the global show count, stamps the show time and reloads the scene. A click bumps
 * the click count and sets ActivityTracker.resumeBlocked. Dismissal and show failure both end in
 * the optional onDismiss, and a failure also reloads the scene.
 */
package app.ad;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.datastore.ActivityTracker;

import java.util.Objects;

public final class AdShowCallback extends FullScreenContentCallback {
    public final AdSlot adItem;
    /**
     * May be null; both call sites check before invoking it.
     */
    public final Function0<Unit> onDismiss;
    public final AdResult<Object> adHolder;

    public AdShowCallback(AdSlot adItem, AdResult<Object> adHolder, Function0<Unit> onDismiss) {
        this.adItem = adItem;
        this.adHolder = adHolder;
        this.onDismiss = onDismiss;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        if (this.onDismiss != null) {
            this.onDismiss.invoke();
        }
    }


    @Override
    public final void onAdShowedFullScreenContent() {
        adItem.setIp(adItem.resolveLocalIp());
        AdResult.logSuccess(adHolder);
        AdResult.logPoolB(adHolder, adItem);
        AdConfigStore adConfigStore = AdConfigStore.instance;
        adConfigStore.setAdShowCount(adConfigStore.getAdShowCount() + 1);
        adHolder.state.showTime = System.currentTimeMillis();
        AdScene adUnit = adItem.position;
        Objects.toString(adItem);
        adConfigStore.getAdShowCount();
        adConfigStore.getMaxAllAdShowCount();
        adUnit.name();
        // The loading scene is never reloaded from here; every other scene starts its next load.
        if (adItem.position != AdScene.loading) {
            AdScene.loadAds$default(adItem.position, false, 1, null);
        }
    }

    @Override
    public final void onAdClicked() {
        AdConfigStore adConfigStore = AdConfigStore.instance;
        adConfigStore.setAdClickCount(adConfigStore.getAdClickCount() + 1);
        ActivityTracker activityTracker = ActivityTracker.INSTANCE;
        // Set as a static flag, so it applies app-wide rather than to this callback alone.
        ActivityTracker.resumeBlocked = true;
        AdScene adUnit1 = adItem.position;
        Objects.toString(adItem);
        adConfigStore.getAdClickCount();
        adConfigStore.getMaxAllAdClickCount();
        adUnit1.name();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError showError) {
        AdScene adUnit = adItem.position;
        if (adUnit != AdScene.loading) {
            AdScene.loadAds$default(adUnit, false, 1, null);
        }
        AdScene currentUnit = adItem.position;
        Objects.toString(adItem);
        currentUnit.name();
        // Failure is treated like a dismissal, so whoever waits on onDismiss can continue.
        Function0<Unit> callback = this.onDismiss;
        if (callback != null) {
            callback.invoke();
        }

    }
}
