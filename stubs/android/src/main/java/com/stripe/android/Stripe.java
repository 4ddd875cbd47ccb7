// Stand-in for Stripe's client com.stripe.android.Stripe (a billing service, not rebuilt here: see README). It answers
// unpaid: a card confirmation checks the publishable key, the intent's client secret and the card, and then, with no
// payment server behind it, comes back declined (or with the error of a failed check); no card is ever charged. As
// on a device, the answer comes back to the fragment's onActivityResult, which hands it to onPaymentResult.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;

public class Stripe {
    private static final int PAYMENT_REQUEST_CODE = 50000;
    private static final String EXTRA_CLIENT_SECRET = "com.stripe.android.stand_in.client_secret";
    private static final String EXTRA_ERROR = "com.stripe.android.stand_in.error";
    private static final String EXTRA_DECLINE = "com.stripe.android.stand_in.decline";

    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public void confirmPayment(final Fragment fragment, ConfirmPaymentIntentParams params) {
        final Intent data = new Intent().putExtra(EXTRA_CLIENT_SECRET, params.getClientSecret());
        String error = check(params);
        if (error != null) {
            data.putExtra(EXTRA_ERROR, error);
        } else {
            data.putExtra(EXTRA_DECLINE, "Card ending " + params.getPaymentMethodCreateParams().getLast4()
                    + " was declined: card payments are not available right now, and the card was not charged.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) fragment.onActivityResult(PAYMENT_REQUEST_CODE, Activity.RESULT_OK, data);
        });
    }

    /** True when the result is a payment confirmation's; its outcome then goes to the callback. */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null || !data.hasExtra(EXTRA_CLIENT_SECRET)) return false;
        String error = data.getStringExtra(EXTRA_ERROR);
        if (error != null) {
            callback.onError(new IllegalArgumentException(error));
        } else {
            callback.onSuccess(new PaymentIntentResult(new StripeIntent(StripeIntent.Status.RequiresPaymentMethod,
                    new StripeIntent.Error(data.getStringExtra(EXTRA_DECLINE)))));
        }
        return true;
    }

    private String check(ConfirmPaymentIntentParams params) {
        if (publishableKey == null || !publishableKey.startsWith("pk_")) {
            return "Invalid publishable key: the app has no Stripe publishable key (pk_...)";
        }
        String secret = params.getClientSecret();
        if (secret == null || !secret.startsWith("pi_") || !secret.contains("_secret_")) {
            return "Invalid client secret: " + secret;
        }
        PaymentMethodCreateParams card = params.getPaymentMethodCreateParams();
        if (card == null) return "The card details are missing";
        return null;
    }
}
