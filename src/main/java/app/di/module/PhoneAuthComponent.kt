/*
 * Dagger component for the phone authentication screens, built by its factory from AppDependencies
 * and so limited to the bindings that interface exposes. Each inject method fills one screen type.
 */
package app.di.module

import com.eldarel.wallet.common.widget.PhoneNumberInputFragment
import com.eldarel.wallet.ui.authentication.AuthComponent
import countrycode.CountryCodeDialog
import dagger.Component

@Component(dependencies = [AppDependencies::class])
interface PhoneAuthComponent {

    @Component.Factory
    interface Factory {

        fun create(appDependencies: AppDependencies): PhoneAuthComponent
    }

    fun injectAuthFragment(fragment: AuthComponent)

    fun injectCountryCodeDialog(fragment: CountryCodeDialog)

    fun injectPhoneNumberInput(fragment: PhoneNumberInputFragment)
}
