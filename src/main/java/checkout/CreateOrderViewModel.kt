package checkout

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eldarel.common.model.network.response.CreateOrderResponse

/**
 * The created order behind the purchase result screens, read from the arguments that
 * PurchaseSuccessActivity.buildArguments writes. A key left out gives null.
 */
class CreateOrderViewModel(bundle: Bundle) : ViewModel() {

    val orderResponse: LiveData<CreateOrderResponse?> =
        MutableLiveData(bundle.getParcelable<CreateOrderResponse>("order_response"))

    /**
     * The card's balance when the order was placed.
     */
    val accountBalance: Double = bundle.getDouble("balance")

    val currencyCode: String? = bundle.getString("currency")

    val decimalDigits: Int? = if (bundle.containsKey("decimal")) bundle.getInt("decimal") else null
}
