/*
 * Groups two Slot values with ready and dirty flags and compares the whole group by value. The
 * constructor builds both slots already reset, so a new pair starts with sentinel slots and both
 * flags false.
 */
package app.state;

import util.Equality;

import java.util.Objects;

public final class StatePair {
    public boolean ready;
    public boolean dirty;
    public Slot first;
    public Slot second;

    public StatePair() {
        Slot slot = new Slot();
        slot.reset();
        this.first = slot;
        Slot slot2 = new Slot();
        slot2.reset();

        this.second = slot2;
    }

    @Override
    public final boolean equals(final Object object) {
        if (!(object instanceof StatePair)) {
            return false;
        }

        if (this == object) {
            return true;
        }

        return this.ready == ((StatePair) object).ready &&
                Equality.areEqual(this.first, ((StatePair) object).first) &&
                Equality.areEqual(this.second, ((StatePair) object).second) &&
                this.dirty == ((StatePair) object).dirty;
    }

    @Override
    public final int hashCode() {
        // Slot hashes by value, so changing a flag or either slot's fields after the pair is
        // stored in a hash collection changes this hash.
        return Objects.hash(ready, dirty, first, second);
    }
}
