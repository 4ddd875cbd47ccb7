/*
 * Shows the fixed maintenance layout with no navigation, intent extras or view model behind it.
 */
package com.eldarel.wallet.ui.activities

import android.os.Bundle
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseActivity

class MaintenanceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance)
    }
}
