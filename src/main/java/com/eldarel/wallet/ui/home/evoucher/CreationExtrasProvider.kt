/*
 * Produces CreationExtras for ViewModel creation, preferring a supplied producer and otherwise
 * using the host activity's default extras.
 */
package com.eldarel.wallet.ui.home.evoucher

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProducer: Function0<CreationExtras>?, private val fragment: Fragment) : Function0<CreationExtras> {
    /**
     * The activity is consulted only when extrasProducer is null.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
