package wallet.internal;

/** The payment instrument the wallet service reports with a status (callback 14). */
public final class InstrumentInfo extends OpaqueParcel {
    public static final Creator<InstrumentInfo> CREATOR = creator(InstrumentInfo::new, InstrumentInfo[]::new);
}
