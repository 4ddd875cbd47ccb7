/*
 * Shows a card's subscription and opens a subscription detail dialog when the user changes it. The
 * parent view model's cardDetail flow, collected for the view lifecycle, feeds the layout. The
 * layout's listener opens the dialog for that card, and the dialog's callback calls
 * parentVm.refresh().
 */
package subscription

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseDetailFragment
import com.eldarel.wallet.common.widget.SubscriptionLayout
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import databinding.LayoutSubcriptionBinding
import app.datasource.flow.collectIn
import by.kirich1409.viewbindingdelegate.viewBinding
class CardSubscriptionFragment :
    BaseDetailFragment<CardSubscriptionFragment.CardSubscriptionViewModel>(R.layout.layout_subcription) {
    override val vm by viewModels<CardSubscriptionViewModel>()

    private val binding by viewBinding(LayoutSubcriptionBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutBinding = binding
        super.onViewCreated(view, savedInstanceState)
        // Each non-null card rebinds the layout and sets a new listener that captures that card,
        // so a null emission leaves the last shown card in place.
        parentVm.cardDetail.collectIn(viewLifecycleOwner.lifecycleScope) { card ->
            if (card == null) return@collectIn
            layoutBinding.layout.bindSubscription(view.context, card.cardSubscription)
            layoutBinding.layout.setListener(object : SubscriptionLayout.Listener {
                override fun onSubscriptionChanged() {
                    card.showSubscriptionDialog()
                }
            })
        }
    }

    private fun CardDetail.showSubscriptionDialog() {
        val dialog = SubscriptionDetailFragment
            .newInstance(this) {
                parentVm.refresh()
            }
        // The dialog goes on the parent's fragment manager with an empty tag.
        dialog.show(parentFragmentManager, "")
    }

    class CardSubscriptionViewModel : BaseDetailFragment.DetailVm()
}
