/*
 * Shows a card's perks in a two-column grid, using a view model built from the parent detail view
 * model's repository. onViewCreated sets up the adapter and list, then collects three view model
 * flows on the view lifecycle to fill the grid and show or hide the perk section, the "see all"
 * button and the footer text. Tapping a perk opens PerkDetailActivity for a result with request
 * code 1, and an OK result with that code makes the parent view model refresh. The "see all"
 * button navigates to a separate screen.
 */
package com.eldarel.wallet.ui.home.detail.perk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.datasource.flow.collectIn
import app.ui.perk.PerkAdapter
import app.ui2.dpToPxInt
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseDetailFragment
import app.ui.binding2.LayoutPerkBinding
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import decoration.GridSpacingItemDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
class CardPerkFragment : BaseDetailFragment<CardPerkViewModel>(R.layout.layout_perk) {
    private val binding by viewBinding(LayoutPerkBinding::bind)

    /**
     * The factory reads parentVm.cardDetailRepo, so parentVm must be usable whenever vm is first
     * accessed. The unchecked cast holds because this delegate only ever asks for
     * CardPerkViewModel.
     */
    override val vm: CardPerkViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>) =
                CardPerkViewModel(
                    parentVm.cardDetailRepo,
                ) as T
        }
    }

    private fun onSeeAllClick(view: View) {
        navigate(R.id.action_cardDetailFragment_to_homeCardTabPerkSeeAllFragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Code 1 matches the request code passed to startActivityForResult below. Cancelled
            // results and other codes do not trigger a refresh.
            if (requestCode == 1) {
                parentVm.refresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is taken once, before super, and captured by the collectors below
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)
        val adapter = PerkAdapter(
            onItemClick = { perk, levelInfo ->
                parentVm.cardDetail.value?.id?.let { cardId ->
                    startActivityForResult(
                        Intent(requireContext(), PerkDetailActivity::class.java).apply {
                            putExtras(
                                PerkDetailActivity.buildArguments(
                                    perkId = perk.id,
                                    cardId = cardId,
                                    level = levelInfo,
                                )
                            )
                        },
                        1,
                    )
                }
            },
        )
        binding.let { binding ->
            binding.rvPerks.layoutManager = GridLayoutManager(context, 2)
            // The span count of 2 matches the GridLayoutManager's two columns, and 6 dp is
            // converted to pixels for the spacing.
            binding.rvPerks.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    dpToPxInt(6),
                    false,
                    false,
                    false,
                )
            )
            binding.rvPerks.adapter = adapter
            binding.bSeeAll.setOnClickListener(::onSeeAllClick)
        }

        // These collectors run on the view lifecycle scope, so they stop with the view and never
        // touch the captured binding afterwards. A null value leaves the views unchanged, and an
        // empty list hides the whole perk section.
        vm.perkLevel.collectIn(viewLifecycleOwner.lifecycleScope) { levelPerks ->
            if (levelPerks == null) return@collectIn
            val (perks, levelInfo) = levelPerks
            if (perks.isNotEmpty()) {
                adapter.setLevelInfo(levelInfo)
                adapter.setPerks(perks)
                binding.llPerks.show()
            } else {
                binding.llPerks.hide()
            }
        }
        vm.hasManyPerks.collectIn(viewLifecycleOwner.lifecycleScope) { isHas ->
            if (isHas) {
                binding.bSeeAll.show()
            } else {
                binding.bSeeAll.hide()
            }
        }
        // A null or blank name keeps whatever footer text the layout already has.
        vm.privilegeName.collectIn(viewLifecycleOwner.lifecycleScope) { privilegeName ->
            if (!privilegeName.isNullOrBlank()) {
                binding.tvFooter.text = privilegeName
            }
        }
    }
}
