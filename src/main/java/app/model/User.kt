/*
 * Holds a user profile in which only id is required. Every other property defaults to null, or to
 * 0 for unreadCount, so callers can build partial users with named arguments. equals, hashCode and
 * toString are written out over all seventeen properties, including the nested BankAccount, which
 * has its own field-wise equality. lastBankAccount is the only var, so it can be replaced after
 * construction.
 */
package app.model

class User(
    val id: String,
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val birthday: String? = null,
    val occupation: String? = null,
    val city: String? = null,
    val address: String? = null,
    val confirmedAt: String? = null,
    val confirmationToken: String? = null,
    val imageUrl: String? = null,
    val sex: String? = null,
    val passcode: String? = null,
    val countryCode: String? = null,
    val unreadCount: Int = 0,
    val language: String? = null,
    var lastBankAccount: BankAccount? = null,
) {

    /**
     * Two users are equal only when every property matches. lastBankAccount is compared through
     * BankAccount.equals, so separate accounts with identical fields still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (email != other.email) return false
        if (phone != other.phone) return false
        if (birthday != other.birthday) return false
        if (occupation != other.occupation) return false
        if (city != other.city) return false
        if (address != other.address) return false
        if (confirmedAt != other.confirmedAt) return false
        if (confirmationToken != other.confirmationToken) return false
        if (imageUrl != other.imageUrl) return false
        if (sex != other.sex) return false
        if (passcode != other.passcode) return false
        if (countryCode != other.countryCode) return false
        if (unreadCount != other.unreadCount) return false
        if (language != other.language) return false
        if (lastBankAccount != other.lastBankAccount) return false

        return true
    }

    /**
     * Folds fields in declaration order with a factor of 31, treating nulls as 0. Because
     * lastBankAccount is mutable, reassigning it changes the hash, so a User should not be changed
     * while it is a key in a hash-based set or map.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (occupation?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (confirmedAt?.hashCode() ?: 0)
        result = 31 * result + (confirmationToken?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (sex?.hashCode() ?: 0)
        result = 31 * result + (passcode?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        // unreadCount adds its raw value; for example, a running 10 becomes 310 plus the count.
        result = 31 * result + unreadCount
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (lastBankAccount?.hashCode() ?: 0)
        return result
    }

    /**
     * Renders every property by name, nesting BankAccount's own toString for lastBankAccount, or
     * null when none is set.
     */
    override fun toString(): String =
        "User(" +
                "id=$id, " +
                "name=$name, " +
                "email=$email, " +
                "phone=$phone, " +
                "birthday=$birthday, " +
                "occupation=$occupation, " +
                "city=$city, " +
                "address=$address, " +
                "confirmedAt=$confirmedAt, " +
                "confirmationToken=$confirmationToken, " +
                "imageUrl=$imageUrl, " +
                "sex=$sex, " +
                "passcode=$passcode, " +
                "countryCode=$countryCode, " +
                "unreadCount=$unreadCount, " +
                "language=$language, " +
                "lastBankAccount=$lastBankAccount" +
                ")"

    /**
     * Bank details with all six fields required as non-null strings. It is immutable, so its hash
     * stays stable once built.
     */
    class BankAccount(
        val bank: String,
        val number: String,
        val accountName: String,
        val phone: String,
        val email: String,
        val imageUrl: String,
    ) {

        /**
         * Equal only when all six strings match exactly, including case.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BankAccount) return false

            if (bank != other.bank) return false
            if (number != other.number) return false
            if (accountName != other.accountName) return false
            if (phone != other.phone) return false
            if (email != other.email) return false
            if (imageUrl != other.imageUrl) return false

            return true
        }

        /**
         * Uses the same 31-multiplier scheme as User, without null handling because no field can
         * be null.
         */
        override fun hashCode(): Int {
            var result = bank.hashCode()
            result = 31 * result + number.hashCode()
            result = 31 * result + accountName.hashCode()
            result = 31 * result + phone.hashCode()
            result = 31 * result + email.hashCode()
            result = 31 * result + imageUrl.hashCode()
            return result
        }

        /**
         * Lists the six fields in declaration order.
         */
        override fun toString(): String =
            "BankAccount(" +
                    "bank=$bank, " +
                    "number=$number, " +
                    "accountName=$accountName, " +
                    "phone=$phone, " +
                    "email=$email, " +
                    "imageUrl=$imageUrl" +
                    ")"
    }
}
