package walletapi;

import wallet.internal.OpaqueParcel;

/** The wallet details the wallet service reports with a status (callback 12). */
public final class WalletDetails extends OpaqueParcel {
    public static final Creator<WalletDetails> CREATOR = creator(WalletDetails::new, WalletDetails[]::new);
}
