/*
 * Shows a share dialog whose text field is filled from the question that shareViewModel emits, and
 * previews that question's attachment: an image URL is loaded straight into iconView, while
 * another URL is fetched with Jsoup so the page's title and first image can be shown. Each preview
 * path ends by hiding the spinner and, except for a failed direct image, enabling submit. Submit
 * starts OAuth2Activity for LinkedIn with request code 1. onActivityResult then sends the returned
 * code and the edited text through doRequestShare, and on success submitAnswers posts the answer
 * via perkViewModel and navigates to the success dialog.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.main.share

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.eldarel.common.model.network.request.SubmitPerkRequest
import com.eldarel.common.model.network.response.PerkDetailResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.base.navigateIfNotCurrent
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.onBackPressed
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showErrorMessage
import com.eldarel.wallet.utils.showToast
import app.ui.binding2.InputFormBinding
import app.datasource.flow.collectIn
import app.ui2.Analytics
import app.ui2.AnalyticsTracker
import app.ui2.showStateForFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.wallet.model2.RequestState
import app.merchant.api.Outcome
import org.jsoup.Jsoup

class ShareLinkedinDialog : ShareLinkedinBaseDialog() {

    /**
     * Scoped to the activity, so it is shared with the perk detail screen; it supplies
     * privilegeDetailFlow, privilegeDetailState and submitPrivilege.
     */
    private val perkViewModel by activityViewModels<PerkDetailViewModel>()

    /**
     * Scoped to this dialog; it holds the question and performs the share request.
     */
    private val shareViewModel by viewModels<ShareLinkedinViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept only in this local; onActivityResult and submitAnswers bind the
        // current view again instead.
        val binding = InputFormBinding.inflate(inflater, container, false)
        binding.submitButton.setOnClickListener {
            onLinkedinClicked(it)
        }
        // A null question means there is nothing to share, so the user is told and the dialog is
        // closed without touching the views.
        shareViewModel.question.collectIn(lifecycleScope) { question ->
            if (question == null) {
                showToast(R.string.oops_something_went_wrong)
                onBackPressed()
                return@collectIn
            }
            val imageUrl: String? = question.additional?.url
            // The spinner stays up until the preview settles. Submit stays disabled only when an
            // image question's image fails to load; a link can be shared without its preview.
            binding.layoutLoading.show()
            binding.inputField.setText(question.question)
            // The comparison ignores case, and a null type compares unequal to "image", so a
            // question without a type takes the link branch.
            if (question.additional?.type.equals("image", true)) {
                Glide.with(this@ShareLinkedinDialog)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            drawable: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.layoutLoading.hide()
                            binding.submitButton.isEnabled = true
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?, model: Any?, target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            e?.printStackTrace()
                            binding.layoutLoading.hide()
                            return false
                        }
                    })
                    .into(binding.iconView)
            } else imageUrl?.takeIf { it.isNotBlank() }?.let {
                // Fetch the linked page and preview its title and first image
                lifecycleScope.launch(Dispatchers.IO) {
                    // Jsoup.connect(...).get() makes a blocking network call, which is why this
                    // coroutine runs on Dispatchers.IO.
                    val doc = try {
                        Jsoup.connect(it).get()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    } ?: run {
                        launch(Dispatchers.Main) {
                            binding.layoutLoading.hide()
                            binding.submitButton.isEnabled = true
                            binding.tvContentImage.hide()
                        }
                        // Leaving the coroutine here is what lets doc be treated as non-null
                        // below.
                        return@launch
                    }
                    val title: String? = doc.title()
                    // Only the first <img> in the page is used, and its src is resolved against the
                    // page URL before being passed to Glide.
                    val image: String? = doc.select("img").firstOrNull()?.attr("abs:src")
                    // Both branches switch to Main before using views or Glide, since this code is
                    // still on the IO dispatcher.
                    if (image.isNullOrBlank()) launch(Dispatchers.Main) {
                        binding.layoutLoading.hide()
                        binding.submitButton.isEnabled = true
                        binding.tvContentImage.hide()
                    } else launch(Dispatchers.Main) {
                        // Use the image URL to load the image
                        Glide.with(this@ShareLinkedinDialog)
                            .load(image)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .addListener(object : RequestListener<Drawable> {
                                override fun onResourceReady(
                                    drawable: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding.layoutLoading.hide()
                                    binding.submitButton.isEnabled = true
                                    // The padding is given in pixels, not dp.
                                    binding.iconView.setPadding(5, 5, 5, 5)
                                    // The caption is skipped only for a blank title. For example,
                                    // title "News" and URL "u" give "<font color='black'>News -
                                    // </font><font color='grey'>u</font>", which is the title in
                                    // black followed by the URL in grey.
                                    if (title == null || title.isNotBlank()) {
                                        binding.tvContentImage.show()
                                        binding.tvContentImage.text = Html.fromHtml(
                                            String.format(
                                                "%s%s%s%s%s",
                                                "<font color='black'>",
                                                title,
                                                " - </font><font color='grey'>",
                                                question.additional?.url,
                                                "</font>"
                                            )
                                        )
                                    }
                                    // Returning false lets Glide still put the drawable into
                                    // iconView; true would mean the listener handled it.
                                    return false
                                }

                                // If the page image fails, the caption is hidden, but sharing
                                // stays possible.
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding.layoutLoading.hide()
                                    binding.submitButton.isEnabled = true
                                    binding.tvContentImage.hide()
                                    return false
                                }
                            })
                            .into(binding.iconView)
                    }
                }
            } ?: run {
                binding.layoutLoading.hide()
                binding.submitButton.isEnabled = true
            }
        }
        return binding.root
    }

    /**
     * The dialog is built by the base class; this only allows a tap outside to close it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setCanceledOnTouchOutside(true)
        }

    /**
     * Receives the result of OAuth2Activity, which onLinkedinClicked started with request code 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the view is already gone, the result is ignored.
        val binding: InputFormBinding = view?.let { InputFormBinding.bind(it) } ?: return
        if (requestCode == 1 && // Make sure the request was successful
            resultCode == Activity.RESULT_OK &&
            data != null
        ) {
            // With no LINKEDIN_CODE extra, nothing is sent and the dialog stays open.
            data.getStringExtra("LINKEDIN_CODE")?.let {
                // doRequestShare may return null, in which case nothing is observed. The spinner
                // is shown only while the outcome is Idle and hidden for every other outcome.
                shareViewModel.doRequestShare(it, binding.inputField.text.toString())?.observe(viewLifecycleOwner) { outcome ->
                    if (outcome is Outcome.Idle) binding.layoutLoading.show() else binding.layoutLoading.hide()
                    // On failure the error state is shown and the dialog is dismissed. Separately,
                    // the first non-null privilege detail is awaited so that one error event with
                    // its id can be logged.
                    if (outcome is Outcome.Failure) {
                        showStateForFragment(outcome)
                        lifecycleScope.launch {
                            perkViewModel.privilegeDetailFlow.filterNotNull().collect { privilege ->
                                privilege?.let { it.id?.let { perkId -> Analytics.logError("Unknown Error", perkId) } }
                                // This cancels the launched coroutine from inside collect, so at
                                // most one error is logged however many values the flow emits.
                                cancel()
                            }
                        }
                        dismiss()
                    }
                    if (outcome is Outcome.Rejection) showErrorMessage(outcome.reason)
                    if (outcome is Outcome.Success) {
                        // A Success whose value is not a String throws, as does a question that is
                        // missing by this point.
                        val result = outcome.value as? String ?: throw IllegalStateException("result is null, WAJIB ADA")
                        val question = shareViewModel.question.value ?: throw IllegalStateException("harus ada juga")
                        // Reading argsBundle here is the first access, so this is when the lazy
                        // bundle is built.
                        AnalyticsTracker.instance.logEvent("submit_privileges_share_linkedin", argsBundle)
                        // A single answer is sent, pairing the question id with the string
                        // returned by the share request.
                        submitAnswers(listOf(SubmitPerkRequest.SurveyAnswers(question.id, listOf(result))))
                    }
                }
            }
        }
    }

    /**
     * The request code 1 must match the check in onActivityResult, or the result is dropped.
     */
    private fun onLinkedinClicked(view: View) {
        val intent = Intent(view.context, OAuth2Activity::class.java).putExtra("OAUTH_TYPE", "OAUTH_LINKEDIN")
        startActivityForResult(intent, 1)
    }

    /**
     * Runs only while the view exists. The spinner is tied to RequestState.Loading, and the other
     * states hide it.
     */
    private fun submitAnswers(answers: List<SubmitPerkRequest.SurveyAnswers>) {
        val binding: InputFormBinding = view?.let { InputFormBinding.bind(it) } ?: return
        perkViewModel.submitPrivilege(answers) { state ->
            if (state is RequestState.Loading) binding.layoutLoading.show() else binding.layoutLoading.hide()
            when(state) {
                is RequestState.Success -> {
                    // The submit response is passed to the success dialog under the key
                    // ARG_POST_PERK_RESPONSE.
                    findNavController().navigateIfNotCurrent(
                        R.id.postPerkSuccessDialog,
                        bundleOf("ARG_POST_PERK_RESPONSE" to state.data)
                    )
                }
                is RequestState.Error -> {
                    // An Error state is shown on this fragment, and the dialog stays open so the
                    // user can try again.
                    showStateForFragment(state.error)
                }
                else -> {}
            }
        }
    }

    /**
     * Computed once, on first use. If privilegeDetailState is not Success at that moment,
     * perkBundle gets null, and that result is kept for the life of the dialog.
     */
    private val argsBundle by lazy {
        AnalyticsTracker.EventBundles.perkBundle((perkViewModel.privilegeDetailState.value as? RequestState.Success)?.data)
    }

    companion object {
        /**
         * Returns only the argument Bundle, holding the question under "arg-question"; the caller
         * creates the dialog itself.
         */
        fun newInstance(question: PerkDetailResponse.SurveyQuestion) = bundleOf(
            "arg-question" to question
        )
    }
}
