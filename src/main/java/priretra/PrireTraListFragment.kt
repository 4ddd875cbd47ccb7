/*
 * Shows the open-membership items for one category in a RecyclerView and reacts to taps on them.
 * The category id comes from arguments written by newInstance. setupList builds the adapter, asks
 * the activity-scoped PrireTraViewModel for the list state and hands every state to a
 * ListStateBinder. Item and call-to-action taps both go through observeMembership, which shows a
 * loader and navigates according to the event returned. Location permission and settings results
 * come back here with codes 1 and 2 set by ListStateBinder, and both paths hide the error panel
 * and call clearKeywords.
 */
package priretra

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.membership.PrireTraCategory
import app.model.PrireTra
import app.ui2.showNetworkStateForFragment
import app.wallet.model2.RequestState
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.eldarel.wallet.ui.membership.MembershipListAdapter
import com.eldarel.wallet.ui.membership.PrireTraViewModel
import com.eldarel.wallet.ui.membership.detail.PrireTraDetailFragment
import com.eldarel.wallet.utils.hide
import databinding.FragmentListOpenMembershipBinding
import pub.devrel.easypermissions.EasyPermissions
import by.kirich1409.viewbindingdelegate.viewBinding
class PrireTraListFragment : BaseFragment(R.layout.fragment_list_open_membership) {

    private val binding by viewBinding(FragmentListOpenMembershipBinding::bind)

    /**
     * A missing key falls back to an empty string, but requireArguments throws if no arguments
     * bundle was set at all, so instances need to come from newInstance.
     */
    private val categoryId by lazy { requireArguments().getString(ARGS_CATEGORY_ID, "") }

    /**
     * The view model is shared with the host activity, so the host must be an
     * PrireTraActivity; any other host throws ClassCastException here.
     */
    val viewModel: PrireTraViewModel by viewModels(
        ownerProducer = { requireActivity() as PrireTraActivity }
    )

    /**
     * isCtaClick only matters for the ShowDetail event: when it is set and the item is not
     * registered, the detail screen is opened straight onto the form.
     */
    private fun observeMembership(prireTra: PrireTra, isCtaClick: Boolean) {
        viewModel.getMembershipDetail(prireTra, isCtaClick) { requestState ->
            when (requestState) {
                is RequestState.Loading -> loader?.show()

                is RequestState.Success -> {
                    loader?.dismiss()
                    // Only the two event kinds handled below lead to navigation; any other event
                    // just leaves the loader dismissed.
                    when (val event = requestState.data) {
                        is PrireTraViewModel.MembershipEvent.ShowDetail -> {
                            // registered is nullable, and null and false both count as not
                            // registered. A CTA tap on either gives toForm = true, while
                            // registered = true or a plain item tap gives false.
                            val shouldRegister =
                                isCtaClick && (prireTra.registered != true)
                            navigate(
                                R.id.flProjectFragmentContainer,
                                PrireTraDetailFragment.newArguments(
                                    prireTraId = event.prireTra.id,
                                    toForm = shouldRegister,
                                )
                            )
                        }
                        is PrireTraViewModel.MembershipEvent.ShowCardNumber -> {
                            // A card-number event navigates by action id to the card detail
                            // screen, passing the card number and wallet id.
                            navigate(
                                R.id.action_open_membership_to_card_detail,
                                CardDetailActivity.createArguments(
                                    cardNumber = event.number,
                                    walletId = event.walletId
                                )
                            )
                        }
                    }
                }
                is RequestState.Error -> {
                    loader?.dismiss()
                    // Errors from the detail request go through showNetworkStateForFragment,
                    // whereas list errors are shown by ListStateBinder in the error panel.
                    showNetworkStateForFragment(requestState.error)
                }
                else -> {
                    // Any other request state also dismisses the loader, so it cannot stay on
                    // screen after Loading.
                    loader?.dismiss()
                }
            }
        }
    }

    companion object {
        private const val ARGS_CATEGORY_ID = "args-category-id"

        /**
         * Stores only the category id, which is read lazily into categoryId the first time
         * setupList runs.
         */
        fun newInstance(prireTraCategory: PrireTraCategory): PrireTraListFragment {
            return PrireTraListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_CATEGORY_ID, prireTraCategory.id)
                }
            }
        }
    }

    /**
     * Both click callbacks funnel into observeMembership and differ only in isCtaClick; the second
     * argument of ctaClick is ignored.
     */
    private fun setupList() {
        val adapter = MembershipListAdapter(
            categoryId = categoryId,
            itemClick = { prireTra ->
                observeMembership(prireTra, isCtaClick = false)
            },
            ctaClick = { prireTra, _ ->
                observeMembership(prireTra, isCtaClick = true)
            }
        )

        binding.rvPrireTra.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            this.adapter = adapter
        }

        // The state is observed with viewLifecycleOwner, so updates stop when the view is
        // destroyed and a new view gets its own observer and binder.
        val listState = viewModel.getPrireTraList(categoryId)
        val binder = ListStateBinder(binding, this, adapter)
        listState.observe(viewLifecycleOwner) { state ->
            binder.onStateChanged(state)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bind the views before the base class sets them up
        binding
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 2 is the location-settings launch from ListStateBinder. The result code is not
        // checked, so returning from settings in any way hides the error panel and calls
        // clearKeywords.
        if (requestCode == 2) {
            // Location settings activity returned; retry to re-evaluate
            binding.lytErrorRequest.hide()
            viewModel.clearKeywords()
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The results are handed to EasyPermissions with inline callbacks. Only a grant for code
        // 1, the request made from the empty-state button, acts, doing the same as a return from
        // settings; denials and the raw result callback do nothing.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            object : EasyPermissions.PermissionCallbacks {
                override fun onPermissionsGranted(code: Int, perms: MutableList<String>) {
                    if (code == 1) {
                        binding.lytErrorRequest.hide()
                        viewModel.clearKeywords()
                    }
                }

                override fun onPermissionsDenied(code: Int, perms: MutableList<String>) {
                }

                override fun onRequestPermissionsResult(code: Int, perms: Array<out String>, results: IntArray) {
                }
            }
        )
    }

}
