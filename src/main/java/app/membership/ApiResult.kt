package app.membership

import android.os.Parcelable

/**
 * A response of a request confirmed with the PIN (an order, a buyback, a QRIS payment, a point
 * transfer, a cashier redemption): PinActivity hands it back to the screen that asked, through
 * PinContract.
 */
interface ApiResult : Parcelable
