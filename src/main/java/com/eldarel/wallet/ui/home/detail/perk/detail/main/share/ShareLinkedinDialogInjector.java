/*
 * Interface that a Hilt component implements to inject fields into ShareLinkedinDialog.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.main.share;

public interface ShareLinkedinDialogInjector {
  void inject(ShareLinkedinDialog dialog);
}
