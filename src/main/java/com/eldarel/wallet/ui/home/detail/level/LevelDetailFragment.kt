/*
 * Shows loyalty level details: a toolbar, a tab strip, a pager with one child fragment per level
 * and a second pager of full-size background pages. The view model's loyalty flow drives the
 * screen. Each emission sorts out the current level, hands the sorted levels to LevelPagerAdapter,
 * binds the tabs to that pager, and then builds one custom tab view and one background color per
 * level for ColorPagerAdapter. The tabs must be bound to the pager before getTabAt is read per
 * index, which is why setLevels and setupWithViewPager come first.
 */
package com.eldarel.wallet.ui.home.detail.level

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import app.datasource.flow.collectIn
import app.ui2.AnalyticsTracker
import app.ui2.PriceFormatter
import app.ui2.parseColorOrDefault
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.eldarel.wallet.R
import app.ui.binding2.FragmentInfoLevelBinding
import com.eldarel.wallet.databinding.ItemLevelTabBinding
import com.eldarel.wallet.datasource.model.Loyalty
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.lifecycle.withCreationCallback
import pager.ViewPagerSyncListener

class LevelDetailFragment : LevelDetailHiltFragment<LevelViewModel>(R.layout.fragment_info_level) {

    /**
     * The view model is made through a Hilt assisted factory that receives the parent's
     * cardDetailRepo, so parentVm must be reachable whenever vm is first read.
     */
    override val vm: LevelViewModel by viewModels(
            extrasProducer = {
                defaultViewModelCreationExtras.withCreationCallback<LevelViewModel.LevelViewModelFactory> {
                    it.create(parentVm.cardDetailRepo)
                }
            }
    )

    /**
     * Lazy so resources are read only once the fragment is attached. The array is
     * ColorPagerAdapter's starting colors and the per-index fallback tint.
     */
    private val colorArray by lazy {
        resources.getIntArray(R.array.array_color_level)
    }
    private val binding by viewBinding(FragmentInfoLevelBinding::bind)

    /**
     * Makes binding.g the support action bar, shows the title in k instead of the default title,
     * and sets a chevron as the up indicator.
     */
    private fun setupToolbar(): ActionBar? {
        setHasOptionsMenu(true)
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.g)
        binding.k.text = getString(R.string.level_title)
        return activity.supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_chevron_left_black))
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Does nothing if the view is null or has no tvTabLevel, so tabs without a custom view are
     * harmless.
     */
    private fun View?.applyTextColor(@ColorRes colorId : Int) {
        this?.let { view ->
            view.findViewById<TextView>(R.id.tvTabLevel)?.let {
                it.setTextColor(ContextCompat.getColor(view.context, colorId))
            }
        }
    }

    /**
     * Home triggers a back press, but the super result is still returned, so the item is not
     * reported as consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()

        val levelAdapter = LevelPagerAdapter(childFragmentManager)
        binding.m.adapter = levelAdapter

        val colorAdapter = ColorPagerAdapter()
        binding.b.adapter = colorAdapter
        binding.b.setPagingEnabled(false)

        binding.m.addOnPageChangeListener(ViewPagerSyncListener(binding.m, binding.b))

        // The selected tab turns white and the others turn colorBlackDF. A reselect changes
        // nothing.
        binding.f.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView.applyTextColor(R.color.colorBlackDF)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView.applyTextColor(R.color.colorWhite)
            }
        })

        // Logged once per view creation, using whatever card detail the parent holds at that
        // moment.
        AnalyticsTracker.EventBundles.cardBundle(parentVm.cardDetail.value).let {
            AnalyticsTracker.instance.logViewEvent("Level Information", it)
            AnalyticsTracker.instance.logEvent("view_level_information", it)
        }

        // Collected in the view lifecycle scope, so it stops with the view. A null loyalty is
        // ignored.
        vm.loyaltyFlow.collectIn(viewLifecycleOwner.lifecycleScope, { loyalty ->
            loyalty?.let {
                val levelInfo = it.level
                val sortedLevels = levelInfo?.sortedLevels
                // The current level is matched by name without regard to case. It is null if no
                // sorted level matches.
                val currentLevel = sortedLevels?.firstOrNull { level ->
                    level.name.equals(levelInfo?.name, ignoreCase = true)
                }
                // The tab area is hidden only when the one and only level is locked.
                if (currentLevel?.isLockedLevel == true && sortedLevels?.count() == 1) {
                    binding.e.hide()
                    binding.f.hide()
                }
                binding.i.text = PriceFormatter.formatPrice(it.experience)
                binding.h.text = levelInfo?.name

                sortedLevels?.let {
                    levelAdapter.setLevels(sortedLevels)
                    // Bound after setLevels, so there is one tab per level and getTabAt(i)!! below
                    // finds a tab for every index.
                    binding.f.setupWithViewPager(binding.m)
                    // The lambda runs once per index. It builds tab views as a side effect, and
                    // its last expression becomes that page's background color.
                    colorAdapter.setColors(IntArray(sortedLevels.size) { i ->
                        val level = sortedLevels[i]
                        val tab = binding.f.getTabAt(i)!!
                        val tabContent = ItemLevelTabBinding.inflate(layoutInflater)
                        if (level.icon.isNullOrBlank()) {
                            // Without an icon, the placeholder is tinted with the level color,
                            // falling back to colorArray[i], or 0 past the array's end.
                            tabContent.b.setColorFilter(level.color.parseColorOrDefault { colorArray.getOrElse(i) { 0 } }, PorterDuff.Mode.SRC_IN)
                        } else {
                            Glide.with(requireContext())
                                    .load(level.icon)
                                    .into(tabContent.b)
                        }
                        tabContent.c.visibility = if (level.icon.isNullOrBlank()) View.VISIBLE else View.GONE
                        tabContent.e.text = level.name
                        // Index 0 gets the selected text color up front, since the listener is not
                        // relied on for the initial selection.
                        if (i == 0) {
                            tabContent.root.applyTextColor(R.color.colorWhite)
                        }
                        // Only the current level fills the description text and the header image.
                        if (levelInfo?.name.equals(level.name, ignoreCase = true)) {
                            binding.j?.text = getString(
                                    when (sortedLevels.getOrElse(i) { level }.isPointCollection) {
                                        true -> R.string.level_description_points
                                        else -> R.string.level_description_spends
                                    }
                            )
                            if (level.icon.isNullOrBlank()) {
                                binding.c.setColorFilter(
                                        level.color.parseColorOrDefault { colorArray.getOrElse(i) { 0 } },
                                        PorterDuff.Mode.SRC_IN
                                )
                                binding.d.show()
                            } else {
                                Glide.with(requireContext())
                                        .load(level.icon)
                                        .into(binding.c)
                                binding.d.hide()
                            }
                        }
                        tab.customView = tabContent.root
                        // The fallback reads the adapter's present colors, which start as
                        // colorArray. For example, with 3 array entries and 5 levels whose colors
                        // fail to parse, i=3 falls back to -1 and gets bg_level_diamond_2, while
                        // i=4 also gets -1 but is past the 4 drawables, so it is painted with
                        // color -1, which is opaque white.
                        level.color.parseColorOrDefault { colorAdapter.getColors().getOrElse(i) { -1 } }
                    })
                }
            }
        }
        )
    }


    /**
     * Each page is a bare View painted either with a color or, for -1, with the drawable at its
     * position.
     */
    inner class ColorPagerAdapter : PagerAdapter() {

        private val pageBackgrounds = intArrayOf(
                R.drawable.bg_level_silver_2,
                R.drawable.bg_level_black,
                R.drawable.bg_level_gold_2,
                R.drawable.bg_level_diamond_2
        )
        /**
         * Starts with the resource colors, so the pager has pages before loyalty data arrives.
         */
        private var colors: IntArray = colorArray

        override fun getCount() = colors.size

        override fun isViewFromObject(view: View, data: Any) = view == data

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val color = colors[position]
            val view = View(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
                // -1 marks a page that uses the drawable background instead of a color
                if (color == -1 && position < pageBackgrounds.size) {
                    setBackgroundResource(pageBackgrounds[position])
                } else {
                    setBackgroundColor(color)
                }
            }
            // The added view is also the page key, which isViewFromObject compares and destroyItem
            // removes.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, data: Any) {
            container.removeView(data as View)
        }

        fun getColors() = colors
        /**
         * Replacing the array and notifying makes the page count follow the number of levels.
         */
        fun setColors(value: IntArray) {
            colors = value
            notifyDataSetChanged()
        }
    }

    /**
     * Only the visible level fragment is resumed, and the other created pages stay at STARTED.
     */
    inner class LevelPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private var levels: List<Loyalty.LevelInfo.Level> = emptyList()

        override fun getCount() = levels.size

        override fun getPageTitle(pos: Int) = levels[pos].name

        /**
         * The single else branch always builds a fresh child fragment from the level's description
         * and card image URL. The adapter asks for it only when the fragment manager holds none
         * for that position.
         */
        override fun getItem(pos: Int) = when {
            else -> {
                val levelTo = levels[pos]
                LevelWebViewFragment.newInstance(levelTo.description, levelTo.cardImageUrl)
            }
        }

        /**
         * The list is replaced and not copied, and the page count follows it after the notify.
         */
        fun setLevels(levels: List<Loyalty.LevelInfo.Level>) {
            this.levels = levels
            notifyDataSetChanged()
        }
    }
}
