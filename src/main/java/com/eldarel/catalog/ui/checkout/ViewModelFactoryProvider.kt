/*
 * Returns, on each call, the default ViewModelProvider factory of the activity hosting the
 * fragment.
 */
package com.eldarel.catalog.ui.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment) : kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
            fragment.requireActivity().defaultViewModelProviderFactory
    }
