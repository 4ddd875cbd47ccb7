/*
 * Base for binder stubs of wallet callbacks: the constructor attaches this object under the
 * descriptor, and onTransact checks the caller's interface token on call codes before passing them
 * to the subclass's dispatchTransaction.
 */
package wallet.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Service side of a wallet callback interface: checks the caller's interface token, then hands the call on. */
public abstract class ServiceStubBase extends Binder implements IInterface {
    protected ServiceStubBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system ones; Binder answers those it knows, and
        // the rest reach dispatchTransaction with no token check.
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
