/*
 * Edits developer settings held in the application's SharedPreferences. The saved URL, basic value
 * and device id are shown only while dev mode is on. Save writes those keys, or stores a token
 * after resetting the user repository through a view model shared at activity scope. Clear removes
 * the keys. Both buttons then dismiss and report true to the optional callback.
 */
package app.ui.dialog

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import app.settings.PrefKey
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.ScopedViewModel
import app.ui.binding2.DevSettingsBinding
import wallet.repo.UserRepo

class DevSettingsDialog(private val onUpdate: ((Boolean) -> Unit)? = null) : BaseDialogFragment() {

    class DevSettingsViewModel(private val repo: UserRepo) : ScopedViewModel() {
        fun clearCache() {
            repo.reset()
        }
    }

    /**
     * Lazy, so the activity is first required inside onCreateView or a click handler, after the
     * fragment is attached.
     */
    private val preferences: SharedPreferences by lazy {
        (requireActivity().application as TadaApp).preferences
    }

    private val viewModel: DevSettingsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DevSettingsBinding.inflate(inflater, container, false)

        // Fields are prefilled only when dev mode is set; the token field is never prefilled.
        if (preferences.getBoolean(PrefKey.DevMode.toString(), false)) {
            binding.urlInput.setText(preferences.getString(PrefKey.DevUrl.toString(), ""))
            binding.basicInput.setText(preferences.getString(PrefKey.DevBasic.toString(), ""))
            binding.deviceIdInput.setText(preferences.getString(PrefKey.DevDeviceId.toString(), ""))
        }

        binding.saveButton.setOnClickListener {
            val url = binding.urlInput.text.toString()
            val basic = binding.basicInput.text.toString()
            val token = binding.tokenInput.text.toString()
            val deviceId = binding.deviceIdInput.text.toString()

            // A device id alone turns dev mode on, independently of the URL branch below.
            if (deviceId.isNotBlank()) {
                // commit = true writes synchronously, so these values are stored before onUpdate
                // fires.
                preferences.edit(commit = true) {
                    putString(PrefKey.DevDeviceId.toString(), deviceId)
                    putBoolean(PrefKey.DevMode.toString(), true)
                }
            }

            // The token path runs only when URL or basic is empty; if both are filled, a typed
            // token is ignored.
            if (url.isNotEmpty() && basic.isNotEmpty()) {
                preferences.edit(commit = true) {
                    putString(PrefKey.DevUrl.toString(), url)
                    putString(PrefKey.DevBasic.toString(), basic)
                    putBoolean(PrefKey.DevMode.toString(), true)
                }
            } else if (token.isNotBlank()) {
                activity?.let {
                    viewModel.clearCache()
                    (it.application as TadaApp).saveToken(token)
                }
            }
            dismiss()
            onUpdate?.invoke(true)
        }

        binding.clearButton.setOnClickListener {
            // This edit is applied asynchronously, unlike the saves. DevBasic is not removed here,
            // while TokenJWT is.
            preferences.edit {
                putBoolean(PrefKey.DevMode.toString(), false)
                remove(PrefKey.DevUrl.toString())
                remove(PrefKey.DevDeviceId.toString())
                remove(PrefKey.TokenJWT.toString())
            }
            dismiss()
            onUpdate?.invoke(true)
        }

        return binding.root
    }

}
