/*
 * Adds a two-entry popup of archive actions to the selectable wallet list adapter. A chosen entry
 * is passed to the constructor's itemClick callback as REMOVE or UNHIDE together with the row's
 * item.
 */
package com.eldarel.wallet.ui.home.archive

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import app.carddetail.WalletItem
import com.eldarel.wallet.R
import ui.wallet.list.SelectableItemAdapter
import ui.wallet.list.SelectableItemAdapter.ClickAction

class ArchiveItemAdapter<X : WalletItem>(
    isOnSelectionMode: () -> Boolean,
    itemClick: (X, ClickAction) -> Unit
) : SelectableItemAdapter<X>(isOnSelectionMode, itemClick) {

    /**
     * The suppression covers MenuBuilder and MenuPopupHelper, which the AppCompat library marks as
     * restricted.
     */
    @SuppressLint("RestrictedApi")
    override fun showOptionMenu(v: View, data: X) {
        val popupMenu = PopupMenu(v.context, v)
        popupMenu.menu.add(R.string.archive_menu_delete)
        popupMenu.menu.add(R.string.archive_menu_unhide)
        // Items are matched by comparing their title to the resolved string, so both menu strings
        // must differ or the first branch wins.
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.title) {
                v.context.getString(R.string.archive_menu_delete) -> {
                    itemClick.invoke(data, ClickAction.REMOVE)
                }
                v.context.getString(R.string.archive_menu_unhide) -> {
                    itemClick.invoke(data, ClickAction.UNHIDE)
                }
            }
            // Returning false reports the click as unhandled to the popup.
            false
        }
        // The popup is shown through MenuPopupHelper on the menu built above, not through
        // popupMenu.show().
        MenuPopupHelper(v.context, popupMenu.menu as MenuBuilder, v).show()
    }
}
