package app.ad;

import app.compare.Comparisons;

import java.util.Comparator;

public final class AdTimestampComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are swapped, so slots sort by adPriority in reverse order.
        return Comparisons.compare(((AdSlot) obj2).adPriority, ((AdSlot) obj).adPriority);
    }
}
