/*
 * Renders a stamp card made of a count line, a ten-cell grid of stamp slots, an expiry line and a
 * redeem button, all reporting back through one StampCardListener. setStamps rebuilds the grid
 * adapter from a possibly fractional stamp count. StampAdapter then picks each cell's look by
 * comparing the cell's 1-based position with that count. setExpiry rewrites the expiry line from a
 * Wallet.StampWallet and, for an expired non-batch expiry, resets the grid to zero stamps. The
 * redeemable flag is read at click time, so setRedeemAble affects grid clicks no matter when the
 * adapter was created.
 */
package app.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.GridSpacingItemDecoration
import app.ui2.PriceFormatter
import app.ui2.parseHtmlWithBullets
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.model.Wallet
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.setClickableSpan
import com.eldarel.wallet.utils.show
import kotlin.math.floor
import kotlin.math.roundToInt

class StampCardView : LinearLayout {
    private var redeemButton: TextView? = null
    private var stampsText: TextView? = null
    private var expiryText: TextView? = null
    private var nameText: TextView? = null

    private var stampsGrid: RecyclerView? = null

    private var listener: StampCardListener? = null

    /**
     * Defaults to true, so grid clicks reach onStampsComplete until setRedeemAble(false) is
     * called.
     */
    private var redeemable = true

    constructor(context: Context) : super(context) {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.layout_stamp_card, this)

        redeemButton = findViewById(R.id.redeem_text)
        stampsText = findViewById(R.id.txt_no_of_stamp)
        expiryText = findViewById(R.id.txt_expiry)
        nameText = findViewById(R.id.tvStamps)

        stampsGrid = findViewById(R.id.stamps_grid_view)

        // The click goes through onRedeemClicked, which does nothing while no listener is set.
        redeemButton!!.setOnClickListener { v: View -> onRedeemClicked(v) }
    }

    /**
     * Handles clicking the redeem button.
     */
    private fun onRedeemClicked(view: View) {
        if (listener != null) {
            listener!!.onRedeem()
        }
    }

    fun setExpiry(wallet: Wallet.StampWallet?) {
        if (expiryText != null) {
            // Each call starts by hiding the line and dropping its click listener. A null wallet,
            // a batch wallet without hasExpiry, or a null expiry therefore leaves the line hidden.
            expiryText!!.hide()
            expiryText!!.setOnClickListener(null)
        }
        if (wallet != null) {
            val expiryExpired = wallet.isExpired
            val expiry = wallet.expiry
            if (expiry is Wallet.Expiry.BatchExpiry) {
                val subWallet = wallet
                if (subWallet.hasExpiry) {
                    if (expiryText != null) {
                        expiryText!!.show()
                    }
                    // An empty date from getHasExpiry shows the fixed "none" string parsed as
                    // HTML.
                    if (TextUtils.isEmpty(expiry.getHasExpiry())) {
                        if (expiryText != null) {
                            expiryText!!.text = HtmlCompat.fromHtml(
                                context.resources.getString(R.string.stamp_expiry_date_none),
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                        }
                    } else {
                        // An expired batch formats only the date. Other batches insert
                        // formattedBalance and then the date, in that argument order.
                        val _expiryTxt = if (expiryExpired) {
                            val expireExpiredText =
                                context.resources.getString(R.string.label_balance_expired_bold_value)
                            String.format(
                                expireExpiredText,
                                expiry.getHasExpiry()
                            )
                        } else {
                            val expiryTextBatch =
                                context.resources.getString(R.string.label_balance_expired_on_with_bold_value)
                            String.format(
                                expiryTextBatch,
                                expiry.formattedBalance,
                                expiry.getHasExpiry()
                            )
                        }

                        if (expiryText != null) {
                            expiryText!!.text = _expiryTxt
                        }
                        // The formatted text is reparsed with parseHtmlWithBullets into a builder,
                        // and the result replaces the plain text just set.
                        val _moreExpiryText =
                            SpannableStringBuilder(parseHtmlWithBullets(_expiryTxt))
                        if (!expiryExpired) {
                            // Arguments evaluate left to right. The receiver appends ". ", the
                            // start is the length after that, and the end appends the see-details
                            // label and takes the new length, so the bold span covers exactly the
                            // label. For example, a 20-char text becomes 22 chars after ". ", and
                            // a 12-char label gives a span from 22 to 34.
                            _moreExpiryText.append(". ").setSpan(
                                StyleSpan(Typeface.BOLD),
                                _moreExpiryText.length,
                                (_moreExpiryText.append(context.getString(R.string.label_see_details))).length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        if (expiryText != null) {
                            // The see-details text becomes a clickable span that calls
                            // onExpiryClick with this wallet. LinkMovementMethod is what lets the
                            // TextView deliver those span clicks.
                            expiryText!!.text = _moreExpiryText.setClickableSpan(
                                expiryText!!.context.getString(R.string.label_see_details),
                                true,
                                false,
                                ContextCompat.getColor(
                                    expiryText!!.context, R.color.seagull
                                )
                            ) { listener?.onExpiryClick(wallet) }
                            expiryText!!.movementMethod =
                                LinkMovementMethod.getInstance()
                        }
                    }
                }
            } else if (expiry != null) {
                // For a non-batch expiry, an expired wallet uses the expired string in red_orange
                // and any other wallet uses the date string in middle_blue. Both are formatted
                // with the date from getHasExpiry.
                if (expiryText != null) {
                    expiryText!!.show()
                    val expiryDateText = expiryText!!.context.resources
                        .getString(
                            if (expiryExpired) R.string.expiry_expired_text
                            else R.string.stamp_expiry_date
                        )
                    val expiryTxt = String.format(expiryDateText, expiry.getHasExpiry())
                    expiryText!!.text = expiryTxt
                    expiryText!!.setTextColor(
                        ContextCompat.getColor(
                            expiryText!!.context,
                            if (expiryExpired) R.color.red_orange else R.color.middle_blue
                        )
                    )
                }

                // An expired non-batch card is redrawn as having no stamps.
                if (expiryExpired) setStamps(0.0)
            }
        }
    }

    /**
     * Sets the listener for this.
     *
     * @param onAction Return back events from this.
     */
    fun setOnAction(onAction: StampCardListener) {
        listener = onAction
    }

    fun setRedeemAble(isRedeemAble: Boolean) {
        // Stored for the grid's click callback. When false, the button is hidden rather than
        // disabled.
        redeemable = isRedeemAble
        if (redeemButton != null)
            redeemButton!!.visibility =
                if (isRedeemAble) View.VISIBLE else View.GONE
    }

    /**
     * Sets how many stamps to show on this.
     *
     * @param stamps Number of stamps.
     */
    fun setStamps(stamps: Double) {
        if (stampsText != null) {
            val stampText = context.getString(R.string.label_you_have_stamps)
            // The count goes through PriceFormatter before it is inserted into the HTML label.
            val stampsHtml = String.format(stampText, PriceFormatter.formatPrice(stamps))
            stampsText!!.text = HtmlCompat.fromHtml(
                stampsHtml,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        }

        if (stampsGrid != null) {
            // A new layout manager and adapter are built on every call, so the grid reflects only
            // the latest count.
            stampsGrid!!.layoutManager = GridLayoutManager(stampsGrid!!.context, COL_SIZE)
            // Every cell click ends here, and onStampsComplete is sent only if redeemable is true
            // at that moment.
            stampsGrid!!.adapter = StampAdapter(stampsGrid!!.context, stamps) {
                if (redeemable) {
                    listener?.onStampsComplete()
                }
            }

            // Add spacing between grid items
            val spacing = stampsGrid!!.context.resources.getDimensionPixelSize(R.dimen.spacing_small)
            // The range is fixed when the loop starts, and removing index 0 that many times clears
            // all earlier decorations. This keeps spacing from stacking across repeated setStamps
            // calls.
            for (id in 0 until stampsGrid!!.itemDecorationCount) {
                stampsGrid!!.removeItemDecorationAt(0)
            }
            stampsGrid!!.addItemDecoration(
                GridSpacingItemDecoration(
                    COL_SIZE,
                    spacing,
                    false,
                    false,
                    true
                )
            )
        }
    }

    fun setTextName(string: String?) {
        nameText!!.text = string
    }

    /**
     * Return events from this.
     */
    interface StampCardListener {
        /**
         * Called when the user has requested a redemption.
         */
        fun onRedeem()

        /**
         * Called when a stamp is clicked while the card is redeemable.
         */
        fun onStampsComplete()
        /**
         * Invoked from the see-details span of a batch expiry, with the wallet that was passed to
         * setExpiry.
         */
        fun onExpiryClick(expiry: Wallet.StampWallet)
    }

    /**
     * Adapter to show stamps on the grid.
     */
    internal inner class StampAdapter(
        private val context: Context?,
        private val stamps: Double,
        val onItemClick: () -> Unit)
        : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Cells are compared by their 1-based position. With 3.5 stamps, positions 1 to 3 are
         * collected and positions 4 onward are empty. With 10 stamps all ten are collected, and
         * with 14 the tenth cell becomes the overflow cell. A fraction never fills the next cell,
         * because a position above the count is empty.
         */
        override fun getItemViewType(position: Int): Int {
            val pos = position + 1

            return when {
                // An empty slot.
                pos > stamps -> 0

                // Fixed position on a full card.
                pos == itemCount && stamps > itemCount -> 2

                // Collected stamp.
                else -> 1
            }
        }

        /**
         * Type 1 inflates the collected-stamp layout and type 2 the overflow layout. Anything
         * else, which is type 0, gets the numbered empty slot.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                1 -> { // Collected stamp.
                    val v = LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_stamp_clickable, parent, false)

                    ClickableViewHolder(v)
                }
                2 -> { // Fixed position on a full card.
                    val v = LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_stamps_clickable, parent, false)

                    OverflowViewHolder(v)
                }
                else -> {
                    val v = LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_stamp, parent, false)

                    StampViewHolder(v)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Nothing is bound when the adapter has no context, and collected cells have nothing
            // to bind.
            if (context == null)
                return
            when (holder) {
                is OverflowViewHolder -> {
                    // Stamps beyond the nine numbered slots, capped at 99.
                    val remaining = floor(stamps - 9).roundToInt()
                    // The overflow count is floor(stamps - 9). For example, 14 shows +5, 10.5
                    // shows +1, and 150 gives 141, which is capped to +99.
                    val count = if (remaining > 99) 99 else remaining
                    holder.countText.text = String.format(
                        "+%d",
                        count
                    )
                }
                is StampViewHolder -> {
                    // Empty slots show their 1-based number, so position 6 shows 7.
                    holder.stampText.text = (position + 1).toString()
                }
            }
        }

        override fun getItemCount(): Int {
            // Always ten cells, which makes two rows of COL_SIZE whatever the stamp count.
            return 10
        }

        /**
         * Holds clickable stamp items.
         */
        internal inner class ClickableViewHolder(v: View) : RecyclerView.ViewHolder(v),
            View.OnClickListener {
            init {
                v.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                onItemClick()
            }
        }

        /**
         * Holds stamps on the grid.
         */
        internal inner class StampViewHolder(v: View) : RecyclerView.ViewHolder(v),
            View.OnClickListener {
            /**
             * Backs view type 0, the empty numbered slots, and tvStamps holds the slot number.
             */
            val stampText: TextView = v.findViewById(R.id.tvStamps)

            init {
                // Empty slots are clickable too, so a click on any cell reaches onItemClick.
                v.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                onItemClick()
            }
        }

        /**
         * Holds an extra count where stamp progress would be.
         */
        internal inner class OverflowViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
            /**
             * Backs view type 2, the tenth cell when stamps exceed ten, and tvStamps shows the
             * +count.
             */
            val countText: TextView = v.findViewById(R.id.tvStamps)

            init {
                v.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                onItemClick()
            }
        }
    }

    companion object {
        /**
         * Grid width in columns, which gives two rows for the ten items. The same value is passed
         * to the spacing decoration.
         */
        private const val COL_SIZE = 5
    }
}
