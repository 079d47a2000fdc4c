/*
 * Holds one on/off switch per show position; the names match the fields AdScene.pollAd reads from
 * AdLimiter.limitedByRefer. There, a true switch lets a non-ad-referrer install get an ad at that
 * position. As a plain value class, its equals, hashCode and toString each cover all eleven
 * fields.
 */
package app.ad;

/**
 * 按安装来源限制的各广告位开关
 */
public final class ShowLimitFlags {
    /**
     * By default only loading, resultNative and boostNative are on.
     */
    public boolean loading = true;
    public boolean vconnect = false;
    public boolean vhomeNative = false;
    public boolean resultNative = true;
    /**
     * resultBackHome backs the ResultBack position in pollAd.
     */
    public boolean resultBackHome = false;

    /**
     * serverNative and serverBack back the ListNative and ListBack positions.
     */
    public boolean serverNative = false;
    public boolean serverBack = false;

    public boolean pingInter = false;
    public boolean boostInter = false;
    public boolean boostBack = false;
    public boolean boostNative = true;

    /**
     * 转换为字符串表示
     * @return 对象的字符串表示
     */
    @Override
    public final String toString() {
        // The label reads LimitedByRefer, not the class name.
        return "LimitedByRefer(loading=" + this.loading
        + ", vconnect=" + this.vconnect
        + ", vhomeNative=" + this.vhomeNative
        + ", resultNative=" + this.resultNative
        + ", resultBackHome=" + this.resultBackHome
        + ", serverNative=" + this.serverNative
        + ", serverBack=" + this.serverBack
        + ", pingInter=" + this.pingInter
        + ", boostInter=" + this.boostInter
        + ", boostBack=" + this.boostBack
        + ", boostNative=" + this.boostNative + ')';
    }

    /**
     * 计算哈希码
     * @return 哈希码值
     */
    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as 1 or 0 with a multiplier of 31, and int
        // overflow simply wraps. For example, with only boostBack and boostNative true, hash8 is
        // 0, hash9 is (0 + 1) * 31 = 31, and the result is 31 + 1 = 32.
        int hash0 = (loading ? 1 : 0) * 31;
        final int hash1 = (hash0 + (vconnect ? 1 : 0)) * 31;
        final int hash2 = (hash1 + (vhomeNative ? 1 : 0)) * 31;
        final int hash3 = (hash2 + (resultNative ? 1 : 0)) * 31;
        final int hash4 = (hash3 + (resultBackHome ? 1 : 0)) * 31;
        final int hash5 = (hash4 + (serverNative ? 1 : 0)) * 31;
        final int hash6 = (hash5 + (serverBack ? 1 : 0)) * 31;
        final int hash7 = (hash6 + (pingInter ? 1 : 0)) * 31;
        final int hash8 = (hash7 + (boostInter ? 1 : 0)) * 31;
        final int hash9 = (hash8 + (boostBack ? 1 : 0)) * 31;
        hash0 = hash9 + (boostNative ? 1 : 0);
        return hash0;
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
        else if (other instanceof ShowLimitFlags) {
            final ShowLimitFlags flags = (ShowLimitFlags) other;
            // Fields are compared in declaration order, and the first difference returns false.
            if (loading != flags.loading)
                return false;
            else if (vconnect != flags.vconnect)
                return false;
            else if (vhomeNative != flags.vhomeNative)
                return false;
            else if (resultNative != flags.resultNative)
                return false;
            else if (resultBackHome != flags.resultBackHome)
                return false;
            else if (serverNative != flags.serverNative)
                return false;
            else if (serverBack != flags.serverBack)
                return false;
            else if (pingInter != flags.pingInter)
                return false;
            else if (boostInter != flags.boostInter)
                return false;
            else if (boostBack != flags.boostBack)
                return false;
            else if (boostNative != flags.boostNative)
                return false;
            else return true;
        }
        else return false;
    }
}
