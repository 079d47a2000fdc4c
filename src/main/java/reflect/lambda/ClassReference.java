/*
 * Wraps a Java Class as a class reference. Hashing follows the wrapped class, and toString adds a
 * note that Kotlin reflection is not available. CallableReference uses it for top-level owners.
 */
package reflect.lambda;

import eVc4B.kSyvW_2;

public final class ClassReference implements ClassHolder {
    public final Class<?> jClass;

    public final boolean equals(Object obj) {
        // Only another ClassReference can be equal, judged on the wrapped classes.
        return (obj instanceof ClassReference) && kSyvW_2.Lb78i(this.jClass, ((ClassReference) obj).jClass);
    }

    public final int hashCode() {
        return this.jClass.hashCode();
    }

    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }

    public ClassReference(Class<?> cls) {
        kSyvW_2.oYd5o(cls, "jClass");
        this.jClass = cls;
    }

    @Override // reflect.lambda.ClassHolder
    public final Class<?> getJClass() {
        return this.jClass;
    }
}
