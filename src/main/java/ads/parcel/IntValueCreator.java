/*
 * Rebuilds a StringIntPair from a parcel. Field 1 becomes the name and field 2 becomes the value,
 * which are the ids StringIntPair.writeToParcel writes.
 */
package ads.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntValueCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int i = 0;
        int end = Z6wnH.qQ1BU_2.iqljG(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id. For example, header
            // 0x00100002 gives 2 and takes the int branch. Other ids go to the skipping helper,
            // and a repeated id overwrites the earlier value.
            char c = (char) readInt;
            if (c == 1) {
                str = Z6wnH.qQ1BU_2.ucTUS(parcel, readInt);
            } else if (c != 2) {
                Z6wnH.qQ1BU_2.VbNtS(parcel, readInt);
            } else {
                i = Z6wnH.qQ1BU_2.rtKfB(parcel, readInt);
            }
        }
        Z6wnH.qQ1BU_2.mBO6u(parcel, end);
        // A field that never appears leaves name as null and value as 0.
        return new StringIntPair(str, i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new StringIntPair[i];
    }
}
