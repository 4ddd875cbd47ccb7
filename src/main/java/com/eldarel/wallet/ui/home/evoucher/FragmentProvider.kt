/*
 * Wraps a fragment in a zero-argument function that always returns that same instance.
 */
package com.eldarel.wallet.ui.home.evoucher

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
