/*
 * Shows one perk's detail screen and rebuilds it from the activity-scoped PerkDetailViewModel each
 * time privilegeDetailFlow emits a non-null detail. That rebuild covers the cover image, the HTML
 * description, level or expiry info, the bottom bar and a header action button. While the app bar
 * scrolls, onAppBarOffset picks one of three header methods, which shift the logo colors and fade
 * between two copies of the action button. The bottom action button acts on
 * viewModel.currentAction(): it can open a dialog, launch a Facebook share or submit the perk. A
 * finished Facebook share comes back through onShareResult and becomes a survey answer, and every
 * submission goes through submitSurveyAnswers, which moves to the final screen on success.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.main

import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.eldarel.common.model.network.request.SubmitPerkRequest
import com.eldarel.common.model.network.response.PerkDetailResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentPerkDetailBinding
import com.eldarel.wallet.ui.common.ImageZoomActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailViewModel
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailViewModel.Action
import com.eldarel.wallet.ui.home.detail.perk.detail.main.share.ShareLinkedinDialog
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.onBackPressed
import com.eldarel.wallet.utils.openUrl
import com.eldarel.wallet.utils.shareToFacebook
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import app.datasource.flow.collectIn
import app.ui2.AnalyticsTracker
import app.ui2.RequestFacebook
import app.ui2.ResponseResult
import app.ui2.boldSubstring
import app.ui2.getColorValue
import app.ui2.loadHtmlContent
import app.ui2.showErrorForFragment
import app.ui2.toDateSimpleFormat
import app.wallet.model2.PrivilegeDetail
import app.wallet.model2.RequestState
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.abs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Needs an AppCompatActivity host, because setupToolbar casts the activity to install the toolbar
 * as its support action bar.
 */
class PerkDetailMainFragment : BaseFragment(R.layout.fragment_perk_detail) {

    /**
     * Scoped to the activity, so this instance and its state are shared with every fragment that
     * asks for it from the same activity.
     */
    private val viewModel by activityViewModels<PerkDetailViewModel>()

    /**
     * Evaluated once, on first read, from whatever privilegeDetailState holds at that moment; if
     * it is not a Success then, perkBundle gets null and the bundle is never rebuilt.
     */
    private val analyticsBundle by lazy {
        val privilegeDetail =
            (viewModel.privilegeDetailState.value as? RequestState.Success<*>)?.data as PrivilegeDetail?
        AnalyticsTracker.EventBundles.perkBundle(privilegeDetail)
    }

    /**
     * Registered at construction, because result launchers must be registered before the fragment
     * starts; the zoom screen's result is ignored.
     */
    private val imageZoomLauncher =
        registerForActivityResult(ImageZoomActivity.Contract()) {}

    private val binding: FragmentPerkDetailBinding by viewBinding(FragmentPerkDetailBinding::bind)

    private val logoTint = Color.WHITE

    /**
     * Lazy because requireContext() would throw while the fragment's fields are being set up,
     * before it is attached.
     */
    private val toolbarColor by lazy {
        requireContext().getColorValue(R.color.scarlet)
    }

    private val titleColor by lazy {
        requireContext().getColorValue(R.color.white)
    }

    /**
     * The share outcome is passed to onShareResult, which turns a successful share into a survey
     * submission.
     */
    private val shareLauncher = shareToFacebook { onShareResult(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The local copy is what the lambdas below capture, so every later emission updates this
        // view's binding.
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        binding.appBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                onAppBarOffset(layout, verticalOffset)
            }
        )
        binding.actionButton.setOnClickListener(::onShareClicked)

        // Collection is tied to the view's lifecycle scope, so it stops when the view is
        // destroyed; each emission rebinds the whole screen.
        viewModel.privilegeDetailFlow.collectIn(viewLifecycleOwner.lifecycleScope) { detail ->
            if (detail == null) return@collectIn
            // Set again on each emission so the click uses the newest imageUrl; a blank URL makes
            // the tap do nothing.
            binding.coverImage.setOnClickListener { clickedView ->
                if (!detail.imageUrl.isNullOrBlank()) {
                    val uri = Uri.parse(detail.imageUrl)
                    // Opens the zoom screen on a one-item list at index 0, with the tapped view as
                    // the shared element named "images".
                    imageZoomLauncher.launch(
                        ImageZoomActivity.Contract.Argument(listOf(uri), 0),
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            requireActivity(),
                            androidx.core.util.Pair(clickedView, "images")
                        )
                    )
                }
            }

            // The placeholder shows while loading, and the default promo logo replaces it if the
            // load fails.
            Glide.with(requireContext())
                .load(detail.imageUrl)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_promo_default_logo)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.coverImage)

            // The divider is hidden only when all three hold: no answer yet, a hidden display
            // type, and verification needed.
            if (!detail.hasAnswer &&
                detail.displayType is PrivilegeDetail.DisplayType.HiddenDisplay &&
                detail.isNeedVerification
            ) {
                binding.dividerLine.hide()
            } else {
                binding.dividerLine.show()
            }

            // The perk's name heads the screen as the title of the toolbar, the support action bar.
            activity?.title = detail.name
            binding.footerText.text = detail.rawType
            // A perk the member has answered offers its submission history.
            binding.root.findViewById<View>(R.id.tvSubmissionHistory).apply {
                // The click listener is set either way; while the view is GONE it cannot be
                // tapped.
                visibility = if (detail.hasAnswer) View.VISIBLE else View.GONE
                setOnClickListener { navigate(R.id.action_perk_detail_to_submission_history) }
            }

            // A blank description loads nothing, so the WebView keeps whatever it already showed.
            if (!detail.description.isNullOrBlank()) {
                binding.webView.loadHtmlContent(detail.description)
            }

            binding.webView.settings.allowFileAccess = false
            binding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            // Every link navigation inside the description is handed to openUrl, and returning
            // true stops the WebView from loading it itself.
            binding.webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    this@PerkDetailMainFragment.openUrl(url)
                    return true
                }
            }

            // A level-restricted perk is shown greyed out with its allowed levels and without the
            // bottom bar.
            if (detail.level is PrivilegeDetail.PrivilegeLevel.ListLevel) {
                val names = detail.level.list
                val suffix = if (names.lastIndex > 0) " ${getString(R.string.and)} " else ""
                // Joins all but the last name with ", " and puts the "and" string before the last.
                // ["Gold","Silver","Bronze"] gives "Gold, Silver <and> Bronze", and ["Gold"] gives
                // just "Gold". An empty list makes last() throw.
                val formattedNames = names.dropLast(1).joinToString(postfix = suffix) + names.last()

                binding.lytLevelInfo.show()
                val levelsMessage = getString(R.string.are_applicable_for_you, formattedNames)
                // Only the joined names are made bold inside the localized sentence.
                binding.dateText.text = levelsMessage.boldSubstring(formattedNames)

                updateBottomBar(false, detail)
            } else {
                binding.lytLevelInfo.hide()

                updateBottomBar(true, detail)

                // An empty string still passes this null check, but the check below hides the view
                // in that case.
                val expiredDate = detail.expiredDate
                if (expiredDate != null) {
                    val formattedMessage = resources.getString(R.string.label_expires_on)
                    val expiredMessage =
                        formattedMessage.format(expiredDate.toDateSimpleFormat())
                    binding.tvExpiredDate.text = expiredMessage
                }

                if (detail.expiredDate.isNullOrEmpty()) {
                    binding.tvExpiredDate.hide()
                }
            }

            // A promotion with an image always gets Share, even when verification is also needed.
            // Otherwise a verification perk gets the camera button, and any other perk gets no
            // button.
            val isPromotionNetwork =
                detail.type == PrivilegeDetail.PrivilegeType.PROMOTION && !detail.imageUrl.isNullOrBlank()

            if (isPromotionNetwork) {
                setActionButton(ACTION_BUTTON_SHARE) { shareImage() }
            } else if (detail.isNeedVerification) {
                setActionButton(ACTION_BUTTON_CAMERA) { navigate(R.id.action_main) }
            } else {
                setActionButton(null)
            }
        }
    }

    // enables the cover image and bottom bar, or greys the image out and hides the bar
    private fun updateBottomBar(isNewUi: Boolean, data: PrivilegeDetail) {
        binding.apply {
            if (isNewUi) {
                coverImage.colorFilter = null
                coverImage.isEnabled = true
                // Even when enabled, the bottom bar appears only for NORMAL perks that allow
                // submission.
                if (data.type == PrivilegeDetail.PrivilegeType.NORMAL && data.allowSubmit) {
                    lytBottom.show()
                } else {
                    lytBottom.hide()
                }
            } else {
                // Zero saturation renders the cover in grayscale. Disabling the view stops its
                // click listener, so the zoom cannot open.
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                val filter = ColorMatrixColorFilter(matrix)
                coverImage.colorFilter = filter
                coverImage.isEnabled = false
                lytBottom.hide()
            }
        }
    }

    override fun onResume() {
        // Sets the "privilege-detail" in-app context on every resume; onPause flushes the same
        // Analytics object.
        Analytics.setInAppContext(requireContext(), setOf("privilege-detail"))
        super.onResume()
    }

    override fun onPause() {
        Analytics.flush()
        super.onPause()
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // The logo image serves as the back button.
        binding.logoImage.setOnClickListener(::onBackClicked)
        binding.toolbarLayout.isTitleEnabled = false
    }

    // blends the header between its resting and fully scrolled look
    private fun onAppBarOffset(layout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is 0 with the app bar fully expanded and grows more negative as it
        // collapses, so abs gives the distance scrolled.
        val currentOffset = abs(verticalOffset)

        val params = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        val toolbarHeight = binding.toolbar.height + params.topMargin
        // The scroll range is the app bar height minus the toolbar height and its top margin. For
        // example, 600 - (140 + 60) = 400, so an offset of -100 gives a fraction of 0.25.
        val maxAppBarOffset = layout.height - toolbarHeight
        val fraction = currentOffset.toFloat() / maxAppBarOffset

        // If the range is 0, any offset falls into one of the first two branches, so a fraction
        // from dividing by zero is never used.
        when {
            currentOffset <= 0 -> {
                showCollapsedHeader()
            }
            currentOffset >= maxAppBarOffset -> {
                showExpandedHeader()
            }
            else -> {
                updateHeaderTransition(fraction)
            }
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onShareClicked(view: View) {
        // Any action not listed below opens the receipt tutorial.
        val action = viewModel.currentAction()
        when (action) {
            is Action.LinkedinSurvey -> {
                val dialog = ShareLinkedinDialog.newInstance(action.question)
                navigate(R.id.action_share_link_dialog, dialog)
            }
            is Action.FacebookSurvey -> {
                shareSurveyQuestion(action.question)
            }
            is Action.PrivilegeOnly -> {
                showToast(R.string.stub_available)
            }
            is Action.PrivilegeDetail -> {
                AnalyticsTracker.instance.logEvent(
                    "submit_privileges_without_submission",
                    analyticsBundle
                )
                // Submits with the default empty answer list.
                submitSurveyAnswers()
            }
            // A survey (or form template) is answered on the survey screen.
            is Action.NoAction -> findNavController().navigate(R.id.surveyFragment)
            else -> {
                navigate(R.id.action_perk_detail_to_perk_receipt_tutorial)
            }
        }
    }

    private fun shareSurveyQuestion(surveyQuestion: PerkDetailResponse.SurveyQuestion) {
        try {
            // A missing share text is sent as an empty string; any exception is printed and
            // swallowed.
            val text = surveyQuestion.additional?.shareText ?: ""
            shareFacebookViaIntent(text, surveyQuestion.id)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun shareFacebookViaIntent(text: String, questionId: String) {
        try {
            // The question id goes under the same "question-id" key that onShareResult reads back.
            val requestContent = RequestFacebook(
                text,
                Bundle().apply { putString("question-id", questionId) }
            )
            shareLauncher.launch(requestContent)
        } catch (ex: Exception) {
            showToast(R.string.others)

            ex.printStackTrace()

            // Logs the error against the perk id taken from the flow's first value; if that value
            // is null, nothing is logged.
            lifecycleScope.launch {
                viewModel.privilegeDetailFlow.first()?.let {
                    app.ui2.Analytics.logError(ex.localizedMessage ?: "Error by exception null", it.id)
                }
            }
        }
    }

    private fun onShareResult(result: ResponseResult<Bundle?>) {
        // Submits only when the share returned RESULT_OK with a bundle holding a non-blank
        // question id; a cancelled share submits nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val questionId = data.getString("question-id")
                if (questionId != null && questionId.isNotBlank()) {
                    submitShareSurvey(ANSWER_SHARE_FACEBOOK_SUCCESS, questionId)
                }
            }
        }
    }

    private fun submitShareSurvey(answer: String, questionId: String) {
        // The survey answer is the single constant "shared-successful".
        val request = SubmitPerkRequest.SurveyAnswers(questionId, listOf(answer))
        AnalyticsTracker.instance.logEvent("submit_privileges_share_facebook", analyticsBundle)
        submitSurveyAnswers(listOf(request))
    }

    private fun submitSurveyAnswers(answers: List<SubmitPerkRequest.SurveyAnswers> = emptyList()) {
        // The callback runs for each request state. Loading shows the loader, and any other state
        // dismisses it, so it always closes on success or error.
        viewModel.submitPrivilege(answers) { state ->
            if (state is RequestState.Loading) {
                loader?.show()
            } else {
                loader?.dismiss()
            }

            if (state is RequestState.Success) {
                navigate(
                    R.id.action_perk_detail_to_perk_final,
                    bundleOf("ARG_POST_PERK_RESPONSE" to state.data)
                )
            } else if (state is RequestState.Error) {
                showErrorForFragment(state.error)
            }
        }
    }

    // app bar at rest: solid logo background, action shown in the title area
    private fun showCollapsedHeader() {
        // onAppBarOffset calls this at offset 0. Layer 0 is treated as the gradient background and
        // layer 1 as the vector logo; the as? casts leave a layer untouched if its type differs.
        val logo = binding.logoImage.drawable
        if (logo is LayerDrawable) {
            val drawableBg = logo.getDrawable(0) as? GradientDrawable
            val drawableLogo = logo.getDrawable(1) as? VectorDrawable

            drawableBg?.setColor(toolbarColor)
            drawableLogo?.setTint(logoTint)
        }
        binding.linkText.setTextColor(Color.TRANSPARENT)
        binding.btActionInToolbar.alpha = 0f
        binding.btActionInTitle.alpha = 1f
    }

    // app bar fully scrolled: transparent logo background, action shown in the toolbar
    private fun showExpandedHeader() {
        // onAppBarOffset calls this once the scroll reaches its full range.
        val logo = binding.logoImage.drawable
        if (logo is LayerDrawable) {
            val drawableBg = logo.getDrawable(0) as? GradientDrawable
            val drawableLogo = logo.getDrawable(1) as? VectorDrawable

            drawableBg?.setColor(Color.TRANSPARENT)
            drawableLogo?.setTint(titleColor)
        }
        binding.linkText.setTextColor(titleColor)
        binding.btActionInToolbar.alpha = 1f
        binding.btActionInTitle.alpha = 0f
    }

    // to show transition between the two header states
    private fun updateHeaderTransition(fractionProvided: Float) {
        // Capped at 1 so the blends never go past the fully scrolled look.
        val fraction = if (fractionProvided > 1f) 1f else fractionProvided

        val logo = binding.logoImage.drawable
        if (logo is LayerDrawable) {
            val drawableBg = logo.getDrawable(0) as? GradientDrawable
            val drawableLogo = logo.getDrawable(1) as? VectorDrawable

            // blendARGB mixes each ARGB channel linearly. At 0.25 the background is 75% scarlet
            // and 25% transparent, and the two buttons get alphas 0.25 and 0.75.
            drawableBg?.setColor(ColorUtils.blendARGB(toolbarColor, Color.TRANSPARENT, fraction))
            drawableLogo?.setTint(ColorUtils.blendARGB(logoTint, titleColor, fraction))
        }

        binding.linkText.setTextColor(ColorUtils.blendARGB(Color.TRANSPARENT, titleColor, fraction))
        binding.btActionInToolbar.alpha = fraction
        binding.btActionInTitle.alpha = 1 - fraction
    }

    /**
     * Passing null hides both buttons. Any non-camera type gets the share icon and label, and a
     * null click handler clears both listeners.
     */
    fun setActionButton(type: Int?, onActionClick: ((View) -> Unit)? = null) {
        if (type == null) {
            binding.btActionInTitle.hide()
            binding.btActionInToolbar.hide()
            return
        } else {
            binding.btActionInTitle.show()
            binding.btActionInToolbar.show()
        }

        // Both buttons stay visible and only their alphas decide which one shows. The toolbar copy
        // starts hidden, as at offset 0, until the next offset change sets the alphas.
        binding.btActionInToolbar.alpha = 0f

        val image = if (type == ACTION_BUTTON_CAMERA) {
            R.drawable.ic_camera_white_small
        } else {
            R.drawable.ic_share_white_small
        }

        val label = if (type == ACTION_BUTTON_CAMERA) {
            R.string.skip_scan_receipt
        } else {
            R.string.action_share
        }

        val text = getString(label)

        binding.btActionInTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(image, 0, 0, 0)
        binding.btActionInToolbar.setCompoundDrawablesRelativeWithIntrinsicBounds(image, 0, 0, 0)

        binding.btActionInTitle.text = text
        binding.btActionInToolbar.text = text

        binding.btActionInTitle.setOnClickListener(
            onActionClick?.let { click -> View.OnClickListener { clicked -> click(clicked) } }
        )

        binding.btActionInToolbar.setOnClickListener(
            onActionClick?.let { click -> View.OnClickListener { clicked -> click(clicked) } }
        )
    }

    private fun shareImage() {
        try {
            // The same file name is reused each time; FileOutputStream truncates it, so each share
            // overwrites the previous image.
            val imageFile = File(requireActivity().filesDir, "share-image.png")
            imageFile.createNewFile()
            // The cover view's drawing cache supplies the bitmap, so the image is shared as
            // currently displayed, crop included.
            binding.coverImage.buildDrawingCache()
            val bitmap: Bitmap = binding.coverImage.drawingCache
            val stream = ByteArrayOutputStream()
            // The quality value is ignored for lossless PNG; the image is compressed in memory and
            // then written in one go.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val byteArray: ByteArray = stream.toByteArray()
            @Suppress("BlockingMethodInNonBlockingContext")
            val fos = FileOutputStream(imageFile)
            fos.use { it.write(byteArray); it.flush() }

            // The authority must match a FileProvider declared in the manifest whose paths cover
            // filesDir; otherwise getUriForFile throws.
            val uri = FileProvider.getUriForFile(
                requireActivity(),
                "${requireActivity().packageName}.ImageFileProvider",
                imageFile
            )

            // The receiving app gets the image through EXTRA_STREAM, and the grant flag lets it
            // read the content URI.
            val intent = Intent(Intent.ACTION_SEND).apply {
                setDataAndType(uri, "image/*")
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            startActivity(
                Intent.createChooser(
                    intent,
                    resources.getString(R.string.action_share)
                )
            )
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    /**
     * The two action types are used only by setActionButton, and the answer string is the survey
     * answer sent after a successful Facebook share.
     */
    companion object {
        private const val ANSWER_SHARE_FACEBOOK_SUCCESS = "shared-successful"
        private const val ACTION_BUTTON_CAMERA = 1
        private const val ACTION_BUTTON_SHARE = 2
    }
}
