package geo

open class AccountHolder(accountMeta: AccountMeta) {
    /**
     * Starts with the value passed to the constructor and can only be assigned from inside this class.
     */
    var accountMeta: AccountMeta? = accountMeta
        private set
}
