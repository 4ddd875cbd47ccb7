/*
 * Stores the given CardMGLViewModelFactory in the fragment's viewModelFactory field, replacing any
 * earlier value.
 */
package com.eldarel.mgl;

public final class CardMGLFragmentInjector {
   public static void inject(CardMGLFragment instance,
       CardMGLFragment.CardMGLViewModel.CardMGLViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
