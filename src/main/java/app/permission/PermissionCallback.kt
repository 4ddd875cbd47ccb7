/*
 * Callback that receives a single yes-or-no result through isGranted.
 */
package app.permission

interface PermissionCallback {

    fun onResult(isGranted: Boolean)
}
