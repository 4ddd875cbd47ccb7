/*
 * Flexibility state carried by JavaTypeAttributes and replaced through withFlexibility.
 */
package types.java

internal enum class Flexibility {
    INFLEXIBLE,
    FLEXIBLE_UPPER_BOUND,
    FLEXIBLE_LOWER_BOUND
}
