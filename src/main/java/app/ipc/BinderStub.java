/*
 * Local Binder base whose asBinder returns the object itself as its IBinder.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class BinderStub extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }
}
