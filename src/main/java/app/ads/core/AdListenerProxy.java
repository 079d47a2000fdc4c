/*
 * Client-side Binder proxy that forwards ad listener callbacks to a remote IAdListener. Each
 * method takes a request parcel from the base class, writes any argument into it and sends it
 * under a fixed transaction code.
 */
package app.ads.core;

import app.provider.RemoteProxyBase;
import app.provider.TypedParcels;

import android.os.IBinder;
import android.os.Parcel;

public final class AdListenerProxy extends RemoteProxyBase implements AdWrapper {

    public AdListenerProxy( IBinder iBinder){
        // The descriptor names the remote interface this proxy talks to.
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override
    public final void onAdLeftApplication() {
        Parcel parcel = obtainRequest();
        // Transaction codes must match the remote side's numbering: closed 1, int failure 2, left
        // app 3, loaded 4, opened 5, clicked 6, impression 7, error parcel 8, swipe click 9.
        sendTransaction(3, parcel);
    }

    @Override
    public final void onAdClosed() {
        Parcel parcel = obtainRequest();
        sendTransaction(1, parcel);
    }

    @Override
    public final void onAdImpression() {
        Parcel parcel = obtainRequest();
        sendTransaction(7, parcel);
    }

    @Override
    public final void onAdSwipeGestureClicked() {
        Parcel parcel = obtainRequest();
        sendTransaction(9, parcel);
    }

    @Override
    public final void onAdClicked() {
        Parcel parcel = obtainRequest();
        sendTransaction(6, parcel);
    }

    @Override
    public final void onAdFailedToLoadWithError(AdErrorParcel error) {
        Parcel parcel = obtainRequest();
        TypedParcels.writeTyped(parcel, error);
        sendTransaction(8, parcel);
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        Parcel parcel = obtainRequest();
        parcel.writeInt(i);
        sendTransaction(2, parcel);
    }

    @Override
    public final void onAdOpened() {
        Parcel parcel = obtainRequest();
        sendTransaction(5, parcel);
    }

    @Override
    public final void onAdLoaded() {
        Parcel parcel = obtainRequest();
        sendTransaction(4, parcel);
    }
}
