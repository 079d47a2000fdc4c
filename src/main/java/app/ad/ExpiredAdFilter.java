/*
 * Kotlin predicate that AdScene.pollAd uses to purge pendingList. It returns true when the slot's
 * loadState was created more than 3,000,000 ms (50 minutes) ago.
 */
package app.ad;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 过期广告过滤器 - Lambda表达式
 */
public final class ExpiredAdFilter extends Lambda implements Function1 {
    /** 单例实例 */
    public static final ExpiredAdFilter INSTANCE = new ExpiredAdFilter();

    /**
     * 过滤条件
     * @param o 广告项
     * @return 如果广告过期返回true，否则返回false
     */
    @Override
    public final Object invoke(Object o) {
        // Assumes every slot in the list has a non-null loadState.
        AdSlot ad = (AdSlot) o;
        // 检查广告是否过期（创建时间超过50分钟）
        return Boolean.valueOf(System.currentTimeMillis() - ad.loadState.createTime > 3000000L);
    }

    public ExpiredAdFilter() {
        super(1);
    }
}
