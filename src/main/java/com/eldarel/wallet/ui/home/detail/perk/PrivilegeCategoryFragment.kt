/*
 * Shows a card's privilege categories as tabs in a ViewPager2, with one page per category. A view
 * model built from the activity-scoped card detail view model's repository supplies the card
 * detail, which renames the toolbar, and a category request state, which toggles the progress bar,
 * refills the pager or shows an error state. The inner adapter tags page ids with a generation
 * counter so each new category list replaces every page created before. Analytics gets an in-app
 * context on resume and is flushed on pause.
 */
package com.eldarel.wallet.ui.home.detail.perk

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.common.model.network.response.PerksCategoryResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.home.detail.CardDetailViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import dagger.hilt.android.lifecycle.withCreationCallback
import app.ui.binding2.ProgressPagerBinding
import app.ui2.showStateForFragment
import app.datasource.flow.collectIn
import java.util.Locale
import app.ui.perk.PerkCategoryFragment
import app.wallet.model2.RequestState

class PrivilegeCategoryFragment : PerkBaseFragment(R.layout.progress_pager) {

    private val cardDetailViewModel: CardDetailViewModel by activityViewModels()
    /**
     * The factory receives the repository held by the activity-scoped view model, so this screen
     * reads the same card data source as the card detail screens.
     */
    private val privilegeCategoryViewModel: PrivilegeCategoryViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<PrivilegeCategoryViewModel.Factory> { factory ->
                factory.create(
                    cardDetailRepo = cardDetailViewModel.cardDetailRepo
                )
            }
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ProgressPagerBinding.inflate(inflater, container, false)
        binding.root.initToolbar(R.string.label_privilege)

        privilegeCategoryViewModel.cardDetail.observe(viewLifecycleOwner) {
            // A null detail leaves the label_privilege title set above in place.
            if (it == null) return@observe
            binding.root.initToolbar(it.program.name)
        }

        val adapter = CategoryPagerAdapter(this)

        binding.viewPager.adapter = adapter
        // With autoRefresh set to true the mediator rebuilds the tabs whenever the adapter reports
        // a change, so titles follow updateCategories.
        val tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { tab, position ->
            tab.text = adapter.getTitle(position).uppercase(Locale.getDefault())
        }
        tabMediator.attach()

        privilegeCategoryViewModel.categoryList.collectIn(viewLifecycleOwner.lifecycleScope) {
            if (it is RequestState.Loading) {
                binding.progressBar.show()
            } else {
                binding.progressBar.hide()
            }

            if (it is RequestState.Success) {
                adapter.updateCategories(it.data)
                // An empty or single-category list hides the tab strip, though the pager still
                // shows the single page.
                if (it.data.size <= 1) {
                    binding.tabLayout.hide()
                } else {
                    binding.tabLayout.show()
                }
            }

            if (it is RequestState.Error) {
                showStateForFragment(it.error)
            }
        }

        return binding.root
    }

    override fun onPause() {
        Analytics.flush()
        super.onPause()
    }

    override fun onResume() {
        val inAppContext = setOf("privilege-list")
        Analytics.setInAppContext(requireContext(), inAppContext)
        super.onResume()
    }

    inner class CategoryPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        private var categories: List<PerksCategoryResponse> = listOf()

        private var generation = 0L

        /**
         * The upper 32 bits hold the generation and the lower bits the position, e.g. generation
         * 2, position 3 gives (2 shl 32) + 3 = 8589934595.
         */
        override fun getItemId(position: Int): Long = (generation shl 32) + position

        /**
         * Ids from an older generation or past the current list size report false, so
         * FragmentStateAdapter discards those fragments.
         */
        override fun containsItem(itemId: Long): Boolean =
            itemId shr 32 == generation && (itemId and 0xFFFFFFFFL) < categories.size

        override fun getItemCount(): Int = categories.size

        override fun createFragment(position: Int): Fragment {
            return PerkCategoryFragment(categories[position])
        }

        fun getTitle(position: Int): String {
            // A category without a name falls back to the label_other string.
            return categories[position].name ?: getString(R.string.label_other)
        }

        fun updateCategories(value: List<PerksCategoryResponse>) {
            categories = value
            // Bumping the generation before notifying makes every old id stale, so pages are
            // recreated with the new categories instead of being reused.
            generation++
            notifyDataSetChanged()
        }
    }
}
