/*
 * Adds NavController helpers that share one set of default animations. One follows an action only
 * when it leads somewhere other than the current destination. The other navigates to the current
 * destination again.
 */
package com.eldarel.wallet.base

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

// Enter, exit, pop-enter and pop-exit animation resources
private val defaultNavOptions = NavOptions.Builder()
    .setEnterAnim(2130772040)
    .setExitAnim(2130772041)
    .setPopEnterAnim(2130772042)
    .setPopExitAnim(2130772043)
    .build()

fun NavController.navigateIfNotCurrent(@IdRes resId: Int, args: Bundle? = null,
                                       navOptions: NavOptions? = null, navExtras: Navigator.Extras? = null) {
    // Actions on the current destination are checked first, then those on the graph.
    val action = currentDestination?.getAction(resId) ?: graph.getAction(resId)
    if (action != null && currentDestination?.id != action.destinationId) {
        navigate(resId, args, navOptions, navExtras)
    }
}

fun NavController.navigateToStartDestination(args: Bundle? = null,
                                             navOptions: NavOptions? = defaultNavOptions,
                                             navExtras: Navigator.Extras? = null) {
    // When there is no current destination, nothing happens.
    currentDestination?.let {
        navigate(it.id, args, navOptions, navExtras)
    }
}
