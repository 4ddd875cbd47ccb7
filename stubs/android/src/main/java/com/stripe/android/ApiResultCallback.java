// Stand-in for Stripe's com.stripe.android.ApiResultCallback (a billing service, not rebuilt here: see README): the
// callback that a Stripe call answers, with its result or its error.
package com.stripe.android;

public interface ApiResultCallback<ResultType> {
    void onSuccess(ResultType result);

    void onError(Exception e);
}
