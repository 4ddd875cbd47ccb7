// Stand-in for Stripe's com.stripe.android.PaymentIntentResult (a billing service, not rebuilt here: see README): the
// payment intent as a confirmation left it.
package com.stripe.android;

import com.stripe.android.model.StripeIntent;

public final class PaymentIntentResult {
    private final StripeIntent intent;

    PaymentIntentResult(StripeIntent intent) {
        this.intent = intent;
    }

    public StripeIntent getIntent() {
        return intent;
    }
}
