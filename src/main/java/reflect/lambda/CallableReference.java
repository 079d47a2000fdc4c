/*
 * Base for callable references that carry an optional bound receiver, owner class, name, signature
 * and a top-level flag. Subclasses supply computeReflected; getReflected runs it once and keeps
 * the result in a transient field. getOwnerReference turns the owner class into a reference object
 * whose kind depends on isTopLevel.
 */
package reflect.lambda;

import java.io.Serializable;
import java.util.Objects;

public abstract class CallableReference implements QLMn1.t5wN1_2, Serializable {
    public final Object boundReceiver;
    /**
     * Being transient, it is empty after deserialization, so getReflected computes it again.
     */
    public transient QLMn1.t5wN1_2 cachedReflection;
    public final boolean isTopLevel;
    public final String name;
    public final Class owner;
    public final String signature;

    public static final class NoReceiver implements Serializable {
        public static final NoReceiver INSTANCE = new NoReceiver();

        private Object readResolve() {
            return INSTANCE;
        }
    }

    public CallableReference() {
        // Unbound, with no owner, name or signature, and not top-level.
        this(NoReceiver.INSTANCE, null, null, null, false);
    }

    public abstract QLMn1.t5wN1_2 computeReflected();

    public final QLMn1.YWWMV_2 getOwnerReference() {
        Class cls = this.owner;
        // No owner means no owner reference.
        if (cls == null) {
            return null;
        }
        if (this.isTopLevel) {
            // Top-level owners become a plain ClassReference. Others go through
            // getOrCreateKotlinClass, which builds a KotlinClassReference.
            Objects.requireNonNull(ReflectionHolder.factory);
            return new ClassReference(cls);
        }
        return ReflectionHolder.getOrCreateKotlinClass(cls);
    }

    // Computed on first use and cached.
    public final QLMn1.t5wN1_2 getReflected() {
        QLMn1.t5wN1_2 reflected = this.cachedReflection;
        if (reflected != null) {
            return reflected;
        }
        QLMn1.t5wN1_2 computeReflected = computeReflected();
        this.cachedReflection = computeReflected;
        return computeReflected;
    }

    public CallableReference(Object obj, Class cls, String str, String str2, boolean z) {
        this.boundReceiver = obj;
        this.owner = cls;
        this.name = str;
        this.signature = str2;
        this.isTopLevel = z;
    }
}
