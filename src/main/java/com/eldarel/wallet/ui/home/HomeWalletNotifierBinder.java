/*
 * Stores the given NotificationViewModel in the fragment's notificationVM field, replacing any
 * earlier value; a null fragment throws NullPointerException.
 */
package com.eldarel.wallet.ui.home;

import com.eldarel.wallet.ui.notification.NotificationViewModel;

public final class HomeWalletNotifierBinder {
    public static void bindNotifier(HomeWalletFragment fragment, NotificationViewModel vm) {
        fragment.notificationVM = vm;
    }
}
