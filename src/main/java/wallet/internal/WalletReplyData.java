package wallet.internal;

/** The reply the wallet service reports with a status (callback 17). */
public final class WalletReplyData extends OpaqueParcel {
    public static final Creator<WalletReplyData> CREATOR = creator(WalletReplyData::new, WalletReplyData[]::new);
}
