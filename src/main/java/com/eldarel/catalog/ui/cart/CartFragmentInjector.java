package com.eldarel.catalog.ui.cart;

/**
 * Writes the factory straight into the cartViewModelFactory field, with no null check.
 */
public final class CartFragmentInjector {
  public static void inject(CartFragment instance,
       app.cart.CartViewModel.CartViewModelFactory cartViewModelFactory) {
    instance.cartViewModelFactory = cartViewModelFactory;
  }
}
