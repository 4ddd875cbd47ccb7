/*
 * Room DAO for the wallet's cards and vouchers tables. It offers paged reads split by the archived
 * flag, bulk REPLACE inserts, deletes and archive toggles. Each default suspend method runs a
 * cards statement and the matching vouchers statement in one transaction, so both tables change
 * together, or neither does if one fails. The same id list goes to both tables, so one list can
 * mix card ids and voucher ids.
 */
package app.cache.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Card
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Voucher

@Dao
interface WalletDao {

    /**
     * Rows whose type is NULL are left out too, because NULL != 'Voucher' is not true in SQL.
     */
    @Query("SELECT * FROM cards where archived = :isArchived and type != 'Voucher'")
    fun getCardsPaged(
        isArchived: Boolean,
    ): DataSource.Factory<Int, Card>

    @Query("SELECT * FROM vouchers where ( archived = :isArchived )")
    fun getVouchersPaged(
        isArchived: Boolean,
    ): DataSource.Factory<Int, Voucher>

    @Transaction
    @Query("DELETE FROM cards WHERE id IN (:selection) AND archived = :archive")
    fun deleteCardsBySelection(selection: List<String>, archive: Boolean)

    @Transaction
    @Query("DELETE FROM vouchers WHERE id IN (:selection) AND archived = :archive")
    fun deleteVouchersBySelection(selection: List<String>, archive: Boolean)

    /**
     * Only rows whose archived flag equals archive are removed. For example, selection [a, b] with
     * archive = true leaves an unarchived a in place.
     */
    @Transaction
    suspend fun deleteWalletSelection(selection: List<String>, archive: Boolean) {
        deleteCardsBySelection(selection, archive)
        deleteVouchersBySelection(selection, archive)
    }

    @Query("delete from cards where id in (:selection)")
    suspend fun deleteCardsByIds(selection: List<String>)

    @Query("delete from vouchers where id in (:selection)")
    suspend fun deleteVouchersByIds(selection: List<String>)

    /**
     * Matches on walletId rather than id, so every card of each listed wallet changes.
     */
    @Query("UPDATE Card SET archived = :archived WHERE walletId IN (:walletIds)")
    fun setCardsArchived(walletIds: List<String>, archived: Boolean)

    @Query("UPDATE Voucher SET archived = :archived WHERE walletId IN (:walletIds)")
    fun setVouchersArchived(walletIds: List<String>, archived: Boolean)

    /**
     * Moves the cards and vouchers of these wallets in or out of the archive in one transaction.
     */
    @Transaction
    suspend fun archiveWallets(walletIds: List<String>, archived: Boolean) {
        setCardsArchived(walletIds, archived)
        setVouchersArchived(walletIds, archived)
    }

    /**
     * Deletes by id whatever the archived flag is; an empty list deletes nothing.
     */
    @Transaction
    suspend fun deleteWalletByIds(selection: List<String>) {
        deleteCardsByIds(selection)
        deleteVouchersByIds(selection)
    }

    @Query("delete from cards where archived = :archived")
    suspend fun deleteCardsByArchived(archived: Boolean)

    @Query("delete from vouchers where archived = :archived")
    suspend fun deleteVouchersByArchived(archived: Boolean)

    /**
     * Blocking insert on the caller's thread: a card with an existing key replaces the stored one
     * rather than being duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCards(list: List<Card>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVouchers(list: List<Voucher>)
}
