/*
 * Mutable serializable box for one value; toString gives "null" while it is unset.
 */
package reflect.lambda;

import java.io.Serializable;

public final class ObjectHolder<T> implements Serializable {
    public T value;

    public final String toString() {
        return String.valueOf(this.value);
    }
}
