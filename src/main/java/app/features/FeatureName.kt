/*
 * Pairs each feature constant with the string key it is known by.
 */
package app.features

enum class FeatureName(val featureName: String) {
    V3_SESSION("v3_sessions"),
    SESSION_REPLAY("session-replay")
}
