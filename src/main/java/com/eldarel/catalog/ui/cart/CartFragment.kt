/*
 * Shows the shopping cart as a list where each row can change its quantity, take a note, or be
 * removed after a confirmation dialog. The fragment collects flows from CartViewModel. The first
 * non-null card detail builds the adapter once. Each adapter model with a condition pushes items
 * into that adapter. Price and total quantity drive the amount label and the confirm button.
 * Quantity edits go to the view model at once and are also kept in the adapter, while notes live
 * only in the adapter until onPause passes getItemsWithOverrides to persistCartItem. The
 * adapterModel collector casts the adapter, so it needs the card detail collector to have set it
 * first.
 */
package com.eldarel.catalog.ui.cart

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartViewModel
import app.catalog.di.injectCartFragment
import app.account.CartItem
import app.datasource.flow.collectIn
import app.ui.binding.FragmentCartBinding
import app.ui.binding.ItemCounterBinding
import app.ui2.AnalyticsTracker
import app.ui2.NumberFormatter
import app.ui2.PriceFormatter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.R
import com.eldarel.wallet.R.drawable as AppDrawable
import com.eldarel.wallet.R.string as AppString
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import wallet.helpers.AnalyticsBundles

class CartFragment : BaseFragment(R.layout.fragment_cart) {

    /**
     * Set by injectCartFragment in onCreate; the view model factory lambda reads it, so it must be
     * injected before viewModel is first touched.
     */
    @Inject
    lateinit var cartViewModelFactory: CartViewModel.CartViewModelFactory

    private val binding by viewBinding(FragmentCartBinding::bind)
    /**
     * The viewModels delegate builds the view model lazily on first access, which happens in
     * onStart or onViewCreated, after injection.
     */
    private val viewModel: CartViewModel by viewModels {
        createFragmentViewModelFactory { cartViewModelFactory.create() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes after super.onCreate and before any lifecycle callback that reads
        // viewModel.
        injectCartFragment()
    }

    override fun onPause() {
        // If no card detail has arrived yet there is no adapter, and null is passed to
        // persistCartItem.
        val adapter = binding.itemList.adapter as? OrderCartAdapter
        // Saves the edited quantities and notes before pausing, because notes typed in rows exist
        // nowhere else.
        viewModel.persistCartItem(adapter?.getItemsWithOverrides())
        super.onPause()
    }

    override fun onStart() {
        super.onStart()

        // filterNotNull plus take(1) logs the cart view once per onStart, using the first card
        // detail that is present.
        viewModel.cardDetailState
            .filterNotNull()
            .take(1)
            .collectIn(lifecycleScope) { cardDetail ->
                AnalyticsTracker.instance.logViewEvent(
                    "Shopping Cart",
                    AnalyticsTracker.EventBundles.cardBundle(cardDetail)
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A local copy of the delegate so every listener and collector below captures this view's
        // binding.
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        // Alias used inside the anonymous listener, where this would mean the listener object.
        val fragment = this
        binding.backButton.setOnClickListener { onBackClicked() }
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.addItemDecoration(DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL))
        binding.cancelButton.setOnClickListener { onNavigateUpClicked() }
        binding.confirmButton.setOnClickListener { onCheckoutClicked(binding) }

        viewModel
            .cardDetailState
            .collectIn(viewLifecycleOwner.lifecycleScope) { cardDetail ->
                if (cardDetail == null) return@collectIn
                // The adapter is built only once per view, so later card detail emissions keep the
                // currency and decimal places of the first one.
                if (binding.itemList.adapter == null) {
                    val isNotRedeem = fragment.viewModel.notRedeem
                    // A currency prefix is used only when notRedeem is true; otherwise
                    // PriceFormatter gets a null prefix.
                    val currency = if (isNotRedeem) cardDetail.merchant?.currencySymbol else null
                    val decimalPlaces = cardDetail.merchant?.decimalDigits

                    val adapter = OrderCartAdapter(
                        isShop = isNotRedeem,
                        currency = currency,
                        decimalPlaces = decimalPlaces,
                        listener = object : CartItemListener {
                            override fun onRemoveItem(item: CartItem) {
                                // Deletion goes to the view model, and the row leaves the list
                                // only when adapterModel emits again.
                                fragment.viewModel.deleteFromCart(item)
                                val params = Bundle()
                                // The card bundle and the item bundle are merged with putAll, so
                                // keys in the item bundle overwrite equal keys from the card
                                // bundle.
                                params.putAll(AnalyticsTracker.EventBundles.cardBundle(cardDetail))
                                params.putAll(AnalyticsBundles.toBundle(item))
                                AnalyticsTracker.instance.logEvent("remove_from_cart", params)
                            }

                            override fun onQuantityChange(item: CartItem, qty: Int) {
                                // Called for every counter change, in addition to the adapter's
                                // own quantity override.
                                fragment.viewModel.updateQuantity(item, qty)
                            }
                        }
                    )

                    binding.itemList.adapter = adapter
                }
            }

        viewModel
            .adapterModel
            .collectIn(viewLifecycleOwner.lifecycleScope) { (items, condition) ->
                if (condition == null) return@collectIn
                val adapter = binding.itemList.adapter as OrderCartAdapter
                adapter.updateItems(items = items.toList(), condition = condition)

                // An empty item list swaps the content group for the empty state view, and a
                // non-empty list does the reverse.
                if (items.isNotEmpty()) {
                    binding.gContent.show()
                    binding.llEmptyState.hide()
                } else {
                    binding.gContent.hide()
                    binding.llEmptyState.show()
                }
            }

        viewModel
            .priceLabelFlow
            .collectIn(viewLifecycleOwner.lifecycleScope) { priceLabel ->
                if (priceLabel == null) return@collectIn
                binding.amountText.text = priceLabel
            }

        viewModel
            .quantityTotalFlow
            .collectIn(viewLifecycleOwner.lifecycleScope) { count ->
                binding.confirmButton.isEnabled = count > 0
            }

        // Logged each time the view is created, separately from the once-per-start view event in
        // onStart.
        AnalyticsTracker.instance.trackEvent("view_cart")
    }

    private fun onBackClicked() {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.onBackPressed()
    }

    private fun onNavigateUpClicked() {
        findNavController().navigateUp()
    }

    private fun onCheckoutClicked(binding: FragmentCartBinding) {
        val adapter = binding.itemList.adapter as OrderCartAdapter
        // Zero-quantity rows are dropped, e.g. items with quantities 2, 0 and 1 send two items to
        // checkout.
        val items = adapter.getItemsWithOverrides()
            .filter { it.quantity > 0 }

        // The cast throws unless the host activity is CatalogActivity.
        val activity = requireActivity() as CatalogActivity
        activity.startCheckoutItems(items)
    }

    /**
     * Connects row actions to the view model without the adapter knowing about it.
     */
    interface CartItemListener {
        fun onRemoveItem(item: CartItem)
        fun onQuantityChange(item: CartItem, qty: Int)
    }

    /**
     * Inner so rows can reach fragment members such as getString and the adapter's own maps.
     */
    inner class OrderCartAdapter(
        val isShop: Boolean,
        val currency: String?,
        val decimalPlaces: Int?,
        val listener: CartItemListener,
    ) : RecyclerView.Adapter<OrderCartAdapter.CartItemViewHolder>() {
        /**
         * Replaced by each updateItems call and read by position in onBindViewHolder.
         */
        private var items: List<CartItem> = mutableListOf()
        /**
         * Pending counter values, keyed by the CartItem as it was bound; they win over
         * item.quantity when rebinding and reading back.
         */
        private val quantityOverrides = mutableMapOf<CartItem, Int>()
        /**
         * Note text per item, filled by the row text watcher, including when bind calls setText.
         */
        private val notes = mutableMapOf<CartItem, String>()
        /**
         * Set by updateItems and read by bindPrice to choose point or stamp formatting.
         */
        private var condition: CardDetail.Condition? = null

        override fun getItemCount(): Int = items.size

        fun updateItems(items: List<CartItem>, condition: CardDetail.Condition) {
            // A new list drops every pending quantity edit, as quantities were already sent
            // through onQuantityChange. Notes typed since the last update exist only in this map,
            // so they are carried over to the matching items of the new list.
            quantityOverrides.clear()
            val oldNotes = notes.toMap()
            notes.clear()
            // An old note is kept when its key equals the new item after copying the new item's
            // quantity and notes onto it, so the two differ at most in those fields. For example,
            // the key (quantity 1, note null) with text "no ice" carries over to the same item
            // with quantity 3.
            items.forEach { item ->
                oldNotes.entries
                    .firstOrNull { it.key.copy(quantity = item.quantity, notes = item.notes) == item }
                    ?.let { notes[item] = it.value }
            }
            this.items = items
            this.condition = condition
            // Rebinds every row, which rewrites each row's note into the notes map through the
            // text watcher.
            notifyDataSetChanged()
        }

        // Returns the items with the quantity and note edits made in the list applied.
        fun getItemsWithOverrides(): List<CartItem> {
            // associateWith keeps one entry per equal CartItem, so duplicate items in the list
            // come back as one.
            return items.associateWith {
                val quantity = quantityOverrides[it] ?: it.quantity
                // A stored empty note replaces the item's note with an empty string, because only
                // a missing entry falls back to item.notes.
                val noteText = notes[it] ?: it.notes
                CartViewModel.Draft(quantity, noteText)
            }.map { (item, draft) ->
                item.copy(quantity = draft.quantity, notes = draft.notes)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder {
            // Each holder inflates its own ItemCounterBinding.
            return CartItemViewHolder(parent)
        }

        override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
            holder.bind(items[position])
        }

        inner class CartItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            ItemCounterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        ) {
            private val binding = ItemCounterBinding.bind(itemView)
            /**
             * The item currently shown in this recycled row, read by the text watcher to know
             * which key to write.
             */
            private var item: CartItem? = null

            init {
                // The watcher is added once per holder in init rather than in bind, so recycling
                // does not stack watchers.
                binding.etNotes.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) = Unit

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        val item = item
                        if (item != null) {
                            // A null Editable is stored as an empty note.
                            notes[item] = s?.toString() ?: ""
                        }
                    }
                })
            }

            private fun onRemoveClicked(
                context: Context,
                adapter: OrderCartAdapter,
                item: CartItem,
            ) {
                // The positive button forwards removal to the listener, and the negative button
                // dismisses the dialog.
                AlertDialog.Builder(context)
                    .setTitle(AppString.checkout_remove_item)
                    .setMessage(AppString.checkout_remove_item_confirmation)
                    .setPositiveButton(AppString.remove) { dialog, which ->
                        onRemoveConfirmed(
                            adapter = adapter,
                            item = item,
                            dialog = dialog,
                            which = which
                        )
                    }
                    .setNegativeButton(AppString.cancel) { dialog, which ->
                        onRemoveCancelled(
                            dialog = dialog,
                            which = which
                        )
                    }
                    .show()
            }

            private fun onRemoveConfirmed(
                adapter: OrderCartAdapter,
                item: CartItem,
                dialog: DialogInterface,
                which: Int
            ) {
                // Only the listener is called; the adapter's maps and list change on the next
                // updateItems.
                adapter.listener.onRemoveItem(item)
            }

            private fun onRemoveCancelled(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }

            private fun onNoteFocusChanged(
                binding: ItemCounterBinding,
                view: View,
                hasFocus: Boolean,
            ) {
                // On losing focus with a null or blank note, the row collapses back to the start
                // state.
                if (!hasFocus) {
                    val noteText = binding.etNotes.text
                    if (noteText == null || noteText.isBlank()) {
                        binding.motionLayout.transitionToStart()
                    }
                }
            }

            private fun onExpandClicked(
                binding: ItemCounterBinding,
                context: Context,
                view: View,
            ) {
                // A one-shot listener: the keyboard opens only after the expand animation
                // completes, and it then removes itself so later transitions do not steal focus.
                binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
                    override fun onTransitionChange(
                        motionLayout: MotionLayout,
                        startId: Int,
                        endId: Int,
                        progress: Float,
                    ) = Unit

                    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                        binding.etNotes.requestFocus()

                        val inputMethodManager =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        inputMethodManager?.showSoftInput(
                            binding.etNotes,
                            InputMethodManager.SHOW_FORCED
                        )

                        binding.motionLayout.removeTransitionListener(this)
                    }

                    override fun onTransitionStarted(
                        motionLayout: MotionLayout,
                        startId: Int,
                        endId: Int,
                    ) = Unit

                    override fun onTransitionTrigger(
                        motionLayout: MotionLayout,
                        triggerId: Int,
                        positive: Boolean,
                        progress: Float,
                    ) = Unit
                })
                // Starting the animation here is what eventually fires onTransitionCompleted
                // above.
                binding.motionLayout.transitionToEnd()
            }

            /**
             * Selects the MotionLayout transition and its duration, then moves toward that
             * transition's start state; bind later sets the final position with setProgress.
             */
            private fun transitionTo(startState: Int, endState: Int, duration: Int) {
                val motionLayout = binding.motionLayout
                motionLayout.setTransition(startState, endState)
                motionLayout.setTransitionDuration(duration)
                motionLayout.transitionToStart()
            }

            private fun bindPrice(textView: TextView, item: CartItem) {
                // Point formatting applies only when the condition is a point program and the
                // adapter is not a shop; a null condition gives false. The stamps flag follows the
                // same rule.
                val showPrice = condition?.isPointProgram?.and(!isShop) ?: false
                val priceText = PriceFormatter.formatWithRounding(
                    isPointProgram = showPrice,
                    isStamps = condition?.isStamps?.and(!isShop) ?: false,
                    price = item.price.value,
                    prefix = currency,
                    decimal = decimalPlaces
                )
                textView.text = priceText
            }

            fun bind(item: CartItem) {
                this.item = item

                val adapter = this@OrderCartAdapter
                val fragment = this@CartFragment
                val context = binding.root.context
                val maxQuantity = item.maxBuy
                // A positive maxBuy shows the remaining-quantity text, e.g. 5 is formatted into
                // quantity_remaining as "5". A null or non-positive value hides it.
                if ((maxQuantity ?: 0) > 0) {
                    binding.errorText.show()
                    binding.errorText.text = String.format(
                        fragment.getString(AppString.quantity_remaining),
                        maxQuantity.toString()
                    )
                } else {
                    binding.errorText.hide()
                }
                binding.imageView2.loadUrl(url = item.itemIcon, errorDrawableRes = AppDrawable.img_card_default)
                binding.totalText.text = item.itemName
                binding.hintText.text = item.categoryName
                bindPrice(binding.amountText, item)
                binding.closeButton.setOnClickListener {
                    onRemoveClicked(context, adapter, item)
                }
                binding.counter.allowEmpty = true
                // The elvis operator binds before the comparison, so a null or positive maxBuy
                // gives a minimum of 1 and a maxBuy of 0 or less gives 0. For example, maxBuy 0
                // sets both the minimum and maximum to 0.
                binding.counter.minValue = if (maxQuantity ?: 1 > 0) 1 else 0
                binding.counter.maxValue = maxQuantity ?: Int.MAX_VALUE
                // Each change is kept as an override for this item and also sent to the view model
                // through the listener.
                binding.counter.setValueChangeListener { value ->
                    adapter.quantityOverrides[item] = value
                    adapter.listener.onQuantityChange(item, value)
                }
                // A recycled row shows the pending edit rather than the stored quantity.
                binding.counter.value = adapter.quantityOverrides[item]
                    ?: item.quantity

                val variantName = item.variantName
                val weightText = item.weight?.let { NumberFormatter.formatWeight(context, it.toDouble()) }
                // The subtitle joins variant and weight with a bullet when both exist, shows
                // whichever one exists, and is hidden when neither does.
                if (variantName == null && weightText == null) {
                    binding.subtitleText.hide()
                } else {
                    binding.subtitleText.show()
                    if (variantName != null && weightText != null) {
                        binding.subtitleText.text = "$variantName • $weightText"
                    } else if (variantName != null) {
                        binding.subtitleText.text = variantName
                    } else if (weightText != null) {
                        binding.subtitleText.text = weightText
                    }
                }
                // Because item was set first, the watcher fires for this setText and stores the
                // displayed text in notes, so the check below sees the row's current note.
                binding.etNotes.setText(adapter.notes[item] ?: item.notes)
                binding.etNotes.setOnFocusChangeListener { view, hasFocus ->
                    onNoteFocusChanged(binding, view, hasFocus)
                }

                // Items with a note animate over 200 ms. All others snap with duration 0.
                if (!item.notes.isNullOrBlank()) {
                    transitionTo(R.id.default_, R.id.expand, 200)
                } else {
                    transitionTo(R.id.start, R.id.start, 0)
                }
                // Tapping the status text expands the notes field and then focuses it with the
                // keyboard.
                binding.statusText.setOnClickListener { view ->
                    onExpandClicked(binding, context, view)
                }

                // Keep the notes field open only while an edited note is present.
                if (adapter.notes[item].isNullOrBlank()) {
                    binding.motionLayout.setProgress(0f)
                } else {
                    binding.motionLayout.setProgress(1.0f)
                }
            }
        }
    }
}
