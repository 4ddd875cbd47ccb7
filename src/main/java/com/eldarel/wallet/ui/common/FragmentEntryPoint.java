package com.eldarel.wallet.ui.common;

/**
 * CommonBaseFragment casts the result of t0() to this type before injecting.
 */
public interface FragmentEntryPoint {
  void inject(com.eldarel.wallet.ui.common.TakePictureFragment takePictureFragment);
}
