/*
 * HiltScanQrisActivity casts its generated component to this type to inject ScanQrisActivity.
 */
package com.eldarel.wallet.ui.qris;

public interface ScanQrisActivityInjector {
    void inject(ScanQrisActivity activity);
}
