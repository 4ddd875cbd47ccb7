package com.eldarel.wallet.ui.home.archive;

/**
 * ArchiveViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class ArchiveViewModelKey {
  private ArchiveViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
