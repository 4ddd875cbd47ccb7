/*
 * Opens a map at a coordinate with a label made of a brand and a name, either in the Google Maps
 * app or through a web maps link. The two Fragment extensions pass the coordinate, brand and name
 * of a CardStore or a StoreV2 to openMapsApp, which builds the label and chooses the intent.
 */
package com.eldarel.wallet.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.model.StoreV2
import com.eldarel.wallet.utils.isPackageEnabled

fun Fragment.openCardInMaps(model: CardDetail.CardStore) {
    // requireContext throws IllegalStateException if the fragment is not attached.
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
        // Blank parts are dropped before joining, so brand "A" with a blank name gives "(A)" with
        // no separator.
        addressBuilder.append("(${listOfNotNull(brand?.takeIf { it.isNotBlank() }, name?.takeIf { it.isNotBlank() }).joinToString(" - ")})")
    }
    val googleMapsAppId = "com.google.android.apps.maps"
    // The installed Google Maps app is preferred. Otherwise a web maps link is opened in any app
    // that handles it.
    if (isPackageEnabled(googleMapsAppId)) {
        val gmmIntentUri = Uri.parse("geo:$coordinate?q=${Uri.encode(addressBuilder.toString())}")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Setting the package sends the geo intent only to that app, so no other handler is
        // offered.
        mapIntent.setPackage(googleMapsAppId)
        startActivity(mapIntent)
    } else {
        val query = "http://maps.google.com/?q=${Uri.encode(addressBuilder.toString())}"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(query)))
    }
}
