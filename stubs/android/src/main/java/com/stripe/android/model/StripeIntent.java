// Stand-in for Stripe's com.stripe.android.model.StripeIntent (a billing service, not rebuilt here: see README): a
// payment intent's status and the error of its last payment attempt.
package com.stripe.android.model;

public class StripeIntent {
    public enum Status {
        RequiresPaymentMethod,
        Succeeded
    }

    public static class Error {
        private final String message;

        public Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Status status;
    private final Error lastPaymentError;

    public StripeIntent(Status status, Error lastPaymentError) {
        this.status = status;
        this.lastPaymentError = lastPaymentError;
    }

    public Status getStatus() {
        return status;
    }

    public Error getLastPaymentError() {
        return lastPaymentError;
    }
}
