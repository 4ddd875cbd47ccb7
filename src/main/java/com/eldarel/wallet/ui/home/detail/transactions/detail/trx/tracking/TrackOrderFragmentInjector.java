/*
 * TrackOrderFragmentBase casts its component to this type and passes itself here once.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail.trx.tracking;

public interface TrackOrderFragmentInjector {
       void injectTrackOrderFragment(TrackOrderFragment fragment);
}
