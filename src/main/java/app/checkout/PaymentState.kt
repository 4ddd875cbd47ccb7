package app.checkout

import com.eldarel.wallet.datasource.model.Payment2

internal sealed class PaymentState {
    sealed class ActiveSelection : PaymentState() {
        class ExternalSelection(val payment: Payment2.BalancePaymentMethod) : ActiveSelection()
        class InternalSelection(
            override val payment: Payment2.BalancePaymentMethod,
            override val external: Payment2.External,
        ) : ActiveSelection(), Selected
    }

    object NoSelection : PaymentState()

    class PaymentDetailsSelection : PaymentState(), Selected {
        override val payment: Payment2.VoucherPayment = Payment2.VoucherPayment()
        override var external: Payment2.External? = null
    }

    class UnknownSelection(
        override val payment: Payment2
    ) : PaymentState(), Selected {
        override var external: Payment2.External? = null
    }

    /**
     * ExternalSelection is not Selected, so the ActiveSelection branch is reached only by
     * InternalSelection.
     */
    interface Selected {
        val payment: Payment2
        val external: Payment2.External?
        fun resolveExternal(): Payment2.External? {
            return when (this) {
                is ActiveSelection -> external
                is UnknownSelection -> payment as? Payment2.External
                else -> null
            }
        }
    }
}
