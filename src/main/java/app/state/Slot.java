/*
 * Holds a mutable triple of ints compared by value: equality and hash are both built from token,
 * line and column, and reset puts all three back to fixed negative values.
 */
package app.state;

import java.util.Objects;

public final class Slot {
    public int token;
    public int line;
    public int column;

    @Override
    public final boolean equals(final Object object) {
        if (!(object instanceof Slot)) {
            return false;
        }

        if (this == object) {
            return true;
        }

        return this.token == ((Slot) object).token &&
                this.line == ((Slot) object).line &&
                this.column == ((Slot) object).column;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(token, line, column);
    }

    /**
     * A new Slot holds zeros in every field until this runs.
     */
    public final void reset() {
        token = -16777217;
        line = -1;
        column = -1;
    }
}
