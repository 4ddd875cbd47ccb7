/*
 * Shows a three-page swipeable onboarding for a referral taken from the fragment arguments, with a
 * tab indicator and a bottom button whose action depends on the referral's perk type. The inner
 * pager adapter builds one card per ReferralPage constant, matching the pager position to the
 * constant's ordinal. The click callback given to the adapter in onViewCreated moves the pager
 * forward. The referral is read lazily, so the "referral_model" argument must be present before
 * the view is created or the non-null assertion throws.
 */
package com.eldarel.wallet.ui.home.detail.referral.onBoarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.eldarel.common.model.app.Referral
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import app.ui.binding2.CardItemBinding3
import com.eldarel.wallet.databinding.FragmentReferralOnboardingBinding
import com.eldarel.wallet.ui.home.detail.referral.history.ReferralShareSheet
import com.eldarel.wallet.utils.onBackPressed
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui2.dpToPxInt

class ReferralOnBoardingFragment : BaseFragment(R.layout.fragment_referral_onboarding) {

    companion object

    /**
     * Read on first access, which is onViewCreated's perk-type check or the second page's text,
     * whichever comes first; the result is then cached for the fragment's lifetime.
     */
    val referral: Referral by lazy {
        requireArguments().getParcelable<Referral>("referral_model")!!
    }

    private val binding by viewBinding(FragmentReferralOnboardingBinding::bind)

    /**
     * The constant order sets the page order, and values().size sets the page count. A constant
     * added here without a matching branch in instantiateItem makes that page throw.
     */
    enum class ReferralPage {
        REFER_1,
        REFER_2,
        REFER_3
    }

    /**
     * It is declared inner so that instantiateItem can read the fragment's context and referral.
     */
    inner class ReferralPagerAdapter(private val click: (View) -> Unit) : PagerAdapter() {
        override fun getCount(): Int {
            return ReferralPage.values().size
        }

        /**
         * Each page's key object is its root view itself, so a plain equality check links the view
         * to its page.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemBinding =
                CardItemBinding3.inflate(LayoutInflater.from(context), container, false)
            when (position) {
                ReferralPage.REFER_1.ordinal -> {
                    itemBinding.iconView.setImageResource(R.drawable.ic_referral_gift)
                    itemBinding.subtitleText.setText(R.string.referral_on_boarding_subtitle_1)
                    itemBinding.titleText.setText(R.string.onboard_referral_desc_1)
                }
                ReferralPage.REFER_2.ordinal -> {
                    itemBinding.iconView.setImageResource(R.drawable.ic_referral_card)
                    itemBinding.subtitleText.setText(R.string.referral_on_boarding_subtitle_2)
                    // The brand is filled into the string's format placeholder, for example a null
                    // brand gives "merchant".
                    itemBinding.titleText.text =
                        itemBinding.root.context.getString(R.string.onboard_referral_desc_2)
                            .format(referral.brand ?: "merchant")
                }
                ReferralPage.REFER_3.ordinal -> {
                    itemBinding.iconView.setImageResource(R.drawable.ic_referral_star)
                    itemBinding.subtitleText.setText(R.string.referral_on_boarding_subtitle_3)
                    itemBinding.titleText.setText(R.string.onboard_referral_desc_3)
                }
                else -> {
                    throw IllegalStateException("undefined page")
                }
            }
            itemBinding.root.setOnClickListener { click(it) }
            // The PagerAdapter contract requires the view to be added here; destroyItem removes
            // the same view when the page leaves the cache.
            container.addView(itemBinding.root)
            return itemBinding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // With autoRefresh set to true, the tabs rebuild when the adapter is set a few lines
            // below, so this can run before the adapter exists.
            tabLayout.setupWithViewPager(viewPager, true)
            viewPager.pageMargin = 12.dpToPxInt()
            // Tapping a page moves on to the next one until the last page is shown.
            viewPager.adapter = ReferralPagerAdapter {
                val currentPage = viewPager.currentItem
                // For example, a tap on page index 1 scrolls to index 2, and a tap on index 2, the
                // last page, does nothing.
                if (currentPage < ReferralPage.REFER_3.ordinal) {
                    viewPager.setCurrentItem(currentPage + 1, true)
                }
            }
            if (referral.perkType == "Normal") {
                button.setOnClickListener {
                    onBackPressed()
                }
            } else {
                // One sheet is created per view creation and reused across taps; the isAdded check
                // stops a second tap from showing it while it is already attached.
                val shareSheet = ReferralShareSheet.newInstance(referral)
                button.setOnClickListener {
                    if (!shareSheet.isAdded) {
                        shareSheet.showNow(childFragmentManager, "SHARE")
                    }
                }
            }
            imageView.setOnClickListener {
                onBackPressed()
            }
        }
    }
}
