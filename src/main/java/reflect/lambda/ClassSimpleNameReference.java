/*
 * Bound property reference for classSimpleName on Yn75H_2. Flags 1 mark it top-level, so
 * getOwnerReference yields a ClassReference.
 */
package reflect.lambda;

import P6cNv.Yn75H_2;

import java.util.Objects;

public class ClassSimpleNameReference extends PropertyReference implements fgr5c.t5wN1_2 {
    public ClassSimpleNameReference(Object receiver) {
        super(receiver, Yn75H_2.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    @Override
    public final QLMn1.t5wN1_2 computeReflected() {
        Objects.requireNonNull(ReflectionHolder.factory);
        // Returning itself makes toString fall back to the "property classSimpleName" text.
        return this;
    }

    @Override
    public final Object YWWMV() {
        // Reads the property by calling Yn75H_2.qQ1BU on the bound receiver.
        return Yn75H_2.qQ1BU(this.boundReceiver);
    }
}
