package app.ad;

import app.adapi.PaidListener;
import app.adapi.PaidValue;
import app.analytics.EventCategory;
import app.analytics.EventLogger;
import app.analytics.RevenueEvent;
import app.appopen.OpenAd;
import app.common.NullChecks;

/**
 * Logs paid-event revenue for an app-open ad and then passes the value to the host.
 */
public final class AdShowListener implements PaidListener {
    public final OpenAd openAd;
    public final AdSlot adItem;
    public final AdResult host;

    public AdShowListener(OpenAd openAd, AdSlot adItem, AdResult host) {
        this.openAd = openAd;
        this.adItem = adItem;
        this.host = host;
    }

    @Override
    public final void onPaidEvent(PaidValue adValue) {
        OpenAd openAd = this.openAd;
        AdSlot adItem = this.adItem;
        AdResult host = this.host;
        NullChecks.checkParameter(openAd, "$openAd");
        NullChecks.checkParameter(adItem, "$adItem");
        NullChecks.checkParameter(host, "this$0");
        EventCategory category = EventCategory.AD;
        String responseId = openAd.getResponseInfo().getResponseId();
        // A missing response id is logged as an empty string so the event always has a string.
        if (responseId == null) {
            responseId = "";
        }
        // The value is in micros, so 1,500,000 means 1.5 units of currency.
        RevenueEvent event = new RevenueEvent(adValue.valueMicros, responseId, adItem.unitId,
                host.state.getPlacementId(), "AppOpenAd", adItem.sceneTag, adItem.groupTag);
        EventLogger.logWithDefaults(category, null, event, null, null, 13);
        host.reportRevenue(adValue);
    }
}
