/*
 * Runs the card registration flow. It builds the navigation graph once the view model reports
 * whether any KTP form lacks an answer, and swaps a shimmer placeholder for the fragment container
 * while the process state is loading. A fragment result under "REQUEST_OCR_IDENTITY_CARD" puts the
 * scanned image path and OCR response into the view model and moves to the review screen, while an
 * empty result closes the activity. createIntent packs the card number and edit flag as extras.
 */
package com.eldarel.wallet.ui.home.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.eldarel.common.model.network.response.OcrIdentityCardResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.datasource.flow.collectIn
import app.ui2.showStateForContext
import app.wallet.model2.RequestState
import app.ui.binding2.MainActivityBinding

class RegistrationCardActivity : RegistrationCardActivityBase() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        MainActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: RegistrationCardViewModel by viewModels()
    /**
     * Looks up the NavHostFragment by id, so it must not be read before setContentView has
     * attached the layout, or the cast fails.
     */
    private val navController: NavController by lazy {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment

        navHostFragment.navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        TransferNetworkLossHandler.getInstance(this)

        binding.navIcon.setOnClickListener(::onCloseClicked)

        supportFragmentManager.setFragmentResultListener(
            "REQUEST_OCR_IDENTITY_CARD",
            this,
            ::onOcrResult
        )

        // Picks the start destination of the registration graph
        viewModel.anyKTPFormWithNoAnswer { hasEmptyKtp ->
            val navGraph = navController.navInflater.inflate(R.navigation.registration_card_nav)
            // When a form is unanswered the flow starts at step one; otherwise it goes straight to
            // review.
            navGraph.setStartDestination(
                when (hasEmptyKtp) {
                    true -> R.id.registrationCardStepOneFragment
                    false -> R.id.registrationReviewFragment
                }
            )
            navController.graph = navGraph
        }

        // Loading hides the fragments behind the shimmer, any other state shows them again, and
        // Error also shows the error.
        viewModel.processState.collectIn(lifecycleScope) { state ->
            if (state is RequestState.Loading) {
                binding.shimmer.show()
                binding.containerFragment.hide()
            } else {
                binding.shimmer.hide()
                binding.containerFragment.show()
            }

            if (state is RequestState.Error) {
                showStateForContext(state.error)
            }
        }

        viewModel.getCardDetailData()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onOcrResult(requestKey: String, bundle: Bundle) {
        // An empty result bundle is taken as an abandoned scan and ends the whole activity.
        if (!bundle.isEmpty) {
            val file = bundle.getString("RESULT_OCR_IDENTITY_CARD_IMAGE")
            val ocrResponse = bundle.getParcelable<OcrIdentityCardResponse>(
                "RESULT_OCR_IDENTITY_CARD_RESPONSE"
            )

            // If either value is missing, the result is ignored and the current screen stays.
            if (file != null && ocrResponse != null) {
                viewModel.getIdentityCardImage().value = file
                viewModel.getOcrResponse().value = ocrResponse

                // Posted to the content view so navigation runs on a later main-thread pass, not
                // inside the fragment result callback.
                findViewById<FrameLayout>(android.R.id.content).post {
                    navController.navigate(R.id.registrationReviewFragment)
                }
            }
        } else {
            finish()
        }
    }

    companion object {
        fun createIntent(context: Context, cardNo: String, isEditProfile: Boolean?): Intent {
            return Intent(context, RegistrationCardActivity::class.java)
                .apply {
                    putExtra("arg-card_no", cardNo)
                    // A null edit flag is stored as false, so the extra is always a Boolean.
                    putExtra("arg-is_edit_profile", isEditProfile ?: false)
                }
        }
    }
}
