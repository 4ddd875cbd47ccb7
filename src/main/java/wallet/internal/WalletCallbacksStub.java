/*
 * Receiving side of the wallet callbacks: as a binder stub for the IWalletServiceCallbacks
 * descriptor, it takes each incoming transaction, reads that code's arguments from the data parcel
 * in a fixed order and calls one of the six WalletServiceCallbacks methods. Codes 1, 2, 3, 4, 9
 * and 14 reach a callback. Codes 6 to 8, 10 to 13 and 15 to 18 are read and dropped, and any other
 * code returns false. Subclasses, usually through WalletCallbacksAdapter, supply the callbacks,
 * and an OwServiceProxy request carries such an object to the service.
 */
package wallet.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;

import wallet.internal.InstrumentInfo;
import walletapi.WalletDetails;

public abstract class WalletCallbacksStub extends ServiceStubBase implements WalletServiceCallbacks {
    public WalletCallbacksStub() {
        super("com.google.android.gms.wallet.internal.IWalletServiceCallbacks");
    }

    // Codes without a callback here still consume their arguments from the parcel.
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Returning true tells the caller the code was handled; no reply is written here, since no
        // callback returns a value.
        switch (code) {
            case 1:
                // Java evaluates arguments left to right, so the status code, MaskedWallet and
                // Bundle must arrive in that order.
                onMaskedWalletLoaded(data.readInt(), ParcelCodec.readParcelable(data, MaskedWallet.CREATOR), ParcelCodec.readParcelable(data, Bundle.CREATOR));
                break;
            case 2:
                // Same layout as code 1, with a FullWallet in the middle.
                onFullWalletLoaded(data.readInt(), ParcelCodec.readParcelable(data, FullWallet.CREATOR), ParcelCodec.readParcelable(data, Bundle.CREATOR));
                break;
            case 3:
                // Code 3 carries a raw int status with the flag, while code 9 carries the same
                // flag with a full Status.
                onFlagResult(data.readInt(), ParcelCodec.readBoolean(data), ParcelCodec.readParcelable(data, Bundle.CREATOR));
                break;
            case 4:
                // Only two arguments here: the status code and a Bundle.
                onBundleResult(data.readInt(), ParcelCodec.readParcelable(data, Bundle.CREATOR));
                break;
            case 6:
                {
                    data.readInt();
                    ParcelCodec.readBoolean(data);
                    Bundle bundle = ParcelCodec.readParcelable(data, Bundle.CREATOR);
                    break;
                }
            case 7:
                {
                    Status status = ParcelCodec.readParcelable(data, Status.CREATOR);
                    WalletStatusData statusData = ParcelCodec.readParcelable(data, WalletStatusData.CREATOR);
                    Bundle bundle = ParcelCodec.readParcelable(data, Bundle.CREATOR);
                    break;
                }
            case 8:
                {
                    Status status = ParcelCodec.readParcelable(data, Status.CREATOR);
                    Bundle bundle = ParcelCodec.readParcelable(data, Bundle.CREATOR);
                    break;
                }
            case 9:
                // BooleanResultCallback completes its task from this code and from code 3 in the
                // same way.
                onStatusWithFlag(ParcelCodec.readParcelable(data, Status.CREATOR), ParcelCodec.readBoolean(data), ParcelCodec.readParcelable(data, Bundle.CREATOR));
                break;
            case 10:
                {
                    Status status = ParcelCodec.readParcelable(data, Status.CREATOR);
                    WalletResultData resultData = ParcelCodec.readParcelable(data, WalletResultData.CREATOR);
                    Bundle bundle = ParcelCodec.readParcelable(data, Bundle.CREATOR);
                    break;
                }
            case 11:
                {
                    Status status = ParcelCodec.readParcelable(data, Status.CREATOR);
                    Bundle bundle = ParcelCodec.readParcelable(data, Bundle.CREATOR);
                    break;
                }
            case 12:
                {
                    Status status = ParcelCodec.readParcelable(data, Status.CREATOR);
                    WalletDetails walletDetails = ParcelCodec.readParcelable(data, WalletDetails.CREATOR);
                    Bundle bundle = ParcelCodec.readParcelable(data, Bundle.CREATOR);
                    break;
                }
            case 13:
                {
                    Status status = ParcelCodec.readParcelable(data, Status.CREATOR);
                    Bundle bundle = ParcelCodec.readParcelable(data, Bundle.CREATOR);
                    break;
                }
            case 14:
                // The middle argument is read with InstrumentInfo.CREATOR, so the sender must
                // write that type in this position.
                onStatusAndPayload(ParcelCodec.readParcelable(data, Status.CREATOR), ParcelCodec.readParcelable(data, InstrumentInfo.CREATOR), ParcelCodec.readParcelable(data, Bundle.CREATOR));
                break;
            case 15:
                {
                    Status status = ParcelCodec.readParcelable(data, Status.CREATOR);
                    WalletPayload payload = ParcelCodec.readParcelable(data, WalletPayload.CREATOR);
                    Bundle bundle = ParcelCodec.readParcelable(data, Bundle.CREATOR);
                    break;
                }
            case 16:
                {
                    Status status = ParcelCodec.readParcelable(data, Status.CREATOR);
                    WalletResponseData responseData = ParcelCodec.readParcelable(data, WalletResponseData.CREATOR);
                    Bundle bundle = ParcelCodec.readParcelable(data, Bundle.CREATOR);
                    break;
                }
            case 17:
                {
                    Status status = ParcelCodec.readParcelable(data, Status.CREATOR);
                    WalletReplyData replyData = ParcelCodec.readParcelable(data, WalletReplyData.CREATOR);
                    Bundle bundle = ParcelCodec.readParcelable(data, Bundle.CREATOR);
                    break;
                }
            case 18:
                {
                    // Code 18 reads an int and then a Bundle, the same layout as code 4 but with
                    // no callback.
                    data.readInt();
                    Bundle bundle = ParcelCodec.readParcelable(data, Bundle.CREATOR);
                    break;
                }
            default:
                // An unknown code, including 5, reads nothing and reports the transaction as not
                // handled.
                return false;
        }
        return true;
    }
}
