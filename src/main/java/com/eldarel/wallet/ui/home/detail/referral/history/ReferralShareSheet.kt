/*
 * Bottom sheet that lists fixed share targets and sends the referral caption as plain text to the
 * one the user taps. newInstance puts the caption in the arguments. onViewCreated builds the
 * target list from it and hands the same list to both the adapter and the click listener, so a
 * tapped position picks the same Model that was drawn there. A click builds an ACTION_SEND intent.
 * The "more" entry opens the system chooser, and any other entry targets its package, with a
 * missing-app dialog when no activity handles it.
 */
package com.eldarel.wallet.ui.home.detail.referral.history

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.eldarel.common.model.app.Referral
import com.eldarel.wallet.R
import app.ui.binding2.BottomSheetListBinding
import app.ui.binding2.ImagePairBinding
import app.ui.binding2.RelativeOverlayBinding
import app.ui2.dpToPxInt
import app.ui2.showAppMissingDialogFragment
import app.widget.BaseBottomSheetFragment

class ReferralShareSheet : BaseBottomSheetFragment() {

    override val titleResId: Int  = R.string.referral_share_title
    override val layoutResId: Int  = R.layout.bottom_sheet_list

    override val isFullScreen: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root is bound as the overlay layout, and the list layout is expected as the first
        // child of lytContent.
        val binding = RelativeOverlayBinding.bind(view)
        val itemsBinding = BottomSheetListBinding.bind(binding.lytContent.getChildAt(0))

        val items = buildShareTargets()

        itemsBinding.listView.adapter = ShareTargetAdapter(requireContext(), items)
        itemsBinding.listView.divider = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.warm_grey))
        // Converts a 1dp divider to pixels for the current screen density.
        itemsBinding.listView.dividerHeight = dpToPxInt(1)
        itemsBinding.listView.setOnItemClickListener(ShareTargetClickListener(items, this))
    }

    /**
     * The resource id -1 is never inflated, because getView builds every row itself.
     */
    inner class ShareTargetAdapter(context: Context, private val items: List<Model>) :
        ArrayAdapter<Model>(context, -1, items) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = items[position]
            // A recycled row is rebound instead of inflated again.
            val binding = if (convertView != null) {
                ImagePairBinding.bind(convertView)
            } else {
                ImagePairBinding.inflate(LayoutInflater.from(context), parent, false)
            }

            binding.captionText.setText(item.name)
            binding.secondImage.setImageResource(item.drawableId)
            return binding.root
        }
    }

    class ShareTargetClickListener(
        private val items: List<Model>,
        private val fragment: ReferralShareSheet
    ) : AdapterView.OnItemClickListener {

        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // A position outside the list is ignored.
            val item = items.getOrNull(position) ?: return

            val intent = Intent()
            with(intent) {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, item.content)
            }

            // "more" opens the system chooser instead of a specific app
            if (item.packageName == "more") {
                fragment.startActivity(
                    Intent.createChooser(
                        intent,
                        fragment.getString(R.string.referral_share_share_via)
                    )
                )
            } else {
                try {
                    // Setting the package limits resolution to that one app. If it is not
                    // installed, startActivity throws ActivityNotFoundException, which is caught
                    // below. The chooser branch above has no such catch.
                    intent.`package` = item.packageName
                    fragment.startActivity(intent)

                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    // The dialog gets the target's display name and package.
                    showAppMissingDialogFragment(fragment, item.name, item.packageName)
                }
            }
        }
    }

    /**
     * Every target carries the same caption as its content. A missing caption becomes "".
     */
    private fun buildShareTargets(): List<Model> {
        val caption =  arguments?.getString("extra_caption") ?: ""
        val shareIntent = Intent().apply { type = "text/plain" }
        return listOf(
            Model(getString(R.string.label_whatsapp), "com.whatsapp", R.drawable.ic_referral_share_whatsapp, caption),
            Model(getString(R.string.label_linkedin), "com.linkedin.android", R.drawable.ic_referral_share_linkedin, caption),
            Model(getString(R.string.label_facebook), "com.facebook.katana", R.drawable.ic_referral_share_facebook, caption),
            Model(getString(R.string.label_messenger), "com.facebook.orca", R.drawable.ic_referral_share_messenger, caption),
            Model(getString(R.string.label_line), "jp.naver.line.android", R.drawable.ic_referral_share_line, caption),
            Model(getString(R.string.label_more), "more", R.drawable.ic_referral_share_more, caption)
        )
    }

    /**
     * content is the text placed in EXTRA_TEXT, and packageName either names the target app or is
     * the "more" marker.
     */
    data class Model(
        val name: String,
        val packageName: String,
        @DrawableRes val drawableId: Int,
        val content: String
    )

    companion object {

        /**
         * The caption is stored under "extra_caption", the key buildShareTargets reads back.
         */
        fun newInstance(model: Referral) = ReferralShareSheet().apply {
            val args = Bundle().apply {
                putString("extra_caption", model.referralCaption)
            }
            arguments = args
        }
    }

}
