/*
 * Exposes one method that returns a TQItZ_2 typed over TaggedInt.
 */
package ads.parcel;

import k0IOB.TQItZ_2;

public interface TaskProvider {
    TQItZ_2<TaggedInt> getTask();
}
