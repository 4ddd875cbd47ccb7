/*
 * Single entry point that HereActivityBase casts its component to for injection.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.here;

public interface HereActivityInjector {

    void inject(MapsActivity activity);
}
