/*
 * Binder interface with one callback that receives an ad event parcel.
 */
package app.ads.core;

import android.os.IInterface;

public interface IAdEventListener extends IInterface {
    void onAdEvent(AdEventParcel event);
}
