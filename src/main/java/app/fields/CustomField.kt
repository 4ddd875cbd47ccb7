/*
 * Pairs a fixed key with a string value that can be reassigned.
 */
package app.fields

data class CustomField(

    val key: String,
    var value: String

) {
    companion object {

    }
}
