/*
 * Parcelable wrapper for a single int code.
 */
package app.ads.core;

import app.parcel.ParcelableBase;
import app.safeparcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntParcelable extends ParcelableBase {

    /**
     * Android looks up Parcelable creators through a public static field named CREATOR.
     */
    public static final Parcelable.Creator<IntParcelable> CREATOR = new IntParcelableCreator();
    public final int code;

    public IntParcelable(int code) {
        this.code = code;
    }


    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 2, this.code);
        // Closes the block opened by beginHeader, so every field write must sit between the two
        // calls.
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
