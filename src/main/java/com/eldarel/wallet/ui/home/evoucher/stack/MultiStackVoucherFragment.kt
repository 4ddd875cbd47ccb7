/*
 * Shows a card's vouchers in a pull-to-refresh list and opens a stack screen or a detail screen
 * when a row is tapped. Results reach the list from stackViewModel.vouchers as RequestState
 * values, and each Success replaces the adapter's whole list. A flag in the activity-scoped
 * VoucherViewModel makes this list reload and is then cleared, so other screens in the same
 * activity can ask for a refresh. Each row's texts, colours, status label and quantity ribbon come
 * from the voucher's state in VoucherViewHolder.bind.
 */
package com.eldarel.wallet.ui.home.evoucher.stack

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentMultiStackEvoucherListBinding
import app.ui.binding2.RibbonItemBinding
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Voucher
import com.eldarel.wallet.ui.home.evoucher.VoucherDetailFragment
import com.eldarel.wallet.ui.home.evoucher.VoucherViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.setGrayscale
import com.eldarel.wallet.utils.show
import decoration.SpacingItemDecoration
import app.ui2.AnalyticsTracker
import app.ui2.dpToPxInt
import app.ui2.toDateSimpleFormat
import app.wallet.model2.RequestState
import by.kirich1409.viewbindingdelegate.viewBinding
class MultiStackVoucherFragment : MultiStackVoucherFragmentBase(R.layout.fragment_multi_stack_evoucher_list) {

  companion object {
    /**
     * The card id is always stored. The mid and paid name are stored only when not blank, so a
     * blank value reads back as null in onViewCreated.
     */
    fun newArguments(cardId: String, cardMId: String?, cardPaidName: String?): Bundle {
      val args = Bundle()
      args.putString("card-id", cardId)
      if (!cardMId.isNullOrBlank()) {
        args.putString("arg-card-mid", cardMId)
      }
      if (!cardPaidName.isNullOrBlank()) {
        args.putString("arg-card-paid-name", cardPaidName)
      }
      return args
    }
  }

  /**
   * Scoped to this fragment, so it lives as long as this screen's back stack entry.
   */
  private val stackViewModel: MultiStackVoucherViewModel by viewModels()
  /**
   * Scoped to the activity, so every fragment in that activity that uses it shares this instance
   * and its multiStackLiveData flag.
   */
  private val evoucherViewModel: VoucherViewModel by viewModels({ requireActivity() })
  private val binding by viewBinding(FragmentMultiStackEvoucherListBinding::bind)

  override fun onStart() {
    super.onStart()

    // Runs on every onStart, so coming back to this screen from a detail screen logs the view
    // again.
    AnalyticsTracker.getInstanceLazy().logViewEvent("My Vouchers")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // If the activity is not an AppCompatActivity or the layout has no toolbar views, the matching
    // steps are skipped through the safe calls.
    val activity = activity as? AppCompatActivity
    val toolbar: Toolbar? = view.findViewById(R.id.mainToolbar)
    val toolbarTitle: TextView? = view.findViewById(R.id.mainToolbarTitle)

    activity?.setSupportActionBar(toolbar)
    activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    toolbar?.apply {
      setNavigationIcon(R.drawable.ic_back)
      setNavigationOnClickListener { activity?.onBackPressed() }
    }
    toolbarTitle?.apply {
      text = getString(R.string.all_voucher)
    }

    val cardMid = arguments?.getString("arg-card-mid")
    val cardPaidName = arguments?.getString("arg-card-paid-name")

    // A null e-gift total counts as 1. For example, a total of 3 opens the stack screen for that
    // master id, status and archived flag, while 1 or null opens the single voucher detail.
    val voucherAdapter = VoucherAdapter(cardMid, cardPaidName) { voucher ->
      val quantity = voucher.getTotalEgift() ?: 1
      if (quantity > 1) {
        navigate(
          R.id.action_multiStackVoucherFragment_to_stackVoucherFragment,
          StackVoucherFragment.createArgs(
            stackViewModel.cardId,
            voucher.getMasterId(),
            voucher.getStatus(),
            voucher.isArchived(),
          ),
        )
      } else {
        navigate(
          R.id.action_multiStackVoucherFragment_to_voucherDetailFragment,
          VoucherDetailFragment.newArguments(voucher),
        )
      }
    }

    binding.listView.adapter = voucherAdapter
    binding.listView.layoutManager = LinearLayoutManager(requireContext())
    // Adds 16dp of spacing between items, converted to pixels.
    binding.listView.addItemDecoration(SpacingItemDecoration(true, 16.dpToPxInt()))

    // Only asks for a reload here; the spinner is turned off by the observer once a Success or
    // Error arrives.
    binding.refreshLayout.setOnRefreshListener {
      stackViewModel.refresh()
    }

    observeViewModels()
  }

  private fun observeViewModels() {
    stackViewModel.vouchers.observe(viewLifecycleOwner) {
      // On Loading, the spinner shows and the empty state hides. On Success, the list is replaced
      // and the empty state shows only for an empty list. On Error, only the spinner stops, so the
      // previous rows and empty-state visibility stay as they were.
      if (it is RequestState.Loading) {
        binding.refreshLayout.isRefreshing = true
        binding.lytEmptyState.hide()
      } else if (it is RequestState.Success) {
        binding.refreshLayout.isRefreshing = false
        // The adapter is set in onViewCreated before this observer is registered, so the cast
        // finds it.
        val adapter = binding.listView.adapter as? VoucherAdapter
        adapter?.submitVouchers(it.data)
        if (it.data.isEmpty()) {
          binding.lytEmptyState.show()
        } else {
          binding.lytEmptyState.hide()
        }
      } else if (it is RequestState.Error) {
        binding.refreshLayout.isRefreshing = false
      }
    }

    evoucherViewModel.multiStackLiveData.observe(viewLifecycleOwner) {
      // Resetting the flag right after reloading stops a later delivery of the same true value
      // from reloading again. This matters because LiveData replays its latest value to a new
      // observer when the view is recreated.
      if (it) {
        stackViewModel.refresh()
        evoucherViewModel.updateState(multiStack = false)
      }
    }
  }

  /**
   * Keeps the full list with no diffing. The click callback is passed in so the fragment decides
   * where navigation goes.
   */
  inner class VoucherAdapter(
    private val cardMid: String?,
    private val cardPaidName: String?,
    val onClick: (Voucher) -> Unit,
  ) : RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder>() {
    private var vouchers: List<Voucher> = emptyList()

    fun submitVouchers(vouchers: List<Voucher>) {
      this.vouchers = vouchers
      // Rebinds every visible row, because the new list is not compared with the old one.
      notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
      return VoucherViewHolder(parent)
    }

    override fun getItemCount(): Int {
      return vouchers.size
    }

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
      holder.bind(vouchers[position], cardMid, cardPaidName)
    }

    inner class VoucherViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
      RibbonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
    ) {
      /**
       * Binds to the itemView that the constructor already inflated rather than inflating a second
       * time.
       */
      private val binding = RibbonItemBinding.bind(itemView)

      private fun onItemClick(adapter: VoucherAdapter, voucher: Voucher, view: View) {
        adapter.onClick(voucher)
      }

      fun bind(voucher: Voucher, cardMid: String?, cardPaidName: String?) {
        binding.apply {
          detailText.text = voucher.getName()

          // The card's paid name replaces the merchant name only for that card's own merchant. For
          // example, cardMid "M1" with paid name "Gold" shows "Gold" for a voucher whose merchant
          // mid is "M1", and the merchant name for any other voucher.
          titleText.text = if (voucher.getMerchantMId() == cardMid && !cardPaidName.isNullOrBlank()) {
            cardPaidName
          } else {
            voucher.getMerchantName()
          }

          // Holders are recycled, so every bind resets each view it touches. This includes these
          // hidden views, the subtitle, the status label and all colours in applyDimmedStyle.
          tvMinTransaction.hide()
          val useButton = binding.tvStatusVoucher
          if (voucher.isUsed) {
            val text = itemView.context.getString(R.string.label_used_on)
            // Formatting with an empty argument leaves only the label text, so the date can be
            // appended after it as its own bold span.
            val dynamictext = String.format(text, "")
            // The date part is shown in bold
            val boldFormat = SpannableStringBuilder().apply {
              append(dynamictext)
              // The start index is taken after the label so the bold span covers only the date.
              // For a 10-character label and an 11-character date, the span is 10 to 21. A null
              // used date gives an empty span.
              val start = length
              append(voucher.getUsedAt()?.toDateSimpleFormat() ?: "")
              setSpan(
                StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
              )
            }
            subtitleText.text = SpannedString(boldFormat)
          } else {
            if (!voucher.getExpiredAt().isNullOrBlank()) {
              val text = itemView.context.getString(R.string.expired_on)
              // Adds a space between the label and the bold date that follows.
              val dynamictext = "$text "
              val boldFormat = SpannableStringBuilder().apply {
                append(dynamictext)
                val start = length
                append(voucher.getExpiredAt()?.toDateSimpleFormat())
                setSpan(
                  StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
              }
              subtitleText.text = SpannedString(boldFormat)
            } else {
              subtitleText.text = itemView.context.getString(R.string.voucher_no_expiry)
            }
          }

          ivImage.loadUrl(voucher.getImageUrl(), false, R.drawable.ic_place_holder_coupon)
          // Used vouchers are dimmed with a "used" label. Active vouchers that have not expired
          // keep normal colours with the label made invisible. All others are dimmed, and the
          // label picks expired first, then pending for suspended, then active. For example, a
          // voucher that is both expired and suspended shows expired.
          if (voucher.isUsed) {
            applyDimmedStyle(true)

            useButton.show()
            useButton.text = itemView.context.resources.getString(R.string.voucher_label_used)
            useButton.setBackgroundDrawable(
              ContextCompat.getDrawable(itemView.context, R.drawable.bg_btn_voucher_status_used),
            )
          } else if (voucher.isActive() && !voucher.isExpired()) {
            applyDimmedStyle(false)
            useButton.invisible()
          } else {
            applyDimmedStyle(true)
            useButton.show()

            if (voucher.isExpired()) {
              useButton.setText(R.string.voucher_label_expired)
              useButton.setBackgroundDrawable(
                ContextCompat.getDrawable(itemView.context, R.drawable.bg_btn_voucher_status_expired),
              )
            } else if (voucher.isSuspended()) {
              useButton.setText(R.string.voucher_label_pending)
              useButton.setBackgroundDrawable(
                ContextCompat.getDrawable(itemView.context, R.drawable.bg_btn_voucher_status_pending),
              )
            } else {
              useButton.setText(R.string.voucher_label_active)
              useButton.setBackgroundDrawable(
                ContextCompat.getDrawable(itemView.context, R.drawable.bg_btn_voucher_status_active),
              )
            }
          }

          // Uses the same null-as-1 rule as the click handler, so a ribbon such as "x3" appears
          // exactly on the rows that open the stack screen.
          val quantity = voucher.getTotalEgift() ?: 1
          if (quantity > 1) {
            ribText.setText("x$quantity")
            ribText.show()
          } else {
            ribText.hide()
          }

          // These views are never used in this list, so they are hidden on every bind.
          bOptionVoucher.hide()
          ivSelected.hide()

          // The listener is set again on each bind so it captures the voucher now in this holder,
          // not one from an earlier position.
          root.setOnClickListener { view ->
            onItemClick(adapter = this@VoucherAdapter, voucher, view)
          }
        }
      }

      /**
       * Both branches set the image grayscale, all three text colours and both ribbon colours, so
       * a recycled row never keeps the previous voucher's look. The dimmed style uses one ink
       * colour and a flat ribbon, while the normal style uses primary text and the theme colour.
       */
      private fun applyDimmedStyle(isDimmed: Boolean) {
        val context = binding.root.context
        if (isDimmed) {
          val textColor =
            ContextCompat.getColor(context, R.color.app_text_ink)

          binding.ivImage.setGrayscale(true)

          binding.detailText.setTextColor(textColor)
          binding.titleText.setTextColor(textColor)
          binding.subtitleText.setTextColor(textColor)

          val dividerColor = ContextCompat.getColor(context, R.color.app_flat_env)

          binding.ribText.startColor = dividerColor
          binding.ribText.endColor = dividerColor
        } else {
          val darkTextColor =
            ContextCompat.getColor(context, R.color.app_primary_text)
          val textColor =
            ContextCompat.getColor(context, R.color.app_text_ink)

          binding.ivImage.setGrayscale(false)

          binding.detailText.setTextColor(darkTextColor)
          binding.titleText.setTextColor(darkTextColor)
          binding.subtitleText.setTextColor(textColor)

          binding.ribText.startColor =
            ContextCompat.getColor(context, R.color.theme_primary_color)
          binding.ribText.endColor =
            ContextCompat.getColor(context, R.color.theme_primary_color)
        }
      }
    }
  }
}
