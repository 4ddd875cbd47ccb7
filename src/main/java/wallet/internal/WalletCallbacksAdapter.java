/*
 * Gives every WalletServiceCallbacks method an empty body, so a subclass such as
 * BooleanResultCallback overrides only the callbacks it needs, and any callback it does not
 * override drops its result silently.
 */
package wallet.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;

import wallet.internal.InstrumentInfo;

public class WalletCallbacksAdapter extends WalletCallbacksStub {
    @Override
    public void onFullWalletLoaded(int statusCode, FullWallet fullWallet, Bundle bundle) {
    }

    @Override
    public void onStatusWithFlag(Status status, boolean flag, Bundle bundle) {
    }

    @Override
    public void onFlagResult(int statusCode, boolean flag, Bundle bundle) {
    }

    @Override
    public void onMaskedWalletLoaded(int statusCode, MaskedWallet maskedWallet, Bundle bundle) {
    }

    @Override
    public void onStatusAndPayload(Status status, InstrumentInfo instrumentInfo, Bundle bundle) {
    }

    @Override
    public void onBundleResult(int statusCode, Bundle bundle) {
    }
}
