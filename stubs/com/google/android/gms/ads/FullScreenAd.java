// Stand-in for the Google Mobile Ads SDK (an ad service, not here). The part its app-open and interstitial ads
// share: showing starts AdActivity, which reports shown, impression and one paid event (1000 micros),
// and dismissed when it closes.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;

public abstract class FullScreenAd {
    static FullScreenAd showing;
    final String adUnitId;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(adUnitId);
    }

    public void show(Activity activity) {
        showing = this;
        activity.startActivity(new Intent(activity, AdActivity.class).putExtra("adUnitId", adUnitId));
    }

    void onShown() {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (paidListener != null) {
            paidListener.onPaidEvent(new AdValue(1000L, "USD"));
        }
    }

    void onClosed() {
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
