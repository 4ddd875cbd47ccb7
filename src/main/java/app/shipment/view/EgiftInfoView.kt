/*
 * Shows one e-gift's brand image, title and code list inside a card, inflating its layout into
 * itself when created. setVoucherInfo fills the card and builds an EgiftDetailAdapter for the
 * codes. The adapter's listener either copies a code to the clipboard and shows a toast, or opens
 * a link in an outside app.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.CardRecyclerBinding
import app.ui2.copyToClipboard
import app.wallet.model2.TransactionDetail
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.openExternalUrl
import com.eldarel.wallet.utils.showToast

class EgiftInfoView(context: Context): LinearLayout(context) {
    private val binding = CardRecyclerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null egift leaves the card untouched; a null codes list sets only the image and title and
     * attaches no adapter to the list.
     */
    fun setVoucherInfo(egift: TransactionDetail.Egift?) {
        binding.apply {
            egift?.let { egift ->
                imgBrand.loadUrl(egift.imageUrl)
                titleText.text = egift.title
                egift.codes?.let { codes ->
                    val detailAdapter = EgiftDetailAdapter(
                        context, egift, codes
                    ).apply {
                        listener = object: EgiftDetailAdapter.EgiftDetailListener {
                            override fun onCodeCopy(data: String) {
                                copyToClipboard(data, this@EgiftInfoView.context)
                                showToast(this@EgiftInfoView.context, R.string.clipboard_hint)
                            }

                            override fun onLinkClick(link: String) {
                                this@EgiftInfoView.context.openExternalUrl(link)
                            }
                        }
                    }
                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(context)
                        // Nested scrolling is off, so the list moves with its enclosing scroll
                        // container rather than scrolling on its own.
                        isNestedScrollingEnabled = false
                        adapter = detailAdapter
                    }
                }
            }
        }
    }
}
