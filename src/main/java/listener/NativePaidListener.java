/*
 * AdMob paid-event callback for a native ad. It turns the paid value and the slot's details into
 * an AD report for the own server. It then passes the value on to the holder's revenue tally.
 */
package listener;

import analytics.AdRevenueEvent;
import analytics.AnalyticsEvent;
import analytics.SendEventKt;

import app.ad.AdResult;
import app.ad.AdSlot;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Reports a shown native ad's paid event to the own server, then adds it to the revenue total.
 */
public final class NativePaidListener implements OnPaidEventListener {
    public final NativeAd nativeAd;
    public final AdSlot adItem;
    public final AdResult adHolder;

    public NativePaidListener(NativeAd nativeAd, AdSlot adItem, AdResult adHolder) {
        this.nativeAd = nativeAd;
        this.adItem = adItem;
        this.adHolder = adHolder;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        // The mediation adapter class name may be null, and is then sent as an empty string.
        String source = nativeAd.getResponseInfo().getMediationAdapterClassName();
        // The value stays in micros, e.g. 1000 for a thousandth of a unit of the ad's currency.
        // The position is the holder's state name in lower case.
        SendEventKt.sendEvent(AnalyticsEvent.AD, null, new AdRevenueEvent(value.getValueMicros(), source == null ? "" : source,
                adItem.id, adHolder.state.lowerName(), "native", adItem.sessionId, adItem.ip), null, null);
        adHolder.reportRevenue(value);
    }
}
