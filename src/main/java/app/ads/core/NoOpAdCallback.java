/*
 * Inert ad manager used in place of a real one. Queries return null, false or an empty Bundle, and
 * nearly every setter and control call is ignored. setAdListener keeps the listener in a public
 * field. loadAd logs an error, posts a DispatchRunnable for this object to the main-thread handler
 * and reports failure.
 */
package app.ads.core;

import app.provider.AdExtras;
import app.provider.AdLogger;
import app.provider.AdOptions;
import app.provider.AdSettings;
import app.provider.MainThread;
import app.remote.IWrappedObject;

import android.os.Bundle;

public final class NoOpAdCallback extends AdManagerStub {
    /**
     * Written by setAdListener and left public; getAdListener does not read it and returns null.
     */
    public AdWrapper listener;


    @Override
    public final AdStatusInfo getStatus() {
        // Callers must handle null here and from the other getters such as getAdUnitId,
        // getResponseInfo and getRequest.
        return null;
    }

    @Override
    public final void setImmersiveMode(boolean z) {
    }

    @Override
    public final void setAdListener(AdWrapper adListener) {
        this.listener = adListener;
    }

    @Override
    public final AdClickListener getClickListener() {
        return null;
    }

    @Override
    public final void attachView(IWrappedObject view) {
    }

    @Override
    public final AdWrapper getAdListener() {
        return null;
    }

    @Override
    public final String getAdapterClassName() {
        return null;
    }

    @Override
    public final void setCorrelator(AdCorrelator correlator) {
    }

    @Override
    public final boolean isLoading() {
        // isLoading and isReady are always false, so a caller checking them never sees a loaded
        // ad.
        return false;
    }

    @Override
    public final void setRequest(AdRequestSpec request) {
    }

    @Override
    public final boolean loadAd(AdLoadRequest request) {
        // Nothing is requested; the error is logged and the call fails immediately.
        AdLogger.error("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // DispatchRunnable is posted rather than run inline, so its work happens after loadAd has
        // returned false.
        MainThread.handler.post(new DispatchRunnable(this,0));
        return false;
    }

    @Override
    public final void setMetadataListener(MetadataListener metadataListener) {
    }

    @Override
    public final Bundle getExtras() {
        // A fresh Bundle is returned on each call, so changes to it are not kept.
        return new Bundle();
    }

    @Override
    public final void setAdOptions(AdOptions options) {
    }

    @Override
    public final void clearState() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void setAdSettings(AdSettings settings) {
    }

    @Override
    public final void setRewardListener(RewardListener rewardListener) {
    }

    @Override
    public final void setAdExtras(AdExtras extras) {
    }

    @Override
    public final String getAdUnitId() {
        return null;
    }

    @Override
    public final void setClickListener(AdClickListener clickListener) {
    }

    @Override
    public final IWrappedObject getWrappedView() {
        return null;
    }

    @Override
    public final void setManualImpressionsEnabled(boolean z) {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void stopLoading() {
    }

    @Override
    public final AdRequestSpec getRequest() {
        return null;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void showInterstitial() {
    }

    @Override
    public final void setVideoListener(VideoListener videoListener) {
    }

    @Override
    public final void showVideo() {
    }

    @Override
    public final void setAppEventSink(AppEventSink sink) {
    }

    @Override
    public final String getResponseId() {
        return null;
    }

    @Override
    public final AdResponseInfo getResponseInfo() {
        return null;
    }

    @Override
    public final void recordManualImpression() {
    }

    /**
     * The callback is never invoked, so no result arrives for a load made this way.
     */
    @Override
    public final void loadAdWithCallback(AdLoadRequest request, LoadResultCallback callback) {
    }

    /**
     * destroy has nothing to release.
     */
    @Override
    public final void destroy() {
    }

    @Override
    public final void finishSetup() {
    }

    @Override
    public final void reload() {
    }

    @Override
    public final void setEventListener(IAdEventListener eventListener) {
    }

    @Override
    public final void recordClick() {
    }
}
