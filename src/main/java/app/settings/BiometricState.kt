/*
 * Two biometric setting states, ASKED_BIOMETRIC and ENABLE_BIOMETRIC.
 */
package app.settings

enum class BiometricState {
    ASKED_BIOMETRIC,
    ENABLE_BIOMETRIC,
}
