package com.eldarel.wallet.common.widget;

public final class PhoneNumberInputFragmentInjector {
   /**
    * Writes the factory straight into the fragment field, with no null check.
    */
   public static void inject(PhoneNumberInputFragment instance,
       PhoneNumberInputFragment.ViewModel.ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
