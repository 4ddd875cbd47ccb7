/*
 * Contract that RegistrationFormFragmentBase casts its component to in order to inject the
 * fragment.
 */
package com.eldarel.wallet.ui.home.registration;

public interface RegistrationFormFragmentInjector {
    void injectRegistrationFormFragment(RegistrationFormFragment registrationFormFragment);
}
