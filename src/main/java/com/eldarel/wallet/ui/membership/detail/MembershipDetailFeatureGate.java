package com.eldarel.wallet.ui.membership.detail;

/**
 * Constant true, so every branch guarded by this gate always runs.
 */
public final class MembershipDetailFeatureGate {
    public static boolean isEnabled() { return true; }
}
