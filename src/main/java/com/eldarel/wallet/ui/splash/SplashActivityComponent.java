/*
 * Declares the single injection method that SplashActivityBase calls with a SplashActivity.
 */
package com.eldarel.wallet.ui.splash;

public interface SplashActivityComponent {
  void injectSplashActivity(SplashActivity activity);
}
