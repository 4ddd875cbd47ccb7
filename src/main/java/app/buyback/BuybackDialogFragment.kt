package app.buyback

import com.eldarel.wallet.base.FullHeightBottomSheetDialogFragment

/**
 * The buyback screen's sheets: the catalog component injects them through injectDialogFragment,
 * with the host activity's catalog arguments.
 */
abstract class BuybackDialogFragment : FullHeightBottomSheetDialogFragment()
