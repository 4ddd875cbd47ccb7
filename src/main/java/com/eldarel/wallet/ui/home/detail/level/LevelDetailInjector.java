/*
 * Declares injectLevel, the call that injects dependencies into a LevelFragment.
 */
package com.eldarel.wallet.ui.home.detail.level;

public interface LevelDetailInjector {
    void injectLevel(LevelFragment fragment);
}
