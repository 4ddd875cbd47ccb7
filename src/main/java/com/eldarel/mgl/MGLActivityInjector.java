/*
 * Stores the given MGLViewModelFactory in the activity's mglViewModelFactory field, replacing any
 * earlier value.
 */
package com.eldarel.mgl;

public final class MGLActivityInjector {
   public static void inject(MGLActivity instance,
       MGLViewModel.MGLViewModelFactory mglViewModelFactory) {
    instance.mglViewModelFactory = mglViewModelFactory;
  }
}
