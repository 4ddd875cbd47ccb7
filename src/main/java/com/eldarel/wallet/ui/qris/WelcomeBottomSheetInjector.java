/*
 * HiltWelcomeBottomSheet casts its generated component to this type to inject WelcomeBottomSheet.
 */
package com.eldarel.wallet.ui.qris;

public interface WelcomeBottomSheetInjector {
    void inject(WelcomeBottomSheet sheet);
}
