/*
 * Describes one named disconnect option with a weight, a disconnect time and a notice time, plus a
 * mutable random range that starts as 0..0.
 */
package app.vpn3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.LongRange;

public final class DisconnectEntry {
    public final String name;
    public final int weight;
    public final int disconnectTime;
    public final int noticeTime;
    /**
     * Mutable and left out of equals and hashCode, so changing it never changes which entries
     * compare equal or where they hash.
     */
    public LongRange random;

    public DisconnectEntry(String str, int i, int i2, int i3) {
        this.name = str;
        this.weight = i;
        this.disconnectTime = i2;
        this.noticeTime = i3;
        this.random = new LongRange(0L, 0L);
    }

    @Override 
    public final String toString() {
        // Both times are printed with a minutes label; random is shown here even though equality
        // ignores it.
        return "[name='" + this.name + "', weight=" + this.weight + ", disconnectTime=" + this.disconnectTime + " 分钟, noticeTime=" + this.noticeTime + " 分钟, random=" + this.random + ']';
    }

    @Override 
    public final int hashCode() {
        // Folds name, weight, disconnectTime and noticeTime in that order with multiplier 31.
        return Integer.hashCode(this.noticeTime) + ((Integer.hashCode(this.disconnectTime) + ((Integer.hashCode(this.weight) + (this.name.hashCode() * 31)) * 31)) * 31);
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisconnectEntry)) {
            return false;
        }
        DisconnectEntry disconnectEntry = (DisconnectEntry) obj;
        if (!Intrinsics.areEqual(this.name, disconnectEntry.name)) {
            return false;
        }
        if (this.weight != disconnectEntry.weight) {
            return false;
        }
        if (this.disconnectTime != disconnectEntry.disconnectTime) {
            return false;
        }
        return this.noticeTime == disconnectEntry.noticeTime;
    }
}
