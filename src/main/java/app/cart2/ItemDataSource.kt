/*
 * Contract to insert a BankAccount and read one back by id, which may yield null.
 */
package app.cart2

import app.account.BankAccount

interface ItemDataSource {
    fun insert(item: BankAccount)

     suspend fun getItemById(id: String): BankAccount?
}
