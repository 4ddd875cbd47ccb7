package com.eldarel.wallet.ui.common;

/**
 * TakePictureBaseActivity casts the result of t0() to this type before injecting.
 */
public interface TakePictureEntryPoint {
  void inject(com.eldarel.wallet.ui.common.TakePictureActivity takePictureActivity);
}
