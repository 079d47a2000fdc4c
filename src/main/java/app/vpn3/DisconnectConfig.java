/*
 * Value pairing a seed with a list of DisconnectEntry items, compared and hashed by both fields.
 * The no-argument constructor goes through the default-values constructor, which always yields
 * seed 100 and one entry named "A" with weight 1, disconnectTime 10 and noticeTime 5.
 */
package app.vpn3;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DisconnectConfig {
    public final long seed;
    public final List<DisconnectEntry> scheme;

    public DisconnectConfig() {
        this(0, null, 3, null);
    }

    @Override 
    public final String toString() {
        return "DisconnectConfig(seed=" + this.seed + ", scheme=" + this.scheme + ')';
    }

    public DisconnectConfig(long j, List<DisconnectEntry> list) {
        this.seed = j;
        this.scheme = list;
    }

    // Default-values constructor: the passed seed and list are ignored.
    public DisconnectConfig(long j, List list, int i, DefaultConstructorMarker marker) {
        this(100, CollectionsKt.listOf(new DisconnectEntry[]{
            new DisconnectEntry("A", 1, 10, 5)
        }));
    }

    @Override 
    public final int hashCode() {
        // The hash folds seed and then scheme with multiplier 31, covering the same fields that
        // equals compares.
        return this.scheme.hashCode() + (Long.hashCode(this.seed) * 31);
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisconnectConfig)) {
            return false;
        }
        DisconnectConfig disconnectConfig = (DisconnectConfig) obj;
        if (this.seed != disconnectConfig.seed) {
            return false;
        }
        // List equality compares entries in order through DisconnectEntry.equals.
        return Intrinsics.areEqual(this.scheme, disconnectConfig.scheme);
    }
}
