/*
 * Lets the user type a path after a fixed scheme-and-host prefix and checks the combined string
 * with DeepLinkFactory. If no link is built, it shows a toast. Otherwise it restarts the flow
 * through SplashActivity with that string as the intent data and finishes the hosting activity.
 */
package app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.DeepLinkFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.splash.SplashActivity
import com.eldarel.wallet.utils.showToast
import app.ui.binding2.InputFormBinding

class DeepLinkDialog : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = InputFormBinding.inflate(inflater)
        binding.messageText.text = getString(R.string.app_scheme) + "://" +
                "app.wallet-app.example/"
        binding.submitButton.setOnClickListener {
            val value = binding.inputField.text?.toString().orEmpty()
            // The prefix is read back from messageText, so the input is appended to exactly what
            // is displayed. For example, typing "pay" gives the shown prefix followed by "pay".
            val deeplink = binding.messageText.text.toString() + value
            val link = DeepLinkFactory.buildDeepLink(binding.root.context, deeplink)
            if (link == null) {
                showToast("invalid deeplink or undefined")
            } else {
                val intent = Intent(binding.root.context, SplashActivity::class.java)
                // The raw string becomes the intent data; the built link is used only for the null
                // check above.
                intent.setData(Uri.parse(deeplink))
                startActivity(intent)
                activity?.finish()
            }
        }
        return binding.root
    }

}
