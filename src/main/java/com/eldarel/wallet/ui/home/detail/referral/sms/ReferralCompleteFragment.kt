/*
 * Shows the confirmation screen for a perk taken from the "perk" argument: it loads the perk
 * image, shows the program name and wires the action button to go back. It also sets up the
 * toolbar with a fixed title and a back arrow. Toolbar setup is posted to the view's queue, and
 * every lookup in it is null-tolerant, so a missing activity type or view skips that step
 * silently.
 */
package com.eldarel.wallet.ui.home.detail.referral.sms

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.eldarel.common.model.network.response.PostPerkResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentReferralCompleteBinding
import com.eldarel.wallet.utils.onBackPressed
import by.kirich1409.viewbindingdelegate.viewBinding
class ReferralCompleteFragment : BaseFragment(R.layout.fragment_referral_complete) {

    private val binding by viewBinding(FragmentReferralCompleteBinding::bind)

    companion object

    private fun View.initToolbar(stringId: Int, isBackVisible: Boolean, onClickNav: () -> Unit) {
        // A string id of 0 gives a null title, which leaves whatever title text is already shown.
        initToolbar(if (stringId != 0) getString(stringId) else null, isBackVisible, onClickNav)
    }

    private fun View.initToolbar(title: String?, isBackVisible: Boolean, onClickNav: () -> Unit) {
        // Posting delays the setup until after onViewCreated returns, so the toolbar is found in
        // the view once it is in place.
        post {
            val activity = activity as? AppCompatActivity
            val toolbar = findViewById<Toolbar?>(R.id.toolbar)
            val titleView = findViewById<TextView?>(R.id.title_toolbar)
            activity?.setSupportActionBar(toolbar)
            activity?.supportActionBar?.setDisplayHomeAsUpEnabled(isBackVisible)
            toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar?.setNavigationOnClickListener { onClickNav() }
            // A null or blank title keeps the title view's current text instead of clearing it.
            if (!title.isNullOrBlank()) {
                titleView?.text = title
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            super.onViewCreated(view, savedInstanceState)

            val response by lazy {
                requireArguments().getParcelable<PostPerkResponse>("perk")
            }
            // When the argument is absent, no image, message or button listener is set, but the
            // toolbar below is still set up.
            response?.let {
                Glide.with(this@ReferralCompleteFragment)
                    .load(it.image)
                    .placeholder(R.drawable.bg_corners_15)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image)
                message.text = it.programName
                actionButton.setOnClickListener {
                    onBackPressed()
                }
            }
        }
        // The toolbar's navigation click and the action button both lead to the same back
        // navigation.
        view.initToolbar(R.string.referralDetail_completeTitle, true) { onBackPressed() }
    }

}
