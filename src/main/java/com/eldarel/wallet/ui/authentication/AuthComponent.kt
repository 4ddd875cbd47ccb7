/*
 * Shows a full-screen modal that cannot be cancelled and logs the user out as soon as its view is
 * created. Once the nested view model's logout finishes, the callback clears the interceptor's
 * cached token and reports to RestoreTracker. Tapping the end icon or pressing back restarts the
 * app at SplashActivity and finishes the host activity. A non-blank errorMessage replaces the
 * layout's default title.
 */
package com.eldarel.wallet.ui.authentication

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.wallet.R
import com.eldarel.wallet.base.ScopedViewModel
import app.ui.binding2.ImageTextItemBinding
import com.eldarel.wallet.ui.splash.SplashActivity
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.di.module.injectIntoAuthFragment
import app.ui2.RestoreTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.merchant.api.AuthHeaderInterceptor
import usecase.LogoutUseCase
import javax.inject.Inject

class AuthComponent(
    private val errorMessage: String? = null
) : DialogFragment() {
    // ViewModel Factory
    @Inject
    lateinit var viewModelFactory: SessionExpiredViewModel.ViewModelFactory
    // Auth interceptor, reset once the user is logged out
    @Inject
    lateinit var authInterceptor: AuthHeaderInterceptor

    // ViewModel
    private val viewModel: SessionExpiredViewModel by viewModels {
        // The lambda reads the lateinit viewModelFactory, so the view model must not be touched
        // before injection in onCreate.
        createFragmentViewModelFactory { viewModelFactory.create() }
    }

    // ViewBinding
    private val binding by viewBinding(ImageTextItemBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_session_expired, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated first reads viewModel and
        // authInterceptor; otherwise those lateinit fields throw.
        injectIntoAuthFragment()
        setStyle(STYLE_NORMAL, R.style.Theme_Modal)
        // Because the dialog is not cancelable, a back press does not dismiss it. Back is routed
        // to goToSplash by the dispatcher callback registered in onViewCreated.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logout starts right away each time the view is created. The callback runs on the main
        // dispatcher after the use case returns, which makes requireContext usable there.
        viewModel.logOut { state ->
            authInterceptor.clearCachedToken()
            RestoreTracker.trackContactRestore(requireContext(), null)
        }
        binding.iconEnd.setOnClickListener {
            goToSplash()
        }
        // With a null or blank message, the layout's own title text is kept.
        errorMessage?.let {
            if (it.isNotBlank()) {
                binding.titleText.setText(errorMessage)
            }
        }

        // Back press sends the user to the splash screen
        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            goToSplash()
        }
    }

    private fun goToSplash() {
        val intent = Intent(activity, SplashActivity::class.java)
        // CLEAR_TOP removes any activities above an existing SplashActivity in the task. Finishing
        // the host activity also takes this dialog's screen off the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        activity?.finish()
    }

    class SessionExpiredViewModel @AssistedInject constructor(
        private val logoutUseCase: LogoutUseCase
    ) : ScopedViewModel() {

        @AssistedFactory
        interface ViewModelFactory {
            fun create(): SessionExpiredViewModel
        }

        /**
         * The coroutine runs in ScopedViewModel's scope on Main, so logout may suspend without
         * blocking. The callback receives its result on the main thread.
         */
        fun logOut(callback: (LogoutUseCase.LogoutResult) -> Unit) {
            scope.launch(Dispatchers.Main) {
                callback(logoutUseCase.logout())
            }
        }
    }

}
