/*
 * Checks that the franchise and lead-generation split layouts inflate and bind once
 * FeatureSplits.install has added the split apks to the application's AssetManager. The theme, the
 * install and the inflater are set up in that order before any binding is built. Some bindings
 * load their own layout through inflate(). Others get a root that the test inflates by an R name
 * or, once, by a literal number. Two assertions pin literal ids, and otherwise the test passes
 * only if no call throws.
 */
package com.eldarel.franchise

import android.app.Application
import android.view.LayoutInflater
import app.binding.AmbassadorBinding
import app.binding.CardDetailBinding
import app.binding.CardItemBinding
import app.binding.FragmentFranchiseDetailBinding
import app.binding.ItemListBinding
import app.binding.OrderItemBinding
import app.binding.ShareSheetBinding
import app.layout.binding.InfoRowBinding
import app.layout.binding.ListItemDetailBinding
import app.layout.binding.PagerScreenBinding
import app.layout.binding.PaymentCardBinding
import app.layout.binding.RecyclerRefreshBinding
import app.layout.binding.ScrollFormBinding
import com.eldarel.franchise.databinding.FragmentItemDetailFranchiseBinding
import com.eldarel.franchise.databinding.FragmentItemFranchiseBinding
import com.eldarel.franchise.databinding.FragmentStatisticsBinding
import com.eldarel.mgl.databinding.MglFragmentItemBinding
import com.eldarel.mgl.databinding.MglFragmentItemDetailBinding
import com.eldarel.mgl.databinding.MglFragmentListHistorySalesBinding
import com.eldarel.mgl.databinding.MglFragmentStatisticsBinding
import com.eldarel.mgl.databinding.MglLayoutCardBinding
import com.eldarel.wallet.R as BaseR
import com.eldarel.wallet.common.FeatureSplits
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The franchise (0x7d) and lead-generation (0x7c) feature splits: their layouts inflate from the installed splits
 * and the bindings find their views by the numbers the feature code writes and by the modules' R names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureSplitLayoutsTest {

    @Test
    fun featureLayoutsBindByNumberAndByName() {
        val app = RuntimeEnvironment.getApplication()
        app.setTheme(BaseR.style.AppTheme)
        // If install finds no test config or apk path, it adds nothing, and every split inflate
        // below then fails.
        FeatureSplits.install(app)
        val inflater = LayoutInflater.from(app)

        CardDetailBinding.inflate(inflater, null, false)
        ItemListBinding.bind(inflater.inflate(R.layout.fragment_list_history_sales, null))
        CardItemBinding.bind(inflater.inflate(R.layout.card_item, null))
        // This root is inflated by a literal number instead of an R name, so the check is that the
        // number itself resolves in the installed split.
        val statistics = FragmentStatisticsBinding.bind(inflater.inflate(0x7d030007, null))
        // The countAll view that the statistics binding holds must carry exactly this literal id.
        assertEquals(0x7d02001d, statistics.countAll.id)
        // Pins the mgl module's R name for pager_screen to its literal number before the bindings
        // below are built.
        assertEquals(com.eldarel.mgl.R.layout.pager_screen, 0x7c030001)
        PagerScreenBinding.inflate(inflater, null, false)
        RecyclerRefreshBinding.inflate(inflater, null, false)
        ScrollFormBinding.inflate(inflater, null, false)
        FragmentFranchiseDetailBinding.inflate(inflater, null, false)
        FragmentItemFranchiseBinding.inflate(inflater, null, false)
        FragmentItemDetailFranchiseBinding.inflate(inflater, null, false)
        AmbassadorBinding.inflate(inflater, null, false)
        ShareSheetBinding.inflate(inflater, null, false)
        OrderItemBinding.inflate(inflater, null, false)
        // The Mgl bindings come from the mgl module's databinding package and are built by their
        // own inflate(), like those above.
        MglFragmentItemBinding.inflate(inflater, null, false)
        MglFragmentItemDetailBinding.inflate(inflater, null, false)
        MglFragmentListHistorySalesBinding.inflate(inflater, null, false)
        MglFragmentStatisticsBinding.inflate(inflater, null, false)
        MglLayoutCardBinding.inflate(inflater, null, false)
        // This layout is resolved through the mgl module's R name rather than the franchise R.
        ListItemDetailBinding.bind(inflater.inflate(com.eldarel.mgl.R.layout.list_item_detail, null))
        InfoRowBinding.inflate(inflater, null, false)
        PaymentCardBinding.inflate(inflater, null, false)
    }
}
