/*
 * Shows a four-page onboarding pager with a row of dot indicators, records in shared preferences
 * that onboarding has been shown, and navigates onward when the action button is tapped.
 * OnboardingPagerAdapter builds one OnboardingItemFragment per page and hands it an image, a title
 * and a description through its arguments bundle. A page-change listener keeps the dots in step
 * with the selected page. The page count of 4 appears in the adapter, the dot loop and the
 * indicator update, so all three must change together.
 */
package com.eldarel.wallet.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentItemOnboardingBinding
import com.eldarel.wallet.databinding.FragmentOnboardingBinding
import app.settings.PrefKey
import by.kirich1409.viewbindingdelegate.viewBinding
class OnboardingFragment : BaseFragment(R.layout.fragment_onboarding) {

    private val binding by viewBinding(FragmentOnboardingBinding::bind)

    /**
     * The pager is set up before the dots are added. The preference flag is written each time this
     * view is created, so onboarding counts as seen once it is displayed, not when Continue is
     * tapped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        binding.run {
            super.onViewCreated(view, savedInstanceState)
            setupViewPager()
            addPageIndicators()
            // Remember that the onboarding has been shown
            val preference =
                (activity?.application as TadaApp).sharedPref
            // The core-ktx edit block applies the change asynchronously unless commit = true is
            // passed.
            preference.edit {
                putBoolean(PrefKey.IS_ONBOARD.toString(), true)
            }

            buttonAction.setOnClickListener { onContinueClicked(it) }
        }

    private fun onContinueClicked(view: View) = navigate(R.id.action_pager_to_spin)

    private fun FragmentOnboardingBinding.setupViewPager() {
        // childFragmentManager makes the page fragments children of this fragment, so they are
        // removed together with it.
        val adapter = OnboardingPagerAdapter(childFragmentManager)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // Only selection matters here: the dots change when a page settles as selected, not
            // while the user is dragging.
            override fun onPageSelected(position: Int) {
                updateIndicators(position)
            }

        })
    }

    private fun FragmentOnboardingBinding.addPageIndicators() {
        // 5dp converted to pixels
        val margin = (5 * resources.displayMetrics.density + 0.5f).toInt()
        for (i in 0 until 4) {
            val indicator = AppCompatImageView(requireActivity())
            indicator.setImageResource(R.drawable.ic_dot_inactive)
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            indicator.layoutParams = params
            indicator.adjustViewBounds = true
            // Padding on both sides puts 2 × margin between neighbouring dots.
            indicator.setPadding(margin, 0, margin, 0)
            layoutInner.addView(indicator)
        }
        // Marks the first dot active, matching the pager's initial page.
        updateIndicators(0)
    }

    private fun FragmentOnboardingBinding.updateIndicators(position: Int) {
        // Positions 4 and above are ignored. The cast assumes the first four children of
        // layoutInner are the dots added by addPageIndicators. For example, position 2 activates
        // the third dot and deactivates the other three.
        if (position < 4) {
            for (i in 0 until 4) {
                val view = layoutInner.getChildAt(i) as AppCompatImageView
                if (i == position) {
                    view.setImageResource(R.drawable.ic_dot_active)
                } else {
                    view.setImageResource(R.drawable.ic_dot_inactive)
                }
            }
        }
    }


    /**
     * This is an inner class so that getString can resolve strings through the enclosing fragment.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the RESUMED state.
     */
    inner class OnboardingPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = 4

        override fun getItem(num: Int): Fragment {
            // Because when is used as an expression it needs an else branch; with getCount
            // returning 4, the pager only asks for positions 0 to 3.
            return when (num) {
                0 -> OnboardingItemFragment.newInstance(
                    R.drawable.ic_onboarding1,
                    getString(R.string.on_board_title_1),
                    getString(R.string.on_board_description_1)
                )
                1 -> OnboardingItemFragment.newInstance(
                    R.drawable.ic_onboarding2,
                    getString(R.string.on_board_title_2),
                    getString(R.string.on_board_description_2)
                )
                2 -> OnboardingItemFragment.newInstance(
                    R.drawable.ic_onboarding3,
                    getString(R.string.on_board_title_3),
                    getString(R.string.on_board_description_3)
                )
                3 -> OnboardingItemFragment.newInstance(
                    R.drawable.ic_onboarding4,
                    getString(R.string.on_board_title_4),
                    getString(R.string.on_board_description_4)
                )
                else -> OnboardingItemFragment.newInstance(0, "", "")
            }
        }
    }

    /**
     * A nested class with a no-argument constructor, so the framework can recreate it; all of its
     * content comes from the arguments set in newInstance.
     */
    class OnboardingItemFragment : Fragment() {

        private val binding by viewBinding(FragmentItemOnboardingBinding::bind)

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            return inflater.inflate(R.layout.fragment_item_onboarding, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit =
            binding.run {
                super.onViewCreated(view, savedInstanceState)
                // With no arguments the views keep whatever the layout defines.
                arguments?.let {
                    image.setImageResource(it.getInt(IMAGE_ITEM))
                    title.text = it.getString(TITLE_ITEM)
                    description.text = it.getString(DESC_ITEM)
                }
            }

        companion object {

            fun newInstance(
                image: Int,
                title: String,
                description: String,
            ): OnboardingItemFragment {

                val fragment = OnboardingItemFragment()
                val args = Bundle().apply {
                    putInt(IMAGE_ITEM, image)
                    putString(TITLE_ITEM, title)
                    putString(DESC_ITEM, description)
                }
                // Fragment arguments are saved and restored with the fragment, so the page content
                // survives recreation.
                fragment.arguments = args

                return fragment
            }

        }

    }

    /**
     * Bundle keys shared by newInstance, which writes them, and onViewCreated, which reads them.
     */
    companion object {
        private const val IMAGE_ITEM = "IMAGE_ITEM"
        private const val TITLE_ITEM = "TITLE_ITEM"
        private const val DESC_ITEM = "DESC_ITEM"
    }
}
