/*
 * Saves and reads bank accounts through the catalog database's DAO, and on read uses the user id
 * as the item key.
 */
package app.catalog.garuda

import app.account.BankAccount
import app.merchant.api.MerchantWalletApi
import com.eldarel.catalog.datasource.db.CatalogDatabase
import com.eldarel.wallet.base.BaseComponent

class BankAccountRepo(
    private val catalogDatabase: CatalogDatabase,
    private val retrofitService: MerchantWalletApi
) : BaseComponent() {
    suspend fun saveBankAccount(bankAccount: BankAccount) {
        catalogDatabase.getCatalogDao().insert(bankAccount)
    }

    /**
     * this returns current bank account
     */
    suspend fun getBankAccount(userId: String): BankAccount? {
        return catalogDatabase.getCatalogDao().getItemById(userId)
    }
}
