/*
 * Shows an e-gift voucher card with the brand image, title and a code count, plus a list of
 * voucher codes. setVoucherInfo and bindVoucherCodes fill separate parts of the same inflated
 * binding and can be called in either order. Tapping a code copies it to the clipboard and shows a
 * confirmation toast.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.EgiftViewBinding
import app.ui2.copyToClipboard
import app.wallet.model2.TransactionDetail
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.showToast

class EgiftVoucherView(context: Context): LinearLayout(context) {
    private val binding = EgiftViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {

    }

    /**
     * Returns the configured RecyclerView through let and apply, or null when items is null; in
     * that case the list keeps whatever adapter it already had.
     */
    fun bindVoucherCodes(items: List<TransactionDetail.Egift.Code>?): RecyclerView? {
        return items?.let { itemList ->
            val voucherAdapter = VoucherCodeAdapter(context, itemList).apply {
                listener = object: VoucherCodeAdapter.VoucherCodeListener {
                    override fun onCodeSelected(data: String) {
                        copyToClipboard(data, this@EgiftVoucherView.context)
                        showToast(
                            this@EgiftVoucherView.context, R.string.clipboard_hint
                        )
                    }
                }
            }
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                isNestedScrollingEnabled = false
                adapter = voucherAdapter
            }
        }
    }

    fun setVoucherInfo(egift: TransactionDetail.Egift?) {
        binding.apply {
            egift?.let { egift ->
                imgBrand.loadUrl(egift.imageUrl)
                titleText.text = egift.title
                // The count label is visible only when at least one code exists, so both an empty
                // list and a null list hide it.
                countText.visibility = if (egift.codes?.isNotEmpty() == true) View.VISIBLE else View.GONE
                // The text is set even when the label is hidden; a null codes list formats as
                // quantity 1, and an empty list formats as 0.
                countText.text = countText.context.getString(
                    R.string.label_qty, egift.codes?.size ?: 1
                )
            }
        }
    }
}
