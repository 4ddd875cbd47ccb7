package wallet.internal;

/** The response the wallet service reports with a status (callback 16). */
public final class WalletResponseData extends OpaqueParcel {
    public static final Creator<WalletResponseData> CREATOR = creator(WalletResponseData::new, WalletResponseData[]::new);
}
