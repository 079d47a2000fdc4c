/*
 * Sorts slots by adPriority in descending order: a priority-3 slot comes before a priority-1 slot.
 */
package app.ad;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class DescendingPriorityComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        return ComparisonsKt.compareValues(((AdSlot) o1).adPriority, ((AdSlot) o).adPriority);
    }
}
