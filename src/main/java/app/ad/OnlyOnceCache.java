/*
 * Holds a scene's loaded slots in two lists. AdScene.pollAd drains pendingList, ordered by
 * timestamp, before cacheList, ordered by priority.
 */
package app.ad;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 按广告场景缓存已加载的广告
 */
public final class OnlyOnceCache {
    /** 缓存的广告列表 */
    public final List<AdSlot> cacheList;
    /** 待使用的广告列表 */
    public final ArrayList pendingList;

    /**
     * 默认参数构造函数，传入的参数不会被使用
     */
    public OnlyOnceCache(List cacheList, int mask, DefaultConstructorMarker marker) {
        // All three arguments are ignored; each instance starts with two new empty lists.
        this.cacheList = new ArrayList<AdSlot>();
        this.pendingList = new ArrayList<>();
    }

    /**
     * 构造函数 - 使用默认参数
     */
    public OnlyOnceCache() {
        this(
            null, 1, null
        );
    }

    /**
     * 转换为字符串表示
     * @return 对象的字符串表示
     */
    @Override
    public final String toString() {
        return "OnlyOnceCache(cacheList=" + this.cacheList + ')';
    }

    /**
     * 计算哈希码
     * @return 哈希码值
     */
    @Override
    public final int hashCode() {
        // hashCode, equals and toString use cacheList only. Two caches that differ only in
        // pendingList compare equal, and the hash changes whenever cacheList is modified.
        final int hash = cacheList.hashCode();
        return hash;
    }

    /**
     * 比较对象是否相等
     * @param other 要比较的对象
     * @return 如果对象相等返回true，否则返回false
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        else if (other instanceof OnlyOnceCache) {
            final OnlyOnceCache that = (OnlyOnceCache) other;
            if (!Intrinsics.areEqual(cacheList, that.cacheList))
                return false;
            return true;
        } else return false;
    }
}
