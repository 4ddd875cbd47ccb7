package com.eldarel.wallet.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.model.StoreV2
import com.eldarel.wallet.utils.isPackageEnabled

// Enter, exit, pop-enter and pop-exit animation resources
private val defaultNavOptions = NavOptions.Builder()
    .setEnterAnim(2130772040)
    .setExitAnim(2130772041)
    .setPopEnterAnim(2130772042)
    .setPopExitAnim(2130772043)
    .build()

/**
 * Checks the current destination's actions first and then the graph's actions. Nothing happens if
 * the action is not found or its target is already current.
 */
fun NavController.navigateIfNotCurrent(@IdRes resId: Int, args: Bundle? = null,
                                       navOptions: NavOptions? = null, navExtras: Navigator.Extras? = null) {
    val action = currentDestination?.getAction(resId) ?: graph.getAction(resId)
    if (action != null && currentDestination?.id != action.destinationId) {
        navigate(resId, args, navOptions, navExtras)
    }
}

/**
 * Uses the current destination's id, not the graph's start destination. This is a no-op when there
 * is no current destination.
 */
fun NavController.navigateToStartDestination(args: Bundle? = null,
                                             navOptions: NavOptions? = defaultNavOptions,
                                             navExtras: Navigator.Extras? = null) {
    currentDestination?.let {
        navigate(it.id, args, navOptions, navExtras)
    }
}

fun Fragment.openCardInMaps(model: CardDetail.CardStore) {
    val context = requireContext()
    context.openMapsApp(model.coordinate, model.brand, model.name)
}

fun Fragment.openStoreInMaps(model: StoreV2) {
    val context = requireContext()
    context.openMapsApp(model.coordinate, model.brand, model.name)
}

fun Context.openMapsApp(coordinate: String?, brand: String? = null,
                        name: String? = null) {
    val addressBuilder = StringBuilder()
    if (!coordinate.isNullOrBlank()) {
        addressBuilder.append(coordinate)
    }
    // For example, coordinate "1.2,3.4", brand "A" and name "B" give "1.2,3.4(A - B)".
    if (!brand.isNullOrBlank() || !name.isNullOrBlank()) {
        addressBuilder.append("($brand - $name)")
    }
    val googleMapsAppId = "com.google.android.apps.maps"
    // The installed Google Maps app is preferred. Otherwise a web maps link is opened in any app
    // that handles it.
    if (isPackageEnabled(googleMapsAppId)) {
        val gmmIntentUri = Uri.parse("geo:$coordinate?q=$addressBuilder")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage(googleMapsAppId)
        startActivity(mapIntent)
    } else {
        val query = "http://maps.google.com/?q=$addressBuilder"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(query)))
    }
}
