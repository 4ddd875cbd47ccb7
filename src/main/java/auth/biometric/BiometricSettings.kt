/*
 * Stores biometric-login settings and saved PINs in the application's pinPref preferences. Whether
 * strong biometrics can be used is checked once, when the object is built, and decides whether
 * isBiometricEnabled reports the saved flag or false. PINs are written and read under the same
 * key: the login phone's format, or the e-mail if the phone is null.
 */
package auth.biometric

import androidx.biometric.BiometricManager
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.model.PhoneNumber
import app.settings.BiometricState

class BiometricSettings(private val application: TadaApp) {
    /**
     * Checked once at construction, so a biometric enrolled later is not seen by this instance.
     */
    private val biometricAvailable =
        BiometricManager.from(application)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

    fun setBiometricEnabled(checked: Boolean) {
        val edit = application.pinPref.edit()
        edit.putBoolean(BiometricState.ENABLE_BIOMETRIC.toString(), checked)
        // commit() writes synchronously on the calling thread, while savePin uses apply(), which
        // writes in the background.
        edit.commit()
    }

    fun isBiometricAvailable(): Boolean {
        return biometricAvailable
    }

    // PINs are keyed by the phone number, or by the e-mail when there is no phone number
    fun getStoredPin(loginPhone: PhoneNumber?, loginEmail: String?): String? {
        val userTag = loginPhone?.format ?: loginEmail
        return application.pinPref.getString(userTag, null)
    }

    fun isBiometricEnabled(): Boolean {
        // A stored true still reads as false when strong biometrics are unavailable.
        return if (biometricAvailable) {
            application.pinPref.getBoolean(
                BiometricState.ENABLE_BIOMETRIC.toString(),
                false
            )
        } else {
            false
        }
    }

    fun savePin(loginPhone: PhoneNumber?, loginEmail: String?, lastPin: String) {
        val userTag = loginPhone?.format ?: loginEmail
        val edit = application.pinPref.edit()
        edit.putString(userTag, lastPin)
        edit.apply()
    }
}
