/*
 * Immutable record tying a user to one bank account plus the holder's contact details and image.
 */
package app.account

data class BankAccount(
    val userId: String,
    val bank: String,
    val number: String,
    val accountName: String,
    val phone: String,
    val email: String,
    val imageUrl: String
)
