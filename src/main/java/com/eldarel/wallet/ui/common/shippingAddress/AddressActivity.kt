/*
 * Hosts the shipping address navigation graph and picks its start screen from the address state
 * the view model reports. Launch options arrive as optional extras from createIntent. onCreate
 * reads them, asks ShippingAddressViewModel to initialize, and in its callback sets the graph with
 * the intent extras as start arguments. Reaching the address form depends on fine location
 * permission: navigateForm prepares arguments off the main thread, then either navigates or
 * requests the permission, whose outcome EasyPermissions routes to onPermissionsGranted or
 * onPermissionsDenied. finishWithResult returns the chosen address to the caller only when the
 * view model reports a primary state.
 */
package com.eldarel.wallet.ui.common.shippingAddress

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.base.navigateIfNotCurrent
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.ui.common.shippingAddress.ShippingAddressViewModel.ValidationState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

class AddressActivity : AddressBaseActivity(), EasyPermissions.PermissionCallbacks {

    companion object {
        fun createIntent(
            context: Context,
            isSelectAddress: Boolean?,
            address: ShippingAddress?,
            addressNeedUpdate: Boolean?
        ): Intent {
            // Null arguments add no extra at all, so the reads in onCreate fall back to their
            // defaults, which is false for both flags.
            return Intent(context, AddressActivity::class.java).apply {
                isSelectAddress?.let {
                    putExtra("select", it)
                }

                address?.let {
                    putExtra("address", it)
                }

                addressNeedUpdate?.let { needUpdate ->
                    putExtra("address_need_update", needUpdate)
                }
            }
        }
    }

    private val viewModel by viewModels<ShippingAddressViewModel>()

    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment).navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address)

        // A passed address is used only when "address_need_update" is also true; with that flag
        // absent or false the view model starts with null even if an address extra exists.
        val address =
            if (intent?.getBooleanExtra("address_need_update", false) == true) {
                intent?.getParcelableExtra<ShippingAddress>("address")
            } else null

        val selectOnly =
            intent?.getBooleanExtra("select", false) ?: false

        val navGraph = navController.navInflater.inflate(R.navigation.address_navigation)

        // isFirstShipping receives whether fine location is already granted, and isEdit receives
        // the select flag.
        viewModel.initializeAddressState(
            selectedShippingAddress = address,
            isFirstShipping = EasyPermissions.hasPermissions(this, ACCESS_FINE_LOCATION),
            isEdit = selectOnly
        ) { state ->
            with(navGraph) {
                // Primary opens address management, Secondary the form, Complete the selection
                // list, and any other state the location check.
                this.setStartDestination(
                    when (state) {
                        ValidationState.Primary -> R.id.desManageAddress
                        ValidationState.Secondary -> R.id.desShippingAddressForm
                        ValidationState.Complete -> R.id.desSelectAddress
                        else -> R.id.desCheckLocation
                    }
                )

                navController.setGraph(this, intent.extras)
            }
        }
    }

    fun navigateForm(address: ShippingAddress? = null) {
        loader?.show()

        // generateArgument finishes on the IO dispatcher before any navigation starts, so the form
        // destination sees the prepared argument; the permission check and navigation are switched
        // back to the main dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.generateArgument(address)

            loader?.dismiss()

            launch(Dispatchers.Main) {
                if (EasyPermissions.hasPermissions(
                        this@AddressActivity,
                        ACCESS_FINE_LOCATION
                    )
                ) {
                    navController
                        .navigateIfNotCurrent(R.id.actionShippingAddressForm)
                } else {
                    // Request code 44 must match the branches in onPermissionsGranted and
                    // onPermissionsDenied.
                    EasyPermissions.requestPermissions(
                        this@AddressActivity,
                        getString(R.string.permission_based_on_location),
                        44,
                        ACCESS_FINE_LOCATION
                    )
                }
            }
        }
    }

    fun finishWithResult(
        model: ShippingAddress? = null,
        forceLoad: Boolean = false,
        forceFinish: Boolean = true,
    ) {
        // When the view model is not in its primary state, nothing is set and the activity stays
        // open, whatever forceFinish says.
        if (!viewModel.isPrimary()) return

        val result = Intent()

        result.putExtra("force_load", forceLoad)
        result.putExtra("selected_address", model)

        setResult(Activity.RESULT_OK, result)

        // With forceFinish false the result is recorded but the activity stays open, so a later
        // call can replace it.
        if (forceFinish) finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing this routes the outcome to onPermissionsGranted or onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            44 -> {
                navController.navigateIfNotCurrent(
                    R.id.actionShippingAddressForm
                )
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            44 -> {
                // A denied request sends the user to the location request screen instead of the
                // form.
                navController.navigateIfNotCurrent(
                    R.id.desRequestLocation
                )
            }
        }
    }
}
