/*
 * Injects the phone authentication screens. Each extension reads AppDependencies from the
 * application through Hilt, builds a PhoneAuthComponent with the factory from AuthComponentFactory
 * and passes the receiver to its inject method. Every receiver must be attached, since
 * requireContext throws otherwise.
 */
package app.di.module

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import com.eldarel.wallet.common.widget.PhoneNumberInputFragment
import com.eldarel.wallet.ui.authentication.AuthComponent
import countrycode.CountryCodeDialog

private fun getComponent(context: Context): PhoneAuthComponent {
    val appDependencies = EntryPointAccessors.fromApplication(context, AppDependencies::class.java)
    return AuthComponentFactory.factory().create(appDependencies)
}

fun CountryCodeDialog.injectIntoCountryCodeDialog() {
    getComponent(requireContext()).injectCountryCodeDialog(this)
}

fun PhoneNumberInputFragment.injectIntoPhoneNumberInput() {
    getComponent(requireContext()).injectPhoneNumberInput(this)
}

fun AuthComponent.injectIntoAuthFragment() {
    getComponent(requireContext()).injectAuthFragment(this)
}
