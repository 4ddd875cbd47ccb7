package ui

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.flow.Flow

/**
 * One button of a card's menu. The tap runs onClick with the button's view and the fragment that
 * shows it. isNew marks a feature the member has not opened yet: it pulses and wears a "new" badge.
 */
class ButtonItem(
    val enabled: Boolean = true,
    val analyticButtonId: String? = null,
    val title: String?,
    var badge: Flow<String?>? = null,
    val drawableIcon: Uri?,
    val type: CardDetail.Menu.Type? = null,
    val onClick: (View, Fragment) -> Unit,
) {
    var isNew: Boolean? = null
}
