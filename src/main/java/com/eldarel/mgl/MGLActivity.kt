/*
 * Turns share requests into actions: copying a link, opening the system chooser, or sending
 * straight to one messaging app chosen by package name. The two load methods ask the view model
 * for a share message and observe the result with a handler object. Each handler shows the loader
 * while the outcome is Idle, passes a Success to shareItem with a fixed target, and shows an error
 * for a Failure. The lateinit factory must be assigned before viewModel is first read, because the
 * lazy delegate calls it at that point.
 */
package com.eldarel.mgl

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import com.eldarel.common.model.network.response.LorbeNorShareResponse
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.utils.createActivityViewModelFactory
import com.eldarel.wallet.utils.showToast
import app.ui2.copyToClipboard
import app.ui2.lazyViewModel
import app.ui2.showDownloadAppsDialog
import app.ui2.showStateForContext
import app.mgl.inject.injectActivity
import app.merchant.api.Outcome
import app.session2.SessionProvider
import app.session2.SessionViewModel
import app.valsavel.ShareIntent
import java.io.File

class MGLActivity : BaseActivity(), SessionProvider {

    lateinit var mglViewModelFactory: MGLViewModel.MGLViewModelFactory
    /**
     * The delegate builds the view model only on first access, using the intent extras; if the
     * activity was started without extras, the !! throws.
     */
    private val viewModel: MGLViewModel by viewModels {
        createActivityViewModelFactory {
            mglViewModelFactory.create(intent.extras!!)
        }
    }

    private val analytics: SessionViewModel by lazyViewModel { SessionViewModel() }

    override fun getSessionViewModel(): SessionViewModel {
        return analytics
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads viewModel, because the factory lambda reads the lateinit
        // mglViewModelFactory and would throw if it were still unset.
        injectActivity()

        setContentView(R.layout.mgl_activity)

        // The observer only keeps the detail request active.
        viewModel.detailRequest.observe(this) { _ ->

        }
    }

    /**
     * imagePath is forwarded only for the WA target; every other app target sends text alone, and
     * targets that reach the else branch do nothing.
     */
    fun shareItem(itemShare: ShareIntent, imagePath: String?) {
        when (itemShare.shareWith) {
            ShareIntent.ShareTarget.COPYLINK -> {
                // Copies the link rather than the message, then confirms with a toast.
                copyToClipboard(itemShare.link.toString(), this)
                showToast(
                    this,
                    getString(R.string.message_copy_success)
                )
            }

            ShareIntent.ShareTarget.MORE -> {
                shareText(itemShare.message)
            }

            ShareIntent.ShareTarget.FB -> {
                shareToApp(itemShare.shareWith, "com.facebook.katana", itemShare.message, null)
            }

            ShareIntent.ShareTarget.WA -> {
                shareToApp(itemShare.shareWith, "com.whatsapp", itemShare.message, imagePath)
            }

            ShareIntent.ShareTarget.LINE -> {
                shareToApp(itemShare.shareWith, "jp.naver.line.android", itemShare.message, null)
            }

            ShareIntent.ShareTarget.MESSENGER -> {
                shareToApp(itemShare.shareWith, "com.facebook.orca", itemShare.message, null)
            }

            ShareIntent.ShareTarget.LINKEDIN -> {
                shareToApp(itemShare.shareWith, "com.linkedin.android", itemShare.message, null)
            }

            else -> {

            }
        }
    }

    /**
     * Each call asks the view model again and adds a new observer tied to this activity's
     * lifecycle.
     */
    fun loadAndCopyLink(maskedProgramId: String, itemId: String? = null, image: String? = null) {
        viewModel.requestShareMessage(maskedProgramId, itemId, image)
            .observe(this, CopyLinkResultHandler(maskedProgramId))
    }

    fun loadAndShareToWhatsApp(maskedProgramId: String, itemId: String? = null, image: String? = null) {
        viewModel.requestShareMessage(maskedProgramId, itemId, image)
            .observe(this, WhatsAppResultHandler(maskedProgramId))
    }

    /**
     * Dismisses the loader for every non-Idle state, so Success and Failure both hide it before
     * acting. On Success, it fills a COPYLINK ShareIntent from the response, whose fields may each
     * be null, and passes it to shareItem.
     */
    private inner class CopyLinkResultHandler(private val maskedProgramId: String) :
        (MGLViewModel.ShareState) -> Unit {
        override fun invoke(shareState: MGLViewModel.ShareState) {
            val result = shareState.state
            if (result is Outcome.Idle) {
                showLoader()
            } else {
                dismissLoader()
            }

            if (result is Outcome.Success<LorbeNorShareResponse>) {
                val response = result.value
                shareItem(
                    ShareIntent(
                        maskedProgramId,
                        response.data?.message,
                        response.data?.ambassadorCode,
                        ShareIntent.ShareTarget.COPYLINK,
                        response.data?.link,
                    ),
                    shareState.imagePath,
                )
            }

            if (result is Outcome.Failure) {
                showStateForContext(this@MGLActivity, result)
            }
        }
    }

    /**
     * Works like the copy-link handler, but targets WA and forwards the image path from the share
     * state, so shareToApp can attach the image.
     */
    private inner class WhatsAppResultHandler(private val maskedProgramId: String) :
        (MGLViewModel.ShareState) -> Unit {
        override fun invoke(shareState: MGLViewModel.ShareState) {
            val result = shareState.state
            if (result is Outcome.Idle) {
                showLoader()
            } else {
                dismissLoader()
            }

            if (result is Outcome.Success<LorbeNorShareResponse>) {
                val response = result.value
                shareItem(
                    ShareIntent(
                        maskedProgramId,
                        response.data?.message,
                        response.data?.ambassadorCode,
                        ShareIntent.ShareTarget.WA,
                        response.data?.link,
                    ),
                    shareState.imagePath
                )
            }

            if (result is Outcome.Failure) {
                showStateForContext(this@MGLActivity, result)
            }
        }
    }

    /**
     * Lets the user pick any app that accepts text/plain; if none can handle it, the exception is
     * only printed and nothing is shown.
     */
    private fun shareText(message: String?) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message)
        try {
            startActivity(
                Intent.createChooser(
                    sharingIntent,
                    resources.getString(R.string.share_link)
                )
            )
        } catch (exception: ActivityNotFoundException) {
            exception.printStackTrace()
        }
    }

    /**
     * Sends a message to one app by package name, attaching an image when a path is given; type is
     * used only for the dialog title if the app is missing.
     */
    private fun shareToApp(
        type: ShareIntent.ShareTarget,
        packageName: String,
        message: String?,
        imagePath: String?
    ) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, message)
            this.type = "text/plain"
        }

        // A FileProvider content URI is used instead of a file path, so the receiving app can read
        // the image under the granted read permission. The authority is this app's package name
        // plus ".ImageFileProvider".
        if (imagePath != null) {
            val uri = FileProvider.getUriForFile(
                this@MGLActivity,
                "${this@MGLActivity.packageName}.ImageFileProvider",
                File(imagePath),
            )
            sendIntent.apply {
                setDataAndType(uri, "image/*")
                this.type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        // Limiting the intent to one package makes startActivity throw ActivityNotFoundException
        // when that app is not installed; the catch turns this into a dialog offering to download
        // it.
        sendIntent.setPackage(packageName)

        try {
            startActivity(sendIntent)
        } catch (ex: ActivityNotFoundException) {
            showDownloadAppsDialog(this, type.title, packageName)
        }
    }

}
