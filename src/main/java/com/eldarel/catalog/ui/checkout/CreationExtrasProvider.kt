package com.eldarel.catalog.ui.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Uses the given producer's extras, falling back to the activity's default extras
 */
class CreationExtrasProvider(
        private val extrasProducer: kotlin.jvm.functions.Function0<CreationExtras>?,
        private val fragment: Fragment
    ) : kotlin.jvm.functions.Function0<CreationExtras> {
        /**
         * The activity's extras are used only when no producer was given; reaching them needs an
         * attached fragment.
         */
        override fun invoke(): CreationExtras =
            extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras

    }
