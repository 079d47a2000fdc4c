/*
 * Immutable parcelable pair of two strings. They are written as fields 1 and 2, the ids that
 * StringPairCreator, exposed as CREATOR, reads back.
 */
package ads.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPair extends Z6wnH.t5wN1_2 {
    public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();
    public final String first;
    public final String second;

    public final void writeToParcel(Parcel parcel, int i) {
        // Both strings are written between this call and the closing call that receives its
        // returned start position. Ids 1 and 2 must match StringPairCreator.
        int start = EV4iu.qQ1BU_2.l6Hj2(parcel, 20293);
        EV4iu.qQ1BU_2.fzR86(parcel, 1, this.first);
        EV4iu.qQ1BU_2.fzR86(parcel, 2, this.second);
        EV4iu.qQ1BU_2.e6XiF(parcel, start);
    }

    public StringPair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }
}
