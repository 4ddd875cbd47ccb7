package validation

import android.util.Patterns

/**
 * Checks an e-mail address the way the platform's address pattern does.
 */
object EmailAddressValidator {
    fun isValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
