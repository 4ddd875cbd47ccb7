package com.eldarel.wallet.ui.common;

/**
 * TakePictureBaseActivity casts the result of generatedComponent() to this type before injecting.
 */
public interface TakePictureEntryPoint {
  void inject(com.eldarel.wallet.ui.common.TakePictureActivity takePictureActivity);
}
