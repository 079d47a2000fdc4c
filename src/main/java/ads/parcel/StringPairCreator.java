/*
 * Rebuilds a StringPair from a parcel. Field 1 becomes first and field 2 becomes second, read
 * until the end position a helper reports; that end is then passed to a closing helper.
 */
package ads.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        String str2 = null;
        int end = Z6wnH.qQ1BU_2.iqljG(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id, so 0x00080001 yields
            // 1. Any id other than 1 or 2 goes to the other helper and is not stored.
            char c = (char) readInt;
            if (c == 1) {
                str = Z6wnH.qQ1BU_2.ucTUS(parcel, readInt);
            } else if (c != 2) {
                Z6wnH.qQ1BU_2.VbNtS(parcel, readInt);
            } else {
                str2 = Z6wnH.qQ1BU_2.ucTUS(parcel, readInt);
            }
        }
        Z6wnH.qQ1BU_2.mBO6u(parcel, end);
        // A field that is never seen stays null, and a repeated id keeps its last value.
        return new StringPair(str, str2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new StringPair[i];
    }
}
