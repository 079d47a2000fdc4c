/*
 * Lists the places an ad can be shown. pollAd tags a slot's loadState with one, and lowerName
 * gives its lowercase name with Locale.ROOT, so the result never depends on the device locale.
 */
package app.ad;

import java.util.Locale;

/**
 * 广告展示位置枚举类
 * 定义应用中所有广告可能展示的位置
 */
public enum AdShowPosition {
    Loading,
    Connect,
    ResultBack,
    HomeNative,
    ResultNative,
    ListNative,
    ListBack,
    PingInter,
    BoostInter,
    BoostBack,
    BoostNative;

    public long showTime;

    /**
     * 获取枚举名称的小写形式
     * @return 小写的枚举名称
     */
    public final String lowerName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
