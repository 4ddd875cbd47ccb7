/*
 * Maps an original limit to an adjusted one; a lambda can implement it.
 */
package ui2

fun interface DeviceLimiter {
    fun limit(originalLimit: Int): Int
}
