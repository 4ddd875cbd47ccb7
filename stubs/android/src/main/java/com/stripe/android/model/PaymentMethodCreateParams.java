// Stand-in for Stripe's com.stripe.android.model.PaymentMethodCreateParams (a billing service, not rebuilt here: see
// README): a card that the card input found complete.
package com.stripe.android.model;

public final class PaymentMethodCreateParams {
    private final String number;

    public PaymentMethodCreateParams(String number) {
        this.number = number;
    }

    /** The card number's last four digits. */
    public String getLast4() {
        return number.substring(number.length() - 4);
    }
}
