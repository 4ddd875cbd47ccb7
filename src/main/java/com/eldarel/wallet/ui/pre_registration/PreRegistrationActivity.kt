/*
 * Runs a two-step pre-registration flow with an identity-card OCR step and a form step, hosted in
 * one navigation host. The view model reads cached merchant info on the IO dispatcher and
 * publishes whether the pre-registration template has a question classified as KTP. The activity
 * waits for that value before setting the navigation graph, so the start step follows it. When the
 * OCR step returns both an image path and a parsed response, the activity navigates to the form
 * with them as arguments.
 */
package com.eldarel.wallet.ui.pre_registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.eldarel.common.model.network.response.OcrIdentityCardResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.base.ScopedViewModel
import app.sorting.FormField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.carddetail.GlobalRepo

class PreRegistrationActivity : InjectableActivityBase() {

	private val viewModel: PreRegistrationViewModel by viewModels()

	companion object {

		// Both extras are stored even when null; the keys are plain string literals, so any reader
		// must use the same spelling.
		fun createIntent(context: Context, cardId: String?, craftmanPhoneNumber: String?): Intent {
			return Intent(context, PreRegistrationActivity::class.java).apply {
				putExtra("ARG_CARD_ID", cardId)
				putExtra("ARG_CRAFTMAN_PHONE_NUMBER", craftmanPhoneNumber)
			}
		}

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_pre_registration)
		val navController: NavController = findNavController(
			R.id.pre_registration_activity_navigation_host
		)
		val navGraph = navController.navInflater.inflate(R.navigation.pre_registration_nav)
		// Bound to this activity's lifecycle, so results are delivered only while it is at least
		// started. The steps are the host's children, so they set their results on its manager.
		supportFragmentManager.findFragmentById(R.id.pre_registration_activity_navigation_host)!!
			.childFragmentManager.setFragmentResultListener(
			"REQUEST_OCR_IDENTITY_CARD", this,
			FragmentResultListener { requestKey, result -> onOcrResult(navController, requestKey, result) }
		)
		lifecycleScope.launch {
			// At CREATED, collection keeps running while the activity is stopped and restarts only
			// after destruction, so a late value can still set the graph.
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				viewModel.ktpState.collectLatest {
					// The graph is set once, starting at the OCR step only when the form asks for a KTP field
					if (navController.currentDestination == null) {
						when(it) {
							true -> {
								navGraph.setStartDestination(R.id.pre_registration_ocr_fragment)
								navController.setGraph(navGraph, bundleOf())
							}
							false -> {
								navGraph.setStartDestination(R.id.pre_registration_form_fragment)
								navController.setGraph(navGraph, bundleOf())
							}
							// Null is the initial value before the cached form has been read;
							// nothing is set until the view model publishes true or false.
							null -> {}
						}
					}
				}
			}
		}
	}

	private fun onOcrResult(navController: NavController, requestKey: String, result: Bundle) {
		// An empty bundle, or one missing either the path or the response, is ignored and the user
		// stays on the current step.
		if (!result.isEmpty) {
			val path = result.getString("RESULT_OCR_IDENTITY_CARD_IMAGE")
			val response: OcrIdentityCardResponse? = result.getParcelable("RESULT_OCR_IDENTITY_CARD_RESPONSE")
			if (path != null && response != null) {
				// Navigation is posted to the content view's queue, so it runs on a later
				// main-thread pass instead of inside the fragment result callback.
				findViewById<FrameLayout>(android.R.id.content).post {
					navigateToForm(navController, response, path)
				}
			}
		}
	}

	private fun navigateToForm(navController: NavController, response: OcrIdentityCardResponse, imagePath: String) {
		val bundle = PreRegistrationFormFragment.createArguments(response, imagePath)
		navController.navigate(R.id.pre_registration_form_fragment, bundle)
	}

	class PreRegistrationViewModel(
		private val globalRepo: GlobalRepo
	) : ScopedViewModel() {
		/**
		 * Starts null and is written once by the init coroutine; it stays null until that read
		 * finishes.
		 */
		val ktpState = MutableStateFlow<Boolean?>(null)

		init {
			scope.launch(Dispatchers.IO) {
				// If the cache returns null, or has no template or questions, the chain yields
				// null, ktpQuestion is null and ktpState becomes false, so the form step becomes
				// the start.
				val response = globalRepo.getMerchantInfoCache()
				val questions = response?.preRegistrationTemplateForm?.questions
				// Only whether any question matches matters, so the search stops at the first
				// KTP-typed question.
				val ktpQuestion = questions?.firstOrNull { question ->
					FormField.typeOf(
						question.type,
						question.name
					) == FormField.FieldType.KTP
				}
				ktpState.value = (ktpQuestion != null)
			}
		}
	}
}
