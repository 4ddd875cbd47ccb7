/*
 * Loads an ambassador's share message and sends it to one app or share path, then reports each
 * share for tracking. loadAndShare observes the message request: it shows the loader while the
 * state is Idle, then builds a ShareIntent aimed at WhatsApp and passes it to shareItem. shareItem
 * either starts an ACTION_SEND intent bound to an app package, copies the link or opens the system
 * chooser, and always posts a tracking call afterwards. The franchise view model's factory is
 * injected, so injectIntoActivity must run before franchiseViewModel is first read.
 */
package com.eldarel.franchise

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.eldarel.common.model.network.response.ShareAmbassadorResponse
import com.eldarel.franchise.FranchiseViewModel.FranchiseViewModelFactory
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.utils.createActivityViewModelFactory
import com.eldarel.wallet.utils.showToast
import app.di.component.injectIntoActivity
import java.io.File
import javax.inject.Inject
import app.merchant.api.Outcome
import app.session2.SessionProvider
import app.session2.SessionViewModel
import share.ShareIntent
import share.ShareIntent.ShareTarget.COPYLINK
import share.ShareIntent.ShareTarget.FB
import share.ShareIntent.ShareTarget.LINE
import share.ShareIntent.ShareTarget.LINKEDIN
import share.ShareIntent.ShareTarget.MESSENGER
import share.ShareIntent.ShareTarget.MORE
import share.ShareIntent.ShareTarget.WA
import app.ui2.Analytics
import app.ui2.copyToClipboard
import app.ui2.showDownloadAppsDialog
import app.ui2.showFailureForContext

class FranchiseActivity : BaseActivity(), SessionProvider {
    // Session view model is created directly, without constructor arguments
    private val shareViewModel by viewModels<SessionViewModel> {
        // The factory ignores modelClass and always builds a SessionViewModel, so the cast is
        // unchecked.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SessionViewModel() as T
        }
    }
    /**
     * This same instance is handed to the franchise view model factory below.
     */
    override fun getSessionViewModel(): SessionViewModel = shareViewModel

    /**
     * Set by injectIntoActivity in onCreate, so reading franchiseViewModel before that throws.
     */
    @Inject lateinit var franchiseViewModelFactory: FranchiseViewModelFactory
    private val franchiseViewModel by viewModels<FranchiseViewModel> {
        createActivityViewModelFactory {
            franchiseViewModelFactory.create(it, getSessionViewModel())
        }
    }

    /**
     * A null message is put into EXTRA_TEXT unchanged; if no activity can take the chooser, the
     * failure is only printed.
     */
    private fun shareText(message: String?) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
        }
        try {
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    this@FranchiseActivity.resources.getString(R.string.app_label_share_via),
                )
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * setPackage targets one app, so a missing app raises ActivityNotFoundException, which is
     * logged and answered with a download dialog. Other exceptions, such as FileProvider rejecting
     * the path, propagate to the caller.
     */
    private fun shareToApp(
        type: ShareIntent.ShareTarget,
        packageName: String,
        text: String?,
        imagePath: String?,
    ) {
        try {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                setType("text/plain")
                // The URI authority is this app's package name plus ".ImageFileProvider", and the
                // read grant lets the target app open the file.
                imagePath?.let { imagePathCaptured ->
                    val imageUri = FileProvider.getUriForFile(
                        this@FranchiseActivity,
                        this@FranchiseActivity.packageName + ".ImageFileProvider",
                        File(imagePathCaptured),
                    )
                    setDataAndType(imageUri, "image/*")
                    setType("image/*")
                    putExtra(Intent.EXTRA_STREAM, imageUri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                setPackage(packageName)
            }
            startActivity(sendIntent)
        } catch (t: ActivityNotFoundException) {
            Analytics.logEvent(
                event = SOCMED_DIRECT_FAIL,
                exception = t.localizedMessage ?: ERROR_BY_EXCEPTION_NULL
            )
            showDownloadAppsDialog(this, type.title, packageName)
        }
    }

    /**
     * A no-op consumer, because the tracking result is observed only so the request runs.
     */
    private fun ignoreResult(result: Outcome<*>) {
    }

    /**
     * Only WA receives imagePath; the other app targets send text alone. The also block runs for
     * every target, including the empty else branch.
     */
    fun shareItem(itemShare: ShareIntent, imagePath: String?) {
        with(itemShare) {
            when (shareWith) {
                FB -> {
                    shareToApp(shareWith, "com.facebook.katana", message, null)
                }
                LINKEDIN -> shareToApp(shareWith, "com.linkedin.android", message, null)
                WA -> {
                    shareToApp(shareWith, "com.whatsapp", message, imagePath)
                }
                LINE -> shareToApp(shareWith, "jp.naver.line.android", message, null)
                MESSENGER -> shareToApp(shareWith, "com.facebook.orca", message, null)
                COPYLINK -> {
                    // Copies the link rather than the message.
                    link.toString().copyToClipboard(this@FranchiseActivity)
                    val text = this@FranchiseActivity.getString(R.string.message_copy_success).toString()
                    showToast(text)
                }
                MORE -> shareText(message)
                else -> {
                }
            }
        }.also {
            // Each call registers a new observer tied to this activity's lifecycle.
            franchiseViewModel.postShareTrack(
                itemShare.shareWith.title,
                itemShare.ambassadorCode,
                itemShare.ambassadorId
            ).observe(this@FranchiseActivity) { result ->
                ignoreResult(result)
            }
        }
    }

    fun loadAndShare(id: String, itemId: String? = null, image: String? = null) {
        // The observer runs once for each emitted state, so the three when blocks handle loader,
        // share and error independently.
        franchiseViewModel.requestShareMessage(id, itemId, image).observe(this@FranchiseActivity) { result ->
            when (result.state) {
                is Outcome.Idle -> showLoader()
                else -> dismissLoader()
            }
            when (result.state) {
                is Outcome.Success -> {
                    // The id argument becomes ambassadorId, and shareWith is fixed to WA, so this
                    // path always aims at WhatsApp.
                    with(result.state.value as ShareAmbassadorResponse) {
                        val item = ShareIntent(
                            ambassadorId = id,
                            message = message,
                            ambassadorCode = ambassadorCode,
                            shareWith = WA,
                            link = ambassadorLink
                        )
                        // Catches any exception from shareItem, such as a FileProvider error, and
                        // logs it as a WhatsApp failure instead of crashing.
                        try {
                            shareItem(item, result.imagePath)
                        } catch (t: Exception) {
                            Analytics.logEvent(
                                event = WHATSAPP_DIRECT_FAIL,
                                exception = t.localizedMessage ?: ERROR_BY_EXCEPTION_NULL
                            )
                        }
                    }
                }
                else -> {}
            }
            when (result.state) {
                is Outcome.Failure -> {
                    // Failure states are shown through showFailureForContext; the loader is
                    // already dismissed by the first when.
                    showFailureForContext(this@FranchiseActivity, result.state)
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before franchiseViewModel is read below.
        injectIntoActivity()

        val decorView = window.decorView
        // Lays content out behind the status bar and asks for dark status bar icons.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window?.apply {
            // A transparent statusBarColor only takes effect with the translucent flag cleared and
            // bar backgrounds drawn by the window.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }

        setContentView(R.layout.activity_main)

        // The ambassador detail result is observed but not used here
        franchiseViewModel.ambassadorDetail.observe(this) { _ ->
        }
    }
}

/**
 * Analytics event names; the last one is used when an exception's localizedMessage is null.
 */
private const val SOCMED_DIRECT_FAIL = "fail_direct_socmed"
private const val WHATSAPP_DIRECT_FAIL = "fail_direct_whatsapp"
private const val ERROR_BY_EXCEPTION_NULL = "Error by exception null"
