package walletapi;

import wallet.internal.OpaqueParcel;

/** A request for an online-wallet operation (IOwService call 14). */
public final class SubscriptionDetailFragment extends OpaqueParcel {
    public static final Creator<SubscriptionDetailFragment> CREATOR = creator(SubscriptionDetailFragment::new, SubscriptionDetailFragment[]::new);
}
