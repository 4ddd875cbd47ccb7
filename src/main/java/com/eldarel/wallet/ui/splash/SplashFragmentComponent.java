/*
 * Declares the single injection method that SplashFragmentBase calls with a SplashFragment.
 */
package com.eldarel.wallet.ui.splash;

public interface SplashFragmentComponent {
  void injectSplashFragment(SplashFragment fragment);
}
