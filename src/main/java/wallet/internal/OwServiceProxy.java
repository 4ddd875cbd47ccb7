/*
 * Client-side binder proxy for the IOwService interface descriptor. Each request writes a request
 * parcelable, a Bundle and a callbacks object into one parcel, then sends it under its own
 * transaction code. Results come back through the callbacks object, for example a
 * WalletCallbacksStub subclass.
 */
package wallet.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import walletapi.SubscriptionDetailFragment;
import walletapi.TransactionRequest;

public final class OwServiceProxy extends ServiceProxyBase implements IInterface {
    OwServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.wallet.internal.IOwService");
    }

    public final void requestOwTransaction(TransactionRequest transactionRequest, Bundle bundle, WalletServiceCallbacks walletServiceCallbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The write order must match the order the service reads in, because swapping arguments
        // would make the call misread.
        ParcelCodec.writeParcelable(parcel, transactionRequest);
        ParcelCodec.writeParcelable(parcel, bundle);
        ParcelCodec.writeBinder(parcel, walletServiceCallbacks);
        sendTransaction(19, parcel);
    }

    public final void requestOwOperation(SubscriptionDetailFragment subscriptionDetailFragment, Bundle bundle, WalletServiceCallbacks walletServiceCallbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelCodec.writeParcelable(parcel, subscriptionDetailFragment);
        ParcelCodec.writeParcelable(parcel, bundle);
        ParcelCodec.writeBinder(parcel, walletServiceCallbacks);
        sendTransaction(14, parcel);
    }
}
