package geo

open class AccountHolder(accountMeta: AccountMeta) {
    /**
     * Starts null and can only be assigned from inside this class.
     */
    var accountMeta: AccountMeta? = null
        private set
}
