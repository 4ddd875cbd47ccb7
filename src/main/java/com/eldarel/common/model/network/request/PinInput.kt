package com.eldarel.common.model.network.request

import android.os.Parcelable

interface PinInput : Parcelable {
    /**
     * Implementations receive the PIN here; the default setPin passes it unchanged.
     */
    fun applyPin(value: String)

    // Default implementation forwards the entered PIN to applyPin.
    fun setPin(pin: String) {
        applyPin(pin)
    }
}
