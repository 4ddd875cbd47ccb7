/*
 * Builds a CreateOrderViewModel from the success activity's intent extras, ignoring the requested
 * model class.
 */
package com.eldarel.catalog.ui.success

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import checkout.CreateOrderViewModel

/** Creates the view model from the launching intent's extras. */
class IntentViewModelFactory(private val activity: PurchaseSuccessActivity) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Missing extras become an empty Bundle rather than null.
        return CreateOrderViewModel(activity.intent.extras ?: Bundle()) as T
    }

}
