/*
 * Empty class that only carries a lint suppression for MissingRemoteException.
 */
package wallet.internal;

import android.annotation.SuppressLint;

@SuppressLint({"MissingRemoteException"})
public final class LintSuppressions {
}
