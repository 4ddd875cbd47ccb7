/*
 * Checks that the catalog split's layouts inflate and bind once the split apks are on the
 * application's AssetManager. Setup runs in a fixed order (theme, then FeatureSplits.install, then
 * the inflater) so that every later lookup sees the split's resources. Bindings are built two
 * ways: inflate() lets the binding load its own layout, while bind() takes a root that the test
 * inflates by an R name. Apart from one id check, the test passes only if no call throws.
 */
package com.eldarel.catalog

import android.app.Application
import android.view.LayoutInflater
import app.ui.binding.ActionSheetBinding
import app.ui.binding.DetailBinding
import app.ui.binding.DetailScreenBinding
import app.ui.binding.DetailScreenBinding2
import app.ui.binding.DialogActionBinding
import app.ui.binding.DialogScreenBinding
import app.ui.binding.FragmentInputSelectRedemptionBinding
import app.ui.binding.ListScreenBinding
import app.ui.binding.MainScreenBinding
import app.ui.binding.MainScreenBinding2
import app.ui.binding.RecyclerScreenBinding2
import app.ui.binding.RecyclerScreenBinding3
import app.ui.binding.RefreshListBinding
import app.ui.binding.SearchBarBinding
import app.ui.binding.SquareCardBinding
import app.ui.binding.SubscriptionCardBinding
import app.ui.binding.TextRowBinding
import app.ui.binding.VoucherFormBinding
import app.ui.binding.WalletPanelBinding
import app.ui.binding.WebPageBinding
import app.ui.binding.WebPageBinding2
import com.eldarel.catalog.databinding.FragmentExternalFeeBinding
import com.eldarel.wallet.R as BaseR
import com.eldarel.wallet.common.FeatureSplits
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The catalog feature split (0x7e): its layouts inflate from the installed split and the bindings find their views
 * by the numbers the catalog code writes and by the catalog R names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogSplitLayoutsTest {

    @Test
    fun catalogLayoutsBindByNumberAndByName() {
        val app = RuntimeEnvironment.getApplication()
        app.setTheme(BaseR.style.AppTheme)
        // This must come before any inflate. It returns without adding anything when the test
        // config or its resource apk path is absent, and then the split layouts below cannot be
        // found.
        FeatureSplits.install(app)
        val inflater = LayoutInflater.from(app)

        // Pins the number the catalog R gives web_page to the literal in the code, so a renumbered
        // split fails here rather than at a later inflate.
        assertEquals(0x7e080042, R.layout.web_page)
        // With no parent and attachToRoot false, each binding is built from a detached root.
        WebPageBinding.inflate(inflater, null, false)
        WebPageBinding2.inflate(inflater, null, false)
        DetailBinding.inflate(inflater, null, false)
        MainScreenBinding.inflate(inflater, null, false)
        RecyclerScreenBinding2.inflate(inflater, null, false)
        RecyclerScreenBinding3.inflate(inflater, null, false)
        SubscriptionCardBinding.inflate(inflater, null, false)
        TextRowBinding.inflate(inflater, null, false)
        FragmentExternalFeeBinding.inflate(inflater, null, false)
        // From here on, the root is inflated by its R name and handed to bind(), so lookup by name
        // is tested too.
        FragmentInputSelectRedemptionBinding.bind(inflater.inflate(R.layout.fragment_input_select_redemption, null))
        DialogScreenBinding.bind(inflater.inflate(R.layout.dialog_screen, null))
        SquareCardBinding.bind(inflater.inflate(R.layout.square_card, null))
        VoucherFormBinding.bind(inflater.inflate(R.layout.voucher_form, null))
        // This layout is resolved through the shipping module's R, not the catalog's.
        ActionSheetBinding.bind(inflater.inflate(shipping.R.layout.action_sheet_item, null))
        DetailScreenBinding.bind(inflater.inflate(R.layout.catalog_detail_screen, null))
        DetailScreenBinding2.bind(inflater.inflate(R.layout.catalog_detail_screen2, null))
        DialogActionBinding.bind(inflater.inflate(R.layout.catalog_dialog_action, null))
        ListScreenBinding.bind(inflater.inflate(R.layout.catalog_list_screen, null))
        MainScreenBinding2.bind(inflater.inflate(R.layout.catalog_main_screen2, null))
        RefreshListBinding.bind(inflater.inflate(R.layout.catalog_refresh_list, null))
        SearchBarBinding.bind(inflater.inflate(R.layout.catalog_search_bar, null))
        WalletPanelBinding.bind(inflater.inflate(R.layout.catalog_wallet_panel, null))
    }
}
