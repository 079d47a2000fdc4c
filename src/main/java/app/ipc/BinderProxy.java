/*
 * Client-side wrapper that holds a remote IBinder and hands it back from asBinder.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy implements IInterface {

    public final IBinder binder;

    public BinderProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override 
    public final IBinder asBinder() {
        return this.binder;
    }
}
