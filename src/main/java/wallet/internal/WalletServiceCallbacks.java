/*
 * Six callbacks that a wallet reply is delivered to. WalletCallbacksStub maps transaction codes
 * onto them (1 onMaskedWalletLoaded, 2 onFullWalletLoaded, 3 onFlagResult, 4 onBundleResult, 9
 * onStatusWithFlag, 14 onStatusAndPayload), and each can throw RemoteException.
 */
package wallet.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;

import wallet.internal.InstrumentInfo;

public interface WalletServiceCallbacks extends IInterface {
    void onBundleResult(int statusCode, Bundle bundle) throws RemoteException;

    void onFlagResult(int statusCode, boolean flag, Bundle bundle) throws RemoteException;

    void onFullWalletLoaded(int statusCode, FullWallet fullWallet, Bundle bundle) throws RemoteException;

    void onMaskedWalletLoaded(int statusCode, MaskedWallet maskedWallet, Bundle bundle) throws RemoteException;

    void onStatusAndPayload(Status status, InstrumentInfo instrumentInfo, Bundle bundle) throws RemoteException;

    void onStatusWithFlag(Status status, boolean flag, Bundle bundle) throws RemoteException;
}
