/*
 * Function object that always returns the fragment it was built with.
 */
package com.eldarel.catalog.ui.item.egift

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {

    override fun invoke() = fragment
}
