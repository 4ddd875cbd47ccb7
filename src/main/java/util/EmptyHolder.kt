/*
 * Declares a stateless singleton object with no members.
 */
package util

object EmptyHolder
