/*
 * Shows checkout payment options in a RecyclerView as group headers, balance rows with a switch
 * and external rows with a radio button, and tracks which of them are combined. setData stores the
 * options, decimal digits and starting PaymentState, reports that state to the listener and
 * submits a filtered list. Row interactions either call onPaymentChosen directly or go through
 * selectPayment, which derives the next PaymentState, reports it, pushes it to every attached
 * holder and then stores and refilters. Holders read the adapter's stored selection when bound and
 * the pushed state when updated, so both paths must agree for recycled and visible rows.
 */
package checkout.payment

import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.checkout.PaymentState
import app.ui.binding.RadioItemBinding
import app.ui.binding.SimpleTextBinding
import app.ui.binding.SwitchRowBinding
import app.ui2.PriceFormatter
import app.ui2.dpToPxInt
import app.ui2.wrapBold
import com.eldarel.wallet.datasource.model.PaymentMethod
import com.eldarel.wallet.datasource.model.PaymentMethod.BalancePaymentMethod
import com.eldarel.wallet.datasource.model.PaymentMethod.WalletPayment
import com.eldarel.wallet.datasource.model.PaymentMethod.ExternalPayment
import com.eldarel.wallet.utils.gone
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import kotlin.math.floor

class PaymentMethodAdapter(
    val listener: PaymentListener
) : ListAdapter<PaymentConfig.Option, PaymentMethodAdapter.PaymentViewHolder>(
    PaymentDiffCallback()
) {
    /**
     * Full, unfiltered option list from the last setData; what is submitted is derived from it by
     * filterAndSubmit.
     */
    private var items: List<PaymentConfig.Option> = emptyList()

    /**
     * Current selection that rows apply when bound; selectPayment replaces it only after visible
     * holders have been updated with the new state.
     */
    private var selection: PaymentState = PaymentState.NoSelection
    /**
     * The currency's decimal digit count. Null is treated as no decimals.
     */
    var decimalDigits: Int? = null
        private set
    /**
     * Assigned in onAttachedToRecyclerView; selectPayment before attachment throws
     * UninitializedPropertyAccessException because it reads this for the transition and the child
     * loop.
     */
    lateinit var rv: RecyclerView

    /**
     * The view type constants are shared by getItemViewType and onCreateViewHolder and must stay
     * distinct.
     */
    companion object {
        private val internalType = 2
        private val externalType = 3
        private val headerType = 4

        private fun inflateHeader(parent: ViewGroup): View {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_simple_text, parent, false)
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The fresh MarginLayoutParams replace those from inflate so every header gets a 24dp
            // top gap above its group.
            params.setMargins(0, 24.dpToPxInt(), 0, 0)
            view.layoutParams = params
            return view
        }
    }

    /**
     * Receives both the combined selection (onSelectionChanged) and single-tap choices that bypass
     * the selection state (onPaymentChosen).
     */
    interface PaymentListener {
        /**
         * Either argument may be null; both are null for NoSelection and UnknownSelection.
         */
        fun onSelectionChanged(
            internal: BalancePaymentMethod?,
            external: ExternalPayment?,
        )

        fun onPaymentChosen(payment: PaymentMethod)
    }

    /**
     * Several backend group keys share one label, for example "ewallet" and "e_wallet"; any
     * unmatched or null group falls back to text_other.
     */
    private fun labelFor(context: Context, group: String?): String = when (group) {
        "ewallet",
        "e_wallet" -> context.getString(R.string.label_e_wallet)

        "bank_transfer",
        "virtual_account" -> context.getString(R.string.label_payment_online_banking)

        "credit_card" -> context.getString(R.string.label_payment_credit_card)
        "tada" -> context.getString(R.string.label_payment_point_or_balance)
        else -> context.getString(R.string.text_other)
    }

    /**
     * An unrecognised option type maps to -1, which onCreateViewHolder rejects with
     * IllegalStateException, as does a ModelOption holding a method that is neither balance nor
     * external.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is PaymentConfig.Option.ModelOption -> when (item.value) {
                is BalancePaymentMethod -> internalType
                is ExternalPayment -> externalType
                else -> throw IllegalStateException("undefined type")
            }
            is PaymentConfig.Option.TextOption -> headerType
            else -> -1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PaymentMethodAdapter.PaymentViewHolder = when (viewType) {
        internalType -> BalanceViewHolder(parent)
        externalType -> ExternalViewHolder(parent)
        headerType -> HeaderViewHolder(parent)
        else -> throw IllegalStateException("undefined type")
    }

    /**
     * Each holder casts the item to the type it expects, so this relies on getItemViewType and
     * onCreateViewHolder pairing option types and holders.
     */
    override fun onBindViewHolder(
        holder: PaymentMethodAdapter.PaymentViewHolder, position: Int
    ) {
        val item = getItem(position)
        holder.bind(item, position)
    }

    inner class BalanceViewHolder(parent: ViewGroup) : PaymentViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_switch_row, parent, false)
    ) {
        private val binding = SwitchRowBinding.bind(itemView)
        /**
         * Kept so updateState, called later from selectPayment, knows which method this recycled
         * row currently shows.
         */
        private var payment: PaymentConfig.Option.ModelOption? = null

        /**
         * Disabled rows use the tertiary colour for all texts, and a zero-saturation colour matrix
         * greys the card image; enabled rows clear that filter.
         */
        private fun updateColors(enabled: Boolean): Unit = with(binding) {
            titleText.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    if (enabled) R.color.text_primary
                    else R.color.text_tertiary
                )
            )
            valueText.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    if (enabled) R.color.text_primary
                    else R.color.text_tertiary
                )
            )
            tvPrice.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    if (enabled) R.color.error
                    else R.color.text_tertiary
                )
            )
            ivCard.apply {
                colorFilter = if (enabled) null else ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
            }
        }

        /**
         * Sets availability styling, eligibility note, name, image, balance and the amount to
         * deduct; interaction wiring is left to updateState(selection) for usable rows.
         */
        override fun bind(item: PaymentConfig.Option, position: Int) = with(binding) {
            item as PaymentConfig.Option.ModelOption
            val method = item.value
            payment = item
            if (method is BalancePaymentMethod) {
                // Only WalletPayment has a minimum to redeem; any other balance method counts as
                // redeemable when available.
                val stamp = method as? WalletPayment
                val isStampsRedeemable = stamp != null && stamp.isMinimumPointToRedeemMet == true
                // An unavailable or not-yet-redeemable row hides both controls and is greyed, and
                // updateState is skipped here because it would return early for it anyway.
                if (method.isAvailable && (stamp == null || isStampsRedeemable)) {
                    updateColors(true)
                    updateState(selection)
                } else {
                    bSwitch.invisible()
                    ivPaymentCheck.invisible()
                    updateColors(false)
                }

                // Shown only when the minimum is explicitly false; a null flag leaves the note
                // hidden.
                if (stamp != null && stamp.isMinimumPointToRedeemMet == false) {
                    val str = root.context.getString(R.string.text_minimum_eligibility_info)
                    // The bolded minimum is passed into the resource's format placeholder and
                    // rendered as HTML so the bold tag takes effect.
                    val stampPoint = stamp.minimumPointToRedeem?.format()?.wrapBold()
                    tvError.text = HtmlCompat.fromHtml(
                        String.format(str, stampPoint),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    tvError.show()
                } else tvError.gone()

                titleText.text = method.name
                ivCard.loadUrl(method.image, errorDrawableRes = R.drawable.ic_placeholder)

                // Wallet balances are used as-is; other methods divide by conversionRate, e.g.
                // balance 1500 with rate 100 gives 15.0.
                val rate = stamp?.let { 1.0 } ?: method.conversionRate
                val baseBalance = method.balance / rate
                // Keep decimals only when the currency has decimal digits
                val balance = when {
                    // With decimalDigits 2, 15.37 stays 15.37; with null or 0 it is floored to
                    // 15.0.
                    this@PaymentMethodAdapter.decimalDigits == null -> floor(baseBalance)
                    this@PaymentMethodAdapter.decimalDigits!! > 0 -> baseBalance
                    else -> floor(baseBalance)
                }

                // What this method would cover: for a mix-capable method, a balance of 15.7
                // against a ceiled bill of 20 gives floor 15; otherwise the whole ceiled bill of
                // 20 is shown.
                val pendingPoints =
                    if (method.allowsMixPayment() && baseBalance < method.bill.getCeiledValue()) {
                        floor(baseBalance)
                    } else method.bill.getCeiledValue()
                // A zero or negative amount hides the deduction text entirely.
                if (pendingPoints <= 0.0) tvPrice.gone() else tvPrice.show()

                // Default formatting for plain balances; stamp and point methods overwrite it
                // below with their own formatting.
                var balanceUsed = PriceFormatter.formatRounded(
                    pendingPoints,
                    decimal = this@PaymentMethodAdapter.decimalDigits,
                )

                when {
                    // Matched case-insensitively on the display name, and checked before
                    // isPointProgram, so a stamps method that is also a point program uses the
                    // stamp format.
                    method.name.startsWith("stamps", true) -> {
                        valueText.text = PriceFormatter.formatStampCount(balance)
                        balanceUsed = PriceFormatter.formatRoundedStamps(pendingPoints)
                    }

                    method.isPointProgram -> {
                        valueText.text =
                            PriceFormatter.formatPointsWithPrefix(balance)
                        balanceUsed = PriceFormatter.formatPoints(pendingPoints)
                    }

                    else -> {
                        valueText.text =
                            PriceFormatter.formatAmountWithPrefix(balance)
                    }
                }

                // Renders the deduction as the formatted amount wrapped in "(-" and ")", e.g.
                // "(-15)" before any currency or unit formatting.
                tvPrice.text = String.format("(-%s)", balanceUsed)
            }
        }

        /**
         * Called from bind with the stored selection and from selectPayment with the next state;
         * it rewires click and switch handlers each time, so the last call decides how the row
         * reacts.
         */
        override fun updateState(state: PaymentState): Unit = with(binding) {
            payment?.value?.also { method ->
                val stamp = method as? WalletPayment
                // Rows that bind greyed out keep their hidden controls and get no handlers.
                if (!method.isAvailable || stamp != null && stamp.isMinimumPointToRedeemMet == false) {
                    return@with
                }

                val context = root.context
                if (method.allowsMixPayment()) {
                    // Detaching the listener first stops the programmatic isChecked changes below
                    // from re-entering selectPayment.
                    bSwitch.setOnCheckedChangeListener(null)
                    ivPaymentCheck.invisible()
                    when (state) {
                        is PaymentState.ActiveSelection.InternalSelection -> {
                            // Only the balance held in the state keeps its switch visible and
                            // clickable; every other balance row is greyed and loses its click
                            // handler.
                            val active = state.payment == method
                            bSwitch.isChecked = active
                            if (active) {
                                updateColors(true)
                                bSwitch.show()
                                root.setOnClickListener { bSwitch.toggle() }
                            } else {
                                updateColors(false)
                                bSwitch.invisible()
                                root.setOnClickListener(null)
                            }
                        }

                        is PaymentState.ActiveSelection.ExternalSelection -> {
                            val active = state.payment == method
                            bSwitch.isChecked = active
                            if (active) {
                                tvError.gone()
                                bSwitch.show()
                                root.setOnClickListener { bSwitch.toggle() }
                            } else {
                                updateColors(false)
                                tvError.gone()
                                bSwitch.invisible()
                                root.setOnClickListener(null)
                            }
                        }

                        // With nothing chosen, every eligible mix row offers its switch and shows
                        // tvError filled from label_payment_balance_not_sufficent with the
                        // method's name.
                        PaymentState.NoSelection,
                        is PaymentState.UnknownSelection -> {
                            updateColors(true)
                            tvError.show()
                            val str = context.getString(R.string.label_payment_balance_not_sufficent)
                            tvError.text =
                                String.format(str, this@BalanceViewHolder.payment?.value?.name)
                            bSwitch.show()
                            root.setOnClickListener { bSwitch.toggle() }
                        }

                        else -> Unit
                    }
                    // Reattached after the state is applied, so only user toggles reach
                    // selectPayment.
                    bSwitch.setOnCheckedChangeListener { _, isChecked ->
                        this@PaymentMethodAdapter.selectPayment(method, isChecked)
                    }
                } else {
                    // Without mixed payment the row is a one-shot choice through onPaymentChosen,
                    // whichever balance is preselected: it combines with nothing, so each
                    // available row answers a tap.
                    bSwitch.invisible()
                    updateColors(true)
                    ivPaymentCheck.show()
                    root.setOnClickListener {
                        listener.onPaymentChosen(
                            method
                        )
                    }
                }
            }
        }
    }

    /**
     * Row for an external method; a radio button is used when it can combine with a balance,
     * otherwise a tap picks it alone.
     */
    inner class ExternalViewHolder(
        parent: ViewGroup
    ) : PaymentViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_radio_item, parent, false)
    ) {
        private val binding = RadioItemBinding.bind(itemView)
        private var payment: PaymentConfig.Option.ModelOption? = null

        /**
         * Disabling the subtitle and desaturating the icon marks methods that cannot join the
         * current balance selection.
         */
        private fun setEnabledState(enabled: Boolean) = with(binding) {
            subtitle.isEnabled = enabled
            image.colorFilter = if (enabled) null else ColorMatrixColorFilter(
                ColorMatrix().apply { setSaturation(0f) })
        }

        /**
         * The listeners set here stay in effect only for unavailable methods, because
         * updateState(selection) at the end replaces them for available ones.
         */
        override fun bind(item: PaymentConfig.Option, position: Int) = with(binding) {
            item as PaymentConfig.Option.ModelOption
            val method = item.value
            payment = item
            if (method is ExternalPayment) {
                if (method.allowsMixPayment()) {
                    radio.setOnCheckedChangeListener { _, isChecked ->
                        this@PaymentMethodAdapter.selectPayment(method, isChecked)
                    }
                } else {
                    root.setOnClickListener {
                        listener.onPaymentChosen(
                            method
                        )
                    }
                }
                container.isGone = method.isAvailable
                subtitle.text = method.name
                // For an unavailable method, a non-blank error text is shown.
                if (!method.isAvailable && !method.errorMessage.isNullOrBlank()) {
                    tvExternalError.show()
                    tvExternalError.text = method.errorMessage
                } else {
                    tvExternalError.gone()
                }

                image.setImageResource(
                    method.getIconResource()
                )
                // Applies the adapter's stored selection so a row bound after a change matches
                // rows that were updated in place.
                updateState(selection)
            }
        }

        /**
         * Unavailable methods are left exactly as bind drew them.
         */
        override fun updateState(state: PaymentState) = with(binding) {
            val method = payment?.value as? ExternalPayment
            if (method != null && method.isAvailable) {
                // Detached so that setting isChecked below does not trigger selectPayment; the
                // listener is reattached after the when block.
                radio.setOnCheckedChangeListener(null)
                when (state) {
                    is PaymentState.ActiveSelection.InternalSelection -> {
                        if (method.allowsMixPayment()) {
                            radio.show()
                            icon.invisible()
                            // The radio is checked only for the external method already paired
                            // with the balance, so at most one external row shows as checked.
                            val isActive = state.external == method
                            radio.isChecked = isActive
                            root.setOnClickListener { radio.toggle() }
                            tvExternalError.gone()
                            setEnabledState(true)
                        } else {
                            radio.invisible()
                            icon.invisible()
                            root.setOnClickListener(null)
                            tvExternalError.show()
                            tvExternalError.setText(R.string.payment_method_not_allowed)
                            setEnabledState(false)
                        }
                    }

                    is PaymentState.ActiveSelection.ExternalSelection -> {
                        if (method.allowsMixPayment()) {
                            radio.show()
                            icon.invisible()
                            // A balance chosen without an external partner leaves every radio
                            // unchecked.
                            radio.isChecked = false
                            root.setOnClickListener { radio.toggle() }
                            tvExternalError.gone()
                            setEnabledState(true)
                        } else {
                            radio.invisible()
                            icon.invisible()
                            root.setOnClickListener(null)
                            tvExternalError.show()
                            tvExternalError.setText(R.string.payment_method_not_allowed)
                            setEnabledState(false)
                        }
                    }

                    // With no balance chosen, external rows show their icon instead of a radio,
                    // and a tap picks the method outright through onPaymentChosen.
                    PaymentState.NoSelection,
                    is PaymentState.UnknownSelection -> {
                        tvExternalError.gone()
                        icon.show()
                        radio.invisible()
                        radio.isChecked = false
                        // Captures the narrowed non-null method, so the click always reports the
                        // method this row had at update time.
                        root.setOnClickListener { listener.onPaymentChosen(method) }
                        setEnabledState(true)
                    }

                    else -> Unit
                }
                radio.setOnCheckedChangeListener { _, isChecked ->
                    this@PaymentMethodAdapter.selectPayment(method, isChecked)
                }
            }
        }
    }

    /**
     * Shows the label for a group key; it holds no state, so selection changes leave it alone.
     */
    inner class HeaderViewHolder(
        parent: ViewGroup,
    ) : PaymentViewHolder(inflateHeader(parent)) {
        private val binding = SimpleTextBinding.bind(itemView)

        override fun bind(item: PaymentConfig.Option, position: Int): Unit = with(binding) {
            val group = (item as PaymentConfig.Option.TextOption).value
            textView.text = this@PaymentMethodAdapter.labelFor(root.context, group)
        }

        override fun updateState(state: PaymentState) = Unit
    }

    /**
     * Common base so selectPayment can push a new PaymentState to any attached child holder
     * without knowing its row type.
     */
    abstract inner class PaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: PaymentConfig.Option, position: Int)
        abstract fun updateState(state: PaymentState)
    }

    private class PaymentDiffCallback : DiffUtil.ItemCallback<PaymentConfig.Option>() {
        override fun areItemsTheSame(
            oldItem: PaymentConfig.Option,
            newItem: PaymentConfig.Option
        ): Boolean {
            // Identity is the option id, so an option whose content changed is updated in place
            // rather than removed and reinserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: PaymentConfig.Option,
            newItem: PaymentConfig.Option
        ): Boolean {
            // Relies on the options' equals; any difference triggers a rebind, which reapplies the
            // stored selection.
            return oldItem == newItem
        }
    }

    /**
     * Forwards the payments held by the given state to the listener.
     */
    private fun notifySelection(state: PaymentState) {
        // Run before holders are updated and before selection is stored, so the listener learns of
        // the change first.
        when (state) {
            is PaymentState.ActiveSelection.InternalSelection -> listener.onSelectionChanged(
                internal = state.payment,
                external = state.external
            )

            is PaymentState.ActiveSelection.ExternalSelection -> listener.onSelectionChanged(
                internal = state.payment,
                external = null
            )

            PaymentState.NoSelection,
            is PaymentState.UnknownSelection -> listener.onSelectionChanged(
                internal = null,
                external = null
            )

            else -> Unit
        }
    }

    /**
     * Handle the user payment click - balance & external
     */
    fun selectPayment(selected: PaymentMethod, isChecked: Boolean) {
        // Animates the visibility and layout changes that follow, both from updateState and from
        // items that filterAndSubmit adds or removes.
        TransitionManager.beginDelayedTransition(rv, AutoTransition().setDuration(100))
        // Checking a balance creates ExternalSelection holding that balance, and unchecking it
        // clears everything. An external toggle keeps the held balance: checked pairs them as
        // InternalSelection(balance, external), and unchecked falls back to
        // ExternalSelection(balance). With no balance held, the result is NoSelection.
        val nextState = when (selected) {
            is BalancePaymentMethod -> if (isChecked) PaymentState.ActiveSelection.ExternalSelection(selected) else PaymentState.NoSelection
            is ExternalPayment -> {
                // Both active subtypes carry the chosen balance in payment, so either can supply
                // it for pairing.
                val internalPayment = when (val prevState = selection) {
                    is PaymentState.ActiveSelection.ExternalSelection -> prevState.payment
                    is PaymentState.ActiveSelection.InternalSelection -> prevState.payment
                    else -> null
                }
                if (internalPayment != null) {
                    // selected this payment method
                    if (isChecked) {
                        PaymentState.ActiveSelection.InternalSelection(
                            internalPayment, selected
                        )
                    } else PaymentState.ActiveSelection.ExternalSelection(internalPayment)
                } else PaymentState.NoSelection
            }

            else -> PaymentState.NoSelection
        }
        notifySelection(nextState)
        // Only attached children are updated here; rows bound later read the stored selection in
        // bind.
        for (i in 0..<rv.childCount) {
            val holder = rv.getChildViewHolder(rv.getChildAt(i))
            (holder as PaymentViewHolder).updateState(nextState)
        }
        // updating the current state
        selection = nextState
        // Must follow the assignment, since the filter reads selection to decide whether
        // showOnlyForMix options appear.
        filterAndSubmit()
    }

    /**
     * decimalDigits is kept for rounding. selection is set before filtering so the
     * first list already honours showOnlyForMix.
     */
    fun setData(data: PaymentConfig, defaultSelection: PaymentState) {
        // Read by BalanceViewHolder while binding, so it must be set before the list is submitted.
        decimalDigits = data.decimalDigits
        selection = defaultSelection
        this.items = data.payments
        notifySelection(defaultSelection)
        // Builds the list from items and the new selection; the listener has already been told
        // about defaultSelection.
        filterAndSubmit()
    }

    // Options flagged showOnlyForMix are listed only while a selection is active
    private fun filterAndSubmit() {
        // Keeps the original order; for example, with NoSelection an option with showOnlyForMix is
        // dropped, and it returns once any ActiveSelection is stored.
        val filtered = buildList {
            items.forEach { item ->
                val onlyForMix = item.showOnlyForMix
                val canAdd = !onlyForMix || selection is PaymentState.ActiveSelection
                if (canAdd) add(item)
            }
        }
        submitList(filtered)
    }

    /**
     * Stores the view so selectPayment can run transitions and reach attached holders.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

}
