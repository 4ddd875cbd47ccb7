/*
 * Contract that RegistrationCardActivityBase casts its component to in order to inject the
 * activity.
 */
package com.eldarel.wallet.ui.home.registration;

public interface RegistrationCardActivityInjector {
    void injectRegistrationCardActivity(RegistrationCardActivity registrationCardActivity);
}
