package com.eldarel.franchise

import android.app.Application
import android.view.LayoutInflater
import app.binding.CardDetailBinding
import app.binding.CardItemBinding
import app.binding.ItemListBinding
import app.layout.binding.PagerScreenBinding
import app.layout.binding.RecyclerRefreshBinding
import app.layout.binding.ScrollFormBinding
import com.eldarel.franchise.databinding.FragmentStatisticsBinding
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
        FeatureSplits.install(app)
        val inflater = LayoutInflater.from(app)

        CardDetailBinding.inflate(inflater, null, false)
        ItemListBinding.bind(inflater.inflate(R.layout.fragment_list_history_sales, null))
        CardItemBinding.bind(inflater.inflate(R.layout.card_item, null))
        val statistics = FragmentStatisticsBinding.bind(inflater.inflate(0x7d030007, null))
        assertEquals(0x7d02001d, statistics.countAll.id)
        assertEquals(com.eldarel.mgl.R.layout.pager_screen, 0x7c030001)
        PagerScreenBinding.inflate(inflater, null, false)
        RecyclerRefreshBinding.inflate(inflater, null, false)
        ScrollFormBinding.inflate(inflater, null, false)
    }
}
