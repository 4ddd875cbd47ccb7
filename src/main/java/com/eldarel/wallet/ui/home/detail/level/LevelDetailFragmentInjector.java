/*
 * Declares the single call that injects dependencies into a LevelDetailFragment.
 */
package com.eldarel.wallet.ui.home.detail.level;

public interface LevelDetailFragmentInjector {
    void injectFragment(LevelDetailFragment fragment);
}
