/*
 * Hosts TakePictureFragment full-screen after setting a transparent status bar color. The fragment
 * is added only on first creation, because after recreation the fragment manager restores it and a
 * second add would duplicate it.
 */
package com.eldarel.wallet.ui.common

import android.graphics.Color
import android.os.Bundle
import app.ui2.StatusBarHelper

class TakePictureActivity : TakePictureBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setDarkStatusBar(window, false)
        StatusBarHelper.applyStatusBar(true, window, Color.TRANSPARENT)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, TakePictureFragment())
                .commit()
        }
    }

    companion object
}
