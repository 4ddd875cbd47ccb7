/*
 * Binds an already inflated checkout layout view to its generated FragmentCheckoutBinding, exposed
 * as a singleton function object.
 */
package com.eldarel.catalog.ui.checkout

import android.view.View
import com.eldarel.catalog.databinding.FragmentCheckoutBinding

/**
     * Static factory function for creating binding instances.
     */
    internal object CheckoutBindingFactory : kotlin.jvm.functions.Function1<View, FragmentCheckoutBinding> {
        override fun invoke(view: View): FragmentCheckoutBinding = FragmentCheckoutBinding.bind(view)
    }
