/*
 * Feature gate whose isEnabled check returns true every time.
 */
package com.eldarel.wallet.ui.payment;

public final class PaymentSuccessFeatureGate {
    public static boolean isEnabled() { return true; }
}
