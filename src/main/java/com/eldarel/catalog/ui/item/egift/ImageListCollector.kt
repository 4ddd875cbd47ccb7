/*
 * Fills the photo pager when a photo list arrives, and opens a zoom screen with a shared-element
 * transition when a photo is tapped. The pager gets a new adapter, and a tab strip linked to it by
 * a mediator marks the current page; the tabs are shown only when there is more than one photo. A
 * null list leaves every view untouched.
 */
package com.eldarel.catalog.ui.item.egift

import android.net.Uri
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import app.ui.binding2.TabContainerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.catalog.R
import com.eldarel.catalog.databinding.FragmentVoucherRedeemDetailBinding
import com.eldarel.wallet.ui.common.ImageZoomActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.wallet.catalog.ImageGalleryAdapter

internal suspend fun VoucherRedeemDetailFragment.ImageListCollector(binding: FragmentVoucherRedeemDetailBinding, photos: List<Uri>?) {
    if (photos != null) {
        binding.squareConstraintLayout.show()
        // The tapped view's transition name pairs it with the zoom screen's shared element, and
        // the full list is passed along with the tapped index.
        val adapter = ImageGalleryAdapter { view, photoIndex ->
            val id = view.transitionName
            imageZoomLauncher.launch(
                ImageZoomActivity.Contract.Argument(photos, photoIndex),
                ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), Pair(view, id))
            )
        }
        binding.pager.adapter = adapter
        val tabBinding = TabContainerBinding.bind(binding.root.findViewById(R.id.lytImageTab))
        val tabLayout = tabBinding.tabLayout
        TabLayoutMediator(tabLayout, binding.pager, ::configureTab).attach()
        if (photos.size > 1) {
            tabLayout.show()
        } else {
            tabLayout.hide()
        }

        adapter.photos = photos
    }
}

// The tabs only mark the current page, so they need no text or icon
private fun configureTab(tab: TabLayout.Tab, position: Int) {}
