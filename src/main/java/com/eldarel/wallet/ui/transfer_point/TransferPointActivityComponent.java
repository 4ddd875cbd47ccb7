/*
 * Declares the single injection method that TransferPointActivityBase calls with a
 * TransferPointActivity.
 */
package com.eldarel.wallet.ui.transfer_point;

public interface TransferPointActivityComponent {
  void injectTransferPointActivity(TransferPointActivity activity);
}
