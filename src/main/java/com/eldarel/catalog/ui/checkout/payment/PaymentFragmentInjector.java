/*
 * Stores the given PaymentViewModel.Factory in the fragment's paymentViewModelFactory field,
 * replacing any earlier value.
 */
package com.eldarel.catalog.ui.checkout.payment;

public final class PaymentFragmentInjector {
   public static void inject(PaymentFragment instance,
       PaymentViewModel.Factory paymentViewModelFactory) {
    instance.paymentViewModelFactory = paymentViewModelFactory;
  }
}
