package wallet.internal;

/** The data the wallet service reports with a status (callback 7). */
public final class WalletStatusData extends OpaqueParcel {
    public static final Creator<WalletStatusData> CREATOR = creator(WalletStatusData::new, WalletStatusData[]::new);
}
