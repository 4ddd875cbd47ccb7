// Stand-in for Stripe's com.stripe.android.PaymentConfiguration (a billing service, not rebuilt here: see README): the
// publishable key that the app sets once and reads back.
package com.stripe.android;

import android.content.Context;

public final class PaymentConfiguration {
    private static PaymentConfiguration instance;

    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public static void init(Context context, String publishableKey) {
        instance = new PaymentConfiguration(publishableKey);
    }

    public static PaymentConfiguration getInstance(Context context) {
        if (instance == null) {
            throw new IllegalStateException("PaymentConfiguration was not initialized: call PaymentConfiguration.init() first");
        }
        return instance;
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}
