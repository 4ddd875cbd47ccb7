package com.eldarel.wallet.ui.common;

/**
 * CommonBaseFragment casts the result of generatedComponent() to this type before injecting.
 */
public interface FragmentEntryPoint {
  void inject(com.eldarel.wallet.ui.common.TakePictureFragment takePictureFragment);
}
