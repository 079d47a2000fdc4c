/*
 * Mutable serializable box for one boolean; toString prints "true" or "false".
 */
package reflect.lambda;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {
    public boolean value;

    public final String toString() {
        return String.valueOf(this.value);
    }
}
