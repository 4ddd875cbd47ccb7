/*
 * Hosts the notification preference screens in the container_fragment navigation host and has the
 * view model save preferences each time the activity pauses. Callers pass an optional brand and a
 * customer id as the brand and customer_id extras.
 */
package com.eldarel.wallet.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.Navigation
import com.eldarel.wallet.R
import dagger.hilt.android.AndroidEntryPoint
import app.notification.NotificationPrefViewModel

@AndroidEntryPoint
class NotificationPreferenceActivity : NotificationPreferenceActivityComponentBase() {
    companion object {
        fun createIntent(context: Context, brand: String?, customerId: String): Intent {
            return Intent(context, NotificationPreferenceActivity::class.java).apply {
                putExtra("brand", brand)
                putExtra("customer_id", customerId)
            }
        }
    }

    private val viewModel by viewModels<NotificationPrefViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_preference)
        Navigation.findNavController(this, R.id.container_fragment)
    }

    override fun onPause() {
        super.onPause()

        // onPause runs whenever the activity leaves the foreground, such as on back, home or
        // switching apps, so edits get saved.
        viewModel.savePreferences()
    }
}
