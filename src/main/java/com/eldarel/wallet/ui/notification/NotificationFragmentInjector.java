package com.eldarel.wallet.ui.notification;

/**
 * NotificationFragmentBase casts t0() to this type and calls it at most once.
 */
public interface NotificationFragmentInjector {

    /** Injects dependencies into the Fragment. */
    void injectFragment(NotificationFragment fragment);
}
