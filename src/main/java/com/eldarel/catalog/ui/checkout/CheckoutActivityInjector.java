/*
 * Stores the given CheckoutViewModel.Factory in the activity's checkoutViewModelFactory field,
 * replacing any earlier value.
 */
package com.eldarel.catalog.ui.checkout;

public final class CheckoutActivityInjector {
   public static void inject(CheckoutActivity instance,
       CheckoutViewModel.Factory checkoutViewModelFactory) {
    instance.checkoutViewModelFactory = checkoutViewModelFactory;
  }
}
