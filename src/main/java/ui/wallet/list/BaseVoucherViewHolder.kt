/*
 * Base row for wallet vouchers: bind stores the item, passes a null one to the subclass's
 * showPlaceholder, and otherwise makes getItemView VISIBLE only in select mode and INVISIBLE
 * otherwise.
 */
package ui.wallet.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.carddetail.WalletItem

abstract class BaseVoucherViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    private var item: WalletItem? = null

    open fun bind(data: WalletItem?, selectMode: Boolean) {
        item = data

        if (data == null) {
            showPlaceholder()
            return
        }

        getItemView()?.visibility = if (selectMode) View.VISIBLE else View.INVISIBLE
    }

    abstract fun getItemView(): View?
    abstract fun showPlaceholder()

    enum class ClickAction {
        OPEN,
        SHOW_OPTION
    }
}
