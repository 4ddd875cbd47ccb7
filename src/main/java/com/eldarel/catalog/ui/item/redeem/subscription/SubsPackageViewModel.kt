/*
 * Holds the view model for a subscription package redeem screen. It turns typed phone text into a
 * PhoneNumber using the dial code the screen has put into dialCodeState; until that is set,
 * parseInput returns null. It also saves and lists phone input history through the cache
 * database's item DAO, and it exposes the user LiveData as suggestions.
 */
package com.eldarel.catalog.ui.item.redeem.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.carddetail.CardRepo
import app.catalog.repo.CatalogRepo
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import com.eldarel.wallet.model.PhoneNumber
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.detail.ItemDetailRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.User
import app.redeem.input.CardDetailBase
import wallet.repo.UserRepo
import app.ui2.PhoneNumberUtils2

class SubsPackageViewModel @AssistedInject constructor(
    @Assisted itemDetailRequest: ItemDetailRequest,
    cardNumber: String,
    cardRepo: CardRepo,
    catalogRepo: CatalogRepo,
    cacheDatabase: CacheDatabase,
    userRepo: UserRepo,
) : CardDetailBase(
    cardNumber, cardRepo, catalogRepo, itemDetailRequest
) {

    @AssistedFactory
    interface SubsPackageViewModelFactory {
        fun create(itemDetailRequest: ItemDetailRequest): SubsPackageViewModel
    }

    //region History Data
    val dialCodeState = MutableLiveData<Int>()
    val historyRepository = cacheDatabase.itemDao()
    val suggestionsLiveData: LiveData<User?> = userRepo.getUserLiveData()

    fun addInputHistory(history: PhoneInputHistory) {
        // Saving runs on Dispatchers.Default in the base class's scope and is not awaited, so the
        // caller is not told when the record is stored.
        scope.launch(Dispatchers.Default) {
            historyRepository.saveItemRecord(history)
        }
    }

    /**
     * This is a suspend call with no dispatcher switch, so the DAO decides which thread does the
     * read.
     */
    suspend fun getHistory(): List<PhoneInputHistory> {
        return historyRepository.getAllRecords()
    }
    //endregion

    override fun parseInput(input: String): PhoneNumber? {
        if (input.isNullOrBlank()) return null
        // Without a dial code, no number is produced, even for valid digits.
        val callingCode = dialCodeState.value ?: return null
        // Example: "(0812) 345-678" becomes "0812345678", then "812345678" after one leading zero
        // is removed, then 812345678.
        val number = input
            .replace(Regex("[-() ]"), "")
            .replace(Regex("\\s+"), "")
            .removePrefix("0")
            .trim().toLongOrNull()
            ?: return null

        // The region is derived from the calling code alone, not from the digits.
        return PhoneNumber(callingCode, number, PhoneNumberUtils2.getRegionForDialCode(callingCode))
    }

}
