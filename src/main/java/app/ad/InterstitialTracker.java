/*
 * Reports each paid event of an interstitial ad. It sends an AD analytics event built from the ad
 * value, the mediation adapter name and the slot's id, session id and ip, then passes the value to
 * the AdResult's own revenue report.
 */
package app.ad;

import analytics.AdRevenueEvent;
import analytics.AnalyticsEvent;
import analytics.SendEventKt;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * 插屏广告状态跟踪器
 * 监听插屏广告展示事件并处理
 */
public final class InterstitialTracker implements OnPaidEventListener {
    /** 广告实体对象 */
    public final InterstitialAd interAd;
    /** 广告项信息 */
    public final AdSlot adItem;
    /** 广告包装对象 */
    public final AdResult adHolder;

    /**
     * 构造函数
     * @param interAd 插屏广告实体
     * @param adItem 广告项信息
     * @param adHolder 广告包装对象
     */
    public InterstitialTracker(InterstitialAd interAd, AdSlot adItem, AdResult adHolder) {
        this.interAd = interAd;
        this.adItem = adItem;
        this.adHolder = adHolder;
    }

    /**
     * 广告展示回调
     * @param result 广告信息
     */
    @Override
    public final void onPaidEvent(AdValue result) {
        // The position string comes from adHolder.state, which pollAd sets when it hands out the
        // slot, so a null state would throw here. A null adapter class name is sent as an empty
        // string.
        String sourceName;
        // 上报广告展示事件
        SendEventKt.sendEvent(
            AnalyticsEvent.AD,
            null,
            new AdRevenueEvent(
                result.getValueMicros(),
                (sourceName = interAd.getResponseInfo().getMediationAdapterClassName()) == null ? "" : sourceName,
                adItem.id,
                adHolder.state.lowerName(),
                "interstitial",
                adItem.sessionId,
                adItem.ip),
            null,
            null
        );
        // 上报广告收益
        adHolder.reportRevenue(result);
    }
}
