/*
 * Abstract fragment base for home screens, passing its layout id to BaseFragment.
 */
package com.eldarel.wallet.ui.home

import com.eldarel.wallet.base.BaseFragment

abstract class HomeBaseActivity(rLayout: Int): BaseFragment(rLayout) {

}
