/*
 * Holds the process-wide ReflectionFactory, chosen once during class initialization, plus a shared
 * empty array. getOrCreateKotlinClass creates a fresh KotlinClassReference on every call, so
 * repeated calls give distinct objects.
 */
package reflect.lambda;

import java.util.Objects;

public final class ReflectionHolder {
    public static final ReflectionFactory factory;
    public static final QLMn1.qQ1BU_2[] EMPTY;

    // Uses the full reflection factory when it is on the class path, else the basic one.
    static {
        ReflectionFactory reflectionFactory = null;
        try {
            // Only the four listed exceptions are caught, and each leaves reflectionFactory null.
            reflectionFactory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
        }
        factory = reflectionFactory == null ? new ReflectionFactory() : reflectionFactory;
        // Shared zero-length array, so callers need not allocate one.
        EMPTY = new QLMn1.qQ1BU_2[0];
    }

    public static QLMn1.qQ1BU_2 getOrCreateKotlinClass(Class cls) {
        Objects.requireNonNull(factory);
        return new KotlinClassReference(cls);
    }
}
