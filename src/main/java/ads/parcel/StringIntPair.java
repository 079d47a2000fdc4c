/*
 * Immutable parcelable that pairs a name with an int. writeToParcel emits them as fields 1 and 2,
 * and IntValueCreator, exposed as CREATOR, reads them back.
 */
package ads.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringIntPair extends Z6wnH.t5wN1_2 {
    public static final Parcelable.Creator<StringIntPair> CREATOR = new IntValueCreator();
    public final String name;
    public final int value;

    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here goes to the closing call, so both fields are written between
        // these two calls. Ids 1 and 2 must stay in step with IntValueCreator.
        int start = EV4iu.qQ1BU_2.l6Hj2(parcel, 20293);
        EV4iu.qQ1BU_2.fzR86(parcel, 1, this.name);
        EV4iu.qQ1BU_2.FONQv(parcel, 2, this.value);
        EV4iu.qQ1BU_2.e6XiF(parcel, start);
    }

    public StringIntPair(String str, int i) {
        this.name = str;
        this.value = i;
    }
}
