package wallet.internal;

/** The result the wallet service reports with a status (callback 10). */
public final class WalletResultData extends OpaqueParcel {
    public static final Creator<WalletResultData> CREATOR = creator(WalletResultData::new, WalletResultData[]::new);
}
