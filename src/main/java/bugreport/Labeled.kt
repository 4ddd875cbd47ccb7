/*
 * Single-method interface whose implementers supply a label that may be null.
 */
package bugreport

interface Labeled {
    fun getLabel(): String?
}
