/*
 * Single-method contract that ArchiveHiltFragment casts its component to when it injects an
 * ArchiveFragment.
 */
package com.eldarel.wallet.ui.home.archive;

public interface ArchiveInjector {
    void inject(ArchiveFragment fragment);
}
