/*
 * Reacts to full-screen ad events for one AdSlot. An impression records the slot's IP, logs the
 * session, adds to the global show count and stamps the show time. A click adds to the click count
 * and sets ActivityTracker.resumeBlocked. After an impression or a failed show, the slot's scene
 * loads more ads unless it is the loading scene. Both a failed show and a dismissal end by running
 * the optional onFinished callback, so the caller continues in either case.
 */
package app.ad;

import app.datastore.ActivityTracker;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdLoadCallback2 extends FullScreenContentCallback {
    /**
     * slot supplies the scene and IP; session is passed to logging and receives the show time;
     * callback may be null.
     */
    public final AdSlot slot;
    public final AdResult<Object> session;
    public final Function0<Unit> callback;

    // Records the impression, then preloads the next ad for the scene.
    @Override
    public final void onAdImpression() {
        AdSlot adSlot = this.slot;
        // The IP is taken at impression time, so it reflects whether the connection was up when
        // the ad appeared.
        adSlot.setIp(adSlot.resolveLocalIp());
        AdResult.logSuccess(this.session);
        AdResult.logPoolB(this.session, adSlot);
        AdConfigStore adConfigStore = AdConfigStore.instance;
        // The counter lives on the shared AdConfigStore, so every impression from any slot adds
        // one to the same total.
        adConfigStore.setAdShowCount(adConfigStore.getAdShowCount() + 1);
        this.session.state.showTime = System.currentTimeMillis();
        AdScene adScene = adSlot.position;
        String.valueOf(adSlot);
        adConfigStore.getAdShowCount();
        adConfigStore.getMaxAllAdShowCount();
        adScene.name();

        AdScene pos = this.slot.position;
        // The loading scene is skipped here; every other scene starts loading its next ads.
        if (pos != AdScene.loading) {
            AdScene.loadAds$default(pos, false, 1, null);
        }
    }

    // Records the click.
    @Override
    public final void onAdClicked() {
        AdConfigStore adConfigStore = AdConfigStore.instance;
        adConfigStore.setAdClickCount(adConfigStore.getAdClickCount() + 1);
        ActivityTracker.resumeBlocked = true;
        AdSlot adSlot = this.slot;
        AdScene adScene = adSlot.position;
        String.valueOf(adSlot);
        adConfigStore.getAdClickCount();
        adConfigStore.getMaxAllAdClickCount();
        adScene.name();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError loadError) {
        AdSlot adSlot = this.slot;
        AdScene adScene = adSlot.position;
        // A failed show also refills the scene, except the loading scene, before the callback
        // runs.
        if (adScene != AdScene.loading) {
            AdScene.loadAds$default(adScene, false, 1, null);
        }
        AdSlot adSlot2 = this.slot;
        AdScene adScene2 = adSlot2.position;
        String.valueOf(adSlot2);
        adScene2.name();
        Function0<Unit> onFinished = this.callback;
        // Without a callback, nothing more happens after the reload.
        if (onFinished == null) {
            return;
        }
        onFinished.invoke();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Dismissal does not reload; only the impression and failure paths do.
        Function0<Unit> onFinished = this.callback;
        if (onFinished == null) {
            return;
        }
        onFinished.invoke();
    }

    public AdLoadCallback2(AdSlot adSlot, AdResult<Object> adResult, Function0<Unit> onFinished) {
        this.slot = adSlot;
        this.session = adResult;
        this.callback = onFinished;
    }
}
