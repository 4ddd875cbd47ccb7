package app.validation

import android.util.Patterns

/**
 * Whether a text is an e-mail address as the forms accept it (Android's address pattern, blanks
 * around it ignored).
 */
object EmailValidator {
    fun isValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
}
