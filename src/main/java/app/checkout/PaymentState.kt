package app.checkout

import com.eldarel.wallet.datasource.model.PaymentMethod

sealed class PaymentState {
    sealed class ActiveSelection : PaymentState() {
        class ExternalSelection(val payment: PaymentMethod.BalancePaymentMethod) : ActiveSelection()
        class InternalSelection(
            override val payment: PaymentMethod.BalancePaymentMethod,
            override val external: PaymentMethod.ExternalPayment,
        ) : ActiveSelection(), PaymentSelection
    }

    object NoSelection : PaymentState()

    /**
     * A method tapped to pay the whole order with, before its order request is built.
     */
    class Chosen(
        override val payment: PaymentMethod
    ) : PaymentState(), PaymentSelection {
        override val external: PaymentMethod.ExternalPayment? = null
    }

    /**
     * An order total that still has to be paid.
     */
    class Required(val amount: Double) : PaymentState()

    class PaymentDetailsSelection : PaymentState(), PaymentSelection {
        override val payment: PaymentMethod.VoucherPayment = PaymentMethod.VoucherPayment()
        override var external: PaymentMethod.ExternalPayment? = null
    }

    class UnknownSelection(
        override val payment: PaymentMethod
    ) : PaymentState(), PaymentSelection {
        override var external: PaymentMethod.ExternalPayment? = null
    }

    /**
     * ExternalSelection is not a PaymentSelection, so the ActiveSelection branch is reached only by
     * InternalSelection.
     */
    interface PaymentSelection {
        val payment: PaymentMethod
        val external: PaymentMethod.ExternalPayment?
        fun resolveExternal(): PaymentMethod.ExternalPayment? {
            return when (this) {
                is ActiveSelection -> external
                is UnknownSelection, is Chosen -> payment as? PaymentMethod.ExternalPayment
                else -> null
            }
        }
    }
}
