/*
 * Base for property references. Equality, hashing and toString build on the owner, name, signature
 * and bound receiver kept by CallableReference.
 */
package reflect.lambda;

import QSHtu.TeKbC;

import eVc4B.kSyvW_2;

import util.HashCodes;

public abstract class PropertyReference extends CallableReference implements QLMn1.AzqVm_2 {
    public PropertyReference() {
    }

    public PropertyReference(Object obj, Class cls, String str, String str2, int i) {
        // Bit 0 of the flags becomes isTopLevel: 1 or 3 gives true, and 0 or 2 gives false.
        super(obj, cls, str, str2, (i & 1) == 1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PropertyReference) {
            PropertyReference propertyReference = (PropertyReference) obj;
            // Two property references match on owner reference, name, signature and bound
            // receiver. Any other AzqVm_2 is compared against this reference's reflected form
            // instead.
            return getOwnerReference().equals(propertyReference.getOwnerReference()) && this.name.equals(propertyReference.name) && this.signature.equals(propertyReference.signature) && kSyvW_2.Lb78i(this.boundReceiver, propertyReference.boundReceiver);
        } else if (obj instanceof QLMn1.AzqVm_2) {
            return obj.equals(getReflected());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The receiver is left out of the hash, so references that differ only in receiver share a
        // hash while staying unequal.
        return this.signature.hashCode() + HashCodes.combine(this.name, getOwnerReference().hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        QLMn1.t5wN1_2 reflected = getReflected();
        // When computeReflected returned another object, that object's text is used. Otherwise the
        // text names the property and notes that Kotlin reflection is not available.
        if (reflected != this) {
            return reflected.toString();
        }
        return TeKbC.YWWMV(android.support.v4.media.t5wN1_2.qQ1BU("property "), this.name, " (Kotlin reflection is not available)");
    }
}
