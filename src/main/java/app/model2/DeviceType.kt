/*
 * Fixed set of device categories, compared by identity as enum constants.
 */
package app.model2

enum class DeviceType {
    MOBILE, TABLET, TV
}
