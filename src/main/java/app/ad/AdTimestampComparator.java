/*
 * Orders AdSlots by adPriority from highest to lowest, because the second argument is compared
 * against the first.
 */
package app.ad;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class AdTimestampComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((AdSlot) obj2).adPriority, ((AdSlot) obj).adPriority);
    }
}
