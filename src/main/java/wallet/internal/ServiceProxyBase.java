/*
 * Base for a wallet service's client proxies: obtainParcel gives a parcel already headed by the
 * interface token, the subclass writes its arguments, and sendTransaction sends it one-way and
 * recycles it.
 */
package wallet.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of a wallet service interface: each call is one one-way transaction on the remote binder. */
public class ServiceProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected ServiceProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    protected final void sendTransaction(int code, Parcel parcel) throws RemoteException {
        try {
            // One-way, so there is no reply parcel; the finally recycles the parcel even if
            // transact throws, so it must not be reused after this call.
            remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
