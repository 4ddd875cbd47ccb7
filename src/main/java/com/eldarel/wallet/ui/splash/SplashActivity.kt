/*
 * Hosts the splash screen by putting a SplashFragment, tagged with its class name, in the root
 * content view.
 */
package com.eldarel.wallet.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit

class SplashActivity : SplashActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportFragmentManager.commit {
            replace(android.R.id.content, SplashFragment(), SplashFragment::class.java.simpleName)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps the newest intent, so the fragment's requireActivity().intent sees its deep link.
        setIntent(intent)
    }

    companion object

}
