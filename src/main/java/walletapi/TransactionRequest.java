package walletapi;

import wallet.internal.OpaqueParcel;

/** A request for an online-wallet transaction (IOwService call 19). */
public final class TransactionRequest extends OpaqueParcel {
    public static final Creator<TransactionRequest> CREATOR = creator(TransactionRequest::new, TransactionRequest[]::new);
}
