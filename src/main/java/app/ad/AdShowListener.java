/*
 * Handles a paid event from an app-open ad. It builds an AdRevenueEvent from the reported value,
 * the ad's response id and the slot's id, session id and IP, and sends it under the AD category.
 * It then passes the same AdValue to the owning AdResult.
 */
package app.ad;

import analytics.AdRevenueEvent;
import analytics.AnalyticsEvent;
import analytics.SendEventKt;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.internal.Intrinsics;

public final class AdShowListener implements OnPaidEventListener {
    public final AppOpenAd openAd;
    public final AdSlot adItem;
    public final AdResult host;

    public AdShowListener(AppOpenAd openAd, AdSlot adItem, AdResult host) {
        this.openAd = openAd;
        this.adItem = adItem;
        this.host = host;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AppOpenAd openAd = this.openAd;
        AdSlot adItem = this.adItem;
        AdResult host = this.host;
        // Each captured reference must be non-null; Intrinsics throws otherwise.
        Intrinsics.checkNotNullParameter(openAd, "$openAd");
        Intrinsics.checkNotNullParameter(adItem, "$adItem");
        Intrinsics.checkNotNullParameter(host, "this$0");
        AnalyticsEvent category = AnalyticsEvent.AD;
        String responseId = openAd.getResponseInfo().getResponseId();
        // A missing response id is sent as an empty string rather than null.
        if (responseId == null) {
            responseId = "";
        }
        AdRevenueEvent event = new AdRevenueEvent(adValue.getValueMicros(), responseId, adItem.id,
                host.state.lowerName(), "AppOpenAd", adItem.sessionId, adItem.ip);
        SendEventKt.sendEvent(category, null, event, null, null);
        host.reportRevenue(adValue);
    }
}
