package com.eldarel.wallet.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.NavHostFragment
import appstate.AppStateResult
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.authentication.AuthViewModel
import com.eldarel.wallet.utils.view.AppToastView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.ToastFragmentBinding
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class AuthenticationActivity : AuthenticationActivityComponentBase() {
    companion object {
        /**
         * A null or blank floatingMessage opens the screen without a toast.
         */
        fun createIntent(context: Context, floatingMessage: String?): Intent {
            return Intent(context, AuthenticationActivity::class.java).apply {
                putExtra("ARG_FLOATING_MESSAGE", floatingMessage)
            }
        }
    }

    private val viewModel by viewModels<AuthViewModel>()

    /**
     * Inflated lazily on the main thread; onCreate must call setContentView with this root before
     * navController is first read, since container_fragment lives in it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ToastFragmentBinding.inflate(layoutInflater) }

    /**
     * The cast throws if container_fragment is missing or is not a NavHostFragment.
     */
    private val navController by lazy {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment
        fragment.navController
    }

    override fun onBackPressed() {
        // On these destinations go back inside the graph instead of leaving the activity
        when (navController.currentDestination?.id) {
            R.id.loginEmailFragment, R.id.verificationFragment -> navController.popBackStack()
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val navGraph = navController.navInflater.inflate(R.navigation.authentication_navigation)
        // The graph is only set once; its start destination depends on the app state
        viewModel.checkAppState { appStateResult ->
            if (navController.currentDestination == null) {
                // A member who is still logged in is here to delete the account; a first start shows
                // the onboarding; a merchant that signs in by e-mail starts at the e-mail login; every
                // other result starts at sign-in.
                navGraph.setStartDestination(when (appStateResult) {
                    is AppStateResult.LoggedIn -> R.id.deleteConfirmationFragment
                    AppStateResult.EmailLogin -> R.id.loginEmailFragment
                    AppStateResult.Onboarding -> R.id.onboardingFragment
                    else -> R.id.signInFragment
                })
                // The activity extras, including ARG_FLOATING_MESSAGE, become the start
                // destination's arguments.
                navController.setGraph(navGraph, intent.extras)
            }
        }

        // A null, missing or blank message shows no toast.
        intent.extras?.getString("ARG_FLOATING_MESSAGE")
            ?.takeUnless { it.isBlank() }
            ?.let { toast ->
                binding.appToastView.withBinding {
                    icon.updateLayoutParams<LinearLayout.LayoutParams> {
                        // The close icon's gravity is cleared and the label enlarged for this
                        // informational message.
                        gravity = Gravity.NO_GRAVITY
                    }
                    label.textSize = 16f
                }
                binding.appToastView.showToast(
                    toast,
                    style = AppToastView.ToastStyle.INFORMATIONAL,
                    collapseDuration = 6000L
                )
            }
    }
}
