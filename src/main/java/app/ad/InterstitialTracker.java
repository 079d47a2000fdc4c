package app.ad;

import app.adload.AdObject;
import app.adsdk.RevenueInfo;
import app.adsdk.RevenueListener;
import app.event.AdRevenueEvent;
import app.event.EventCategory;
import app.event.EventReporter;

/**
 * 插屏广告状态跟踪器
 * 监听插屏广告展示事件并处理
 */
public final class InterstitialTracker implements RevenueListener {
    /** 广告实体对象 */
    public final AdObject interAd;
    /** 广告项信息 */
    public final AdItem adItem;
    /** 广告包装对象 */
    public final AdWrapper adHolder;

    /**
     * 构造函数
     * @param interAd 插屏广告实体
     * @param adItem 广告项信息
     * @param adHolder 广告包装对象
     */
    public InterstitialTracker(AdObject interAd, AdItem adItem, AdWrapper adHolder) {
        this.interAd = interAd;
        this.adItem = adItem;
        this.adHolder = adHolder;
    }

    /**
     * 广告展示回调
     * @param result 广告信息
     */
    @Override
    public final void onAdShown(RevenueInfo result) {
        // A null source name is reported as an empty string. The position name comes from
        // adHolder.state, which pollAd sets when the ad is taken. The show event is sent before
        // the revenue report.
        String sourceName;
        // 上报广告展示事件
        EventReporter.sendEvent(
            EventCategory.AD,
            null,
            new AdRevenueEvent(
                result.value,
                (sourceName = interAd.getInfo().getName()) == null ? "" : sourceName,
                adItem.adId,
                adHolder.state.lowerName(),
                "interstitial",
                adItem.sessionId,
                adItem.ip),
            null,
            null,
            13
        );
        // 上报广告收益
        adHolder.reportRevenue(result);
    }
}
