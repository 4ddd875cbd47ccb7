/*
 * Internal callback that is handed a PushToken through onToken.
 */
package app.permission

import push.PushToken

internal interface TokenCallback {

    fun onToken(token: PushToken)
}
