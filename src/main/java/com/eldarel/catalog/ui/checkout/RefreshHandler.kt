/*
 * Copies a nullable refreshing flag onto the swipe-refresh layout, ignoring null so the spinner
 * keeps its current state.
 */
package com.eldarel.catalog.ui.checkout

import com.eldarel.catalog.databinding.FragmentCheckoutBinding

/**
 * Handler for refresh state updates
 */
internal class RefreshHandler(
        private val binding: FragmentCheckoutBinding
    ) : (Boolean?) -> Unit {
        override fun invoke(value: Boolean?) = applyRefreshing(value)

        fun applyRefreshing(value: Boolean?) {
            if (value == null) return
            binding.refreshLayout.isRefreshing = value
        }
    }
