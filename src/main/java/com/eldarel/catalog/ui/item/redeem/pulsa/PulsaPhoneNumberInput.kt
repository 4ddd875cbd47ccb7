/*
 * Turns phone number text typed for a pulsa item into a PhoneNumber and publishes how far the text
 * is from being valid. The history component gets the cache database and user repository through
 * the two overridden properties. parseInput cleans the text and reads the dial code from the SIM.
 * It asks the loaded item to check the format only once the text is long enough, and it yields a
 * number only when the state is OK.
 */
package com.eldarel.catalog.ui.item.redeem.pulsa

import androidx.lifecycle.MutableLiveData
import app.carddetail.CardRepo
import app.catalog.repo.CatalogRepo
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.model.PhoneNumber
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.detail.ItemDetailRequest
import app.redeem.input.InputHistoryComponent
import app.redeem.input.InputSelectViewModel
import wallet.repo.UserRepo
import app.ui2.PhoneNumberUtils2

class PulsaPhoneNumberInput @AssistedInject constructor(
    @Assisted itemDetailRequest: ItemDetailRequest,
    cardNumber: String,
    private val cacheDatabase: CacheDatabase,
    private val userRepository: UserRepo,
    private val application: TadaApp,
    cardRepo: CardRepo,
    catalogRepo: CatalogRepo,
) : InputSelectViewModel<PhoneNumber>(cardNumber, cardRepo, catalogRepo, itemDetailRequest),
    InputHistoryComponent {

    enum class ValidationState {
        OK,
        FORMAT_ERROR,
        INCOMPLETE,
    }

    @AssistedFactory
    interface PulsaPhoneNumberInputFactory {
        fun create(itemDetailRequest: ItemDetailRequest): PulsaPhoneNumberInput
    }

    val validationState: MutableLiveData<ValidationState> = MutableLiveData()

    override val cache: CacheDatabase get() = cacheDatabase

    override val userRepo: UserRepo get() = userRepository

    override fun parseInput(input: String): PhoneNumber? {
        if (input.isNullOrBlank()) return null

        // Strip formatting characters before parsing
        val cleaned = input.replace(Regex("[-() ]"), "").trim()
        // Converting to Long drops leading zeros, so "0812-3456" becomes 8123456. Text that still
        // holds letters returns null here, before any state is published.
        val number = cleaned.toLongOrNull() ?: return null

        val dialCode = PhoneNumberUtils2.getSimDialCode(application)

        // The length test uses the raw input, so separators count: "0812 345" (8 characters) is
        // INCOMPLETE. The format check also receives the raw text, not the cleaned digits.
        val state = if (input.length >= 9) {
            // If the item detail has not loaded yet, the method returns null without updating
            // validationState, so observers keep the previous state.
            val itemDetail = itemDetail.value ?: return null
            val item = itemDetail.item ?: return null
            if (item.isValidFormat(input)) {
                ValidationState.OK
            } else {
                ValidationState.FORMAT_ERROR
            }
        } else {
            // Too short to validate yet
            ValidationState.INCOMPLETE
        }

        // Assigning value on LiveData must happen on the main thread.
        validationState.value = state
        return if (state == ValidationState.OK) PhoneNumber(dialCode, number) else null
    }
}
