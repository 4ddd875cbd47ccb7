/*
 * Shows a bottom sheet that lists shipping methods, marks the current choice and disables methods
 * whose distance is not covered. The factory or the constructor supplies the list, the selected
 * method key and a callback. onViewCreated passes them to ShippingMethodAdapter, and a row's
 * button invokes a lambda that calls the callback and then dismisses the sheet. onStart stretches
 * the dialog's sheet container to full height and posts bindBehavior. bindBehavior finds the
 * BottomSheetBehavior and, 200 ms later, sets the peek height to the view's measured height.
 */
package shipping

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.LoadingDialogHelper
import app.ui.binding.ActionSheetBinding
import app.ui.binding.ShippingMethodBinding
import app.ui2.PriceFormatter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.show
import by.kirich1409.viewbindingdelegate.viewBinding
import wallet.shipping.ShippingMethod

/**
 * selectedMethod is compared with each item's shippingMethod value to decide which row shows as
 * selected.
 */
class ShippingMethodSheet(
    private var shippingMethod: List<ShippingMethod>,
    private val selectedMethod: String?,
    onMethodSelected: ((ShippingMethod) -> Unit)?,
) : BottomSheetDialogFragment() {
    companion object Factory {
        fun create(
            shippingMethod: List<ShippingMethod>,
            selectedMethod: String?,
            callback: ((ShippingMethod) -> Unit)?,
        ): ShippingMethodSheet =
            ShippingMethodSheet(shippingMethod, selectedMethod, callback)
    }

    /**
     * The lambda built in onViewCreated reads this property at tap time rather than a copy taken
     * at creation.
     */
    var onMethodSelected: ((ShippingMethod) -> Unit)? = onMethodSelected
        private set

    /**
     * This is for the system's recreation, which keeps neither the methods nor the callback, so
     * onViewCreated closes such a sheet.
     */
    constructor() : this(emptyList(), null, null)

    /**
     * Bound to the view returned by onCreateView, so it can be used only while the fragment's view
     * exists.
     */
    private val binding by viewBinding(ShippingMethodBinding::bind)
    private val loadingDialog: androidx.appcompat.app.AlertDialog? by lazy {
        LoadingDialogHelper().createDialog(requireContext())
    }
    /**
     * Both stay null until onStart and the posted bindBehavior run; expandSheet and
     * updatePeekHeight use safe calls, so they do nothing before then.
     */
    private var behavior: BottomSheetBehavior<*>? = null
    private var sheetView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Wrapping the context applies R.style.BottomSheetDialog to the inflated layout without
        // changing the activity's theme.
        val modalInflater = inflater.cloneInContext(
            ContextThemeWrapper(activity, R.style.BottomSheetDialog),
        )
        return modalInflater.inflate(R.layout.shipping_method, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The Material dialog wraps the fragment view in a container with this id. Setting its
            // height to MATCH_PARENT lets the sheet fill the screen.
            sheetView = it.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            sheetView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        view?.let {
            // Posting delays the lookup until the view is attached, when view.parent is the sheet
            // container whose layout params hold the behavior.
            it.post {
                bindBehavior(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Non-null saved state means the system recreated the sheet through the no-argument
        // constructor, so the sheet closes at once. The binding below still runs on the empty
        // list.
        if (savedInstanceState != null) dismiss()
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter =
                ShippingMethodAdapter(shippingMethod, selectedMethod) { method ->
                    onMethodSelected?.invoke(method)
                    dismiss()
                }
            button.setOnClickListener {
                onCancelClick(it)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    private fun bindBehavior(view: View) {
        val parent = (view.parent as View)
        // The parent's layout params must be CoordinatorLayout params. A null behavior simply
        // leaves the field null.
        val params = (parent.layoutParams as CoordinatorLayout.LayoutParams)
        behavior = params.behavior as BottomSheetBehavior<*>?
        expandSheet()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun expandSheet() {
        sheetView?.apply {
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // The 200 ms wait lets the view be measured first; an earlier read could return a height
        // of 0.
        Handler().postDelayed({
            updatePeekHeight()
        }, 200)
    }

    private fun updatePeekHeight() {
        view?.let {
            // A peek height equal to the whole view's height makes the collapsed state show all of
            // the content.
            behavior?.setPeekHeight(it.measuredHeight)
        }
    }

    class ShippingMethodAdapter(
        private var items: List<ShippingMethod>,
        private val selectedMethod: String?,
        onMethodSelected: ((ShippingMethod) -> Unit)?,
    ) : RecyclerView.Adapter<ShippingMethodAdapter.ShippingMethodViewHolder>() {
        var onMethodSelected: ((ShippingMethod) -> Unit)? = onMethodSelected
            private set

        override fun onBindViewHolder(viewHolder: ShippingMethodViewHolder, position: Int) {
            // Relies on RecyclerView passing only positions below getItemCount.
            viewHolder.bind(items[position])
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup, viewType: Int
        ): ShippingMethodViewHolder {
            return ShippingMethodViewHolder(viewGroup)
        }

        override fun getItemCount(): Int = items.size

        inner class ShippingMethodViewHolder(
            parent: ViewGroup,
        ) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.action_sheet_item, parent, false)
        ) {
            private val binding = ActionSheetBinding.bind(itemView)
            /**
             * Captured once when the holder is created, so a row greyed out for an uncovered
             * method gets its original subtitle colours back when rebound to a covered one.
             */
            private val defaultSubtitleColors = binding.subtitleText.textColors

            fun bind(item: ShippingMethod) {
                val context = binding.root.context
                // Methods of type "internal" show a localized courier label instead of their own
                // name.
                binding.subtitleText.text = if (item.type == "internal") {
                    context.getString(R.string.internal_courier)
                } else {
                    item.name
                }
                // Uncovered rows get a fixed title, muted colours and a disabled, hidden button,
                // so no tap on them reaches the callback.
                if (item.distanceStatus == ShippingMethod.DistanceStatus.DistanceNotCovered) {
                    binding.titleText.setText(R.string.title_shipping_not_available)
                    binding.titleText.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.mono_500
                        )
                    )
                    binding.subtitleText.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.mono_700
                        )
                    )
                    binding.bSelect.isEnabled = false
                    binding.bSelect.hide()
                    binding.ivSelected.hide()
                } else {
                    // Builds the title as "time • price". Delivery types not matched below leave
                    // the time part empty.
                    val spannableBuilder = SpannableStringBuilder()

                    when (val time = item.deliveryTime) {
                        is ShippingMethod.ShippingDeliveryTime.InstantDelivery -> {
                            spannableBuilder.append(context.getString(R.string.instant_delivery))
                        }

                        is ShippingMethod.ShippingDeliveryTime.SameDayDelivery -> {
                            spannableBuilder.append(context.getString(R.string.same_day_delivery))
                        }

                        is ShippingMethod.ShippingDeliveryTime.DayRangeDelivery -> {
                            // For example, a DayRangeDelivery with minDay 2 and maxDay 4 fills
                            // both values into label_estimation_delivery.
                            spannableBuilder.append(
                                String.format(
                                    context.getString(R.string.label_estimation_delivery),
                                    time.minDay,
                                    time.maxDay
                                )
                            )
                        }

                        is ShippingMethod.ShippingDeliveryTime.ExactDayDelivery -> {
                            spannableBuilder.append(
                                String.format(
                                    context.getString(R.string.label_estimation_delivery_single),
                                    time.day
                                )
                            )
                        }

                        else -> {}
                    }

                    // The separator is added only after a written time, so a row with no time
                    // shows just the price.
                    if (spannableBuilder.isNotBlank()) {
                        spannableBuilder.append(" \u2022 ")
                    }

                    // The check uses price while the text shows effectivePrice. For example, a
                    // price of 0.0 shows the free label whatever effectivePrice holds.
                    spannableBuilder.append(
                        if (item.price > 0.0) {
                            PriceFormatter.formatPrice(item.effectivePrice)
                        } else {
                            context.getString(R.string.label_free)
                        }
                    )

                    binding.titleText.text = spannableBuilder
                    binding.titleText.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.mono_900
                        )
                    )
                    // Resets every colour, enabled state and visibility that the uncovered branch
                    // changes, because this holder may have last shown an uncovered row.
                    binding.subtitleText.setTextColor(defaultSubtitleColors)
                    binding.bSelect.isEnabled = true
                    // The current method's button keeps its space through invisible(). Its empty
                    // listener replaces any listener left from an earlier binding.
                    if (item.shippingMethod == selectedMethod) {
                        binding.bSelect.invisible()
                        binding.ivSelected.show()
                        binding.bSelect.setOnClickListener {}
                    } else {
                        binding.bSelect.show()
                        binding.ivSelected.hide()
                        binding.bSelect.setOnClickListener {
                            // Taps go to the adapter's callback; in the sheet that callback also
                            // dismisses the sheet.
                            onMethodSelected?.invoke(item)
                        }
                    }
                }
            }
        }
    }
}
