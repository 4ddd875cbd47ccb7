package com.eldarel.wallet.ui.notification;

/**
 * Assigns the injected field of a {@link NotificationFragment}.
 */
public final class NotificationFragmentAccess {
    /**
     * No null check, so a null viewModel is stored as given.
     */
    public static void setBase(NotificationFragment fragment, NotificationViewModel viewModel) {
        fragment.vm = viewModel;
    }
}
