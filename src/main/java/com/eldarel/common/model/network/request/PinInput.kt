package com.eldarel.common.model.network.request

import android.os.Parcelable

interface PinInput : Parcelable {
    /**
     * The PIN the user entered for this request; implementations keep it out of their parcel.
     */
    var pin: String?
}
