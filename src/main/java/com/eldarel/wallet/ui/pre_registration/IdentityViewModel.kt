/*
 * Backs the identity pre-registration screen. It exposes the observed user, reads a stored flag,
 * logs out, sends an identity card image to OCR, and copies, size-checks and uploads a picked
 * image. Background work runs on `scope` with the IO dispatcher and reports through callbacks,
 * most of them switched to the main thread. The upload result does not come from `uploadFile`
 * itself; it comes from collecting `fileRepo.uploadStateFlow` after that call.
 */
package com.eldarel.wallet.ui.pre_registration

import app.model.User
import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import com.eldarel.common.model.network.request.OcrIdentityCardRequest
import com.eldarel.common.model.network.response.OcrIdentityCardResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.ScopedViewModel
import app.carddetail.ImageUploader
import app.carddetail.RegistrationRepo
import app.merchant.api.Outcome
import app.settings.PrefKey
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import usecase.LogoutUseCase
import wallet.repo.UserRepo
import app.ui2.getFileSize
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.job

class IdentityViewModel(
    context: Context,
    private val logoutUseCase: LogoutUseCase,
    private val registrationRepo: RegistrationRepo,
    private val fileRepo: ImageUploader,
    userRepo: UserRepo,
) : ScopedViewModel() {

    /**
     * The cast requires the passed context to be the application instance; any other Context
     * throws ClassCastException when the view model is built.
     */
    private val app: TadaApp = context as TadaApp

    /**
     * Eagerly starts collecting in `scope` at construction, so the value is null until the
     * repository's first emission.
     */
    val state: StateFlow<User?> = userRepo.observeUser().stateIn(scope, SharingStarted.Eagerly, null)

    fun hasCards(): Boolean {
        // Returns false when the key has never been written.
        return app.preferences.getBoolean(PrefKey.IsAlreadyHasCards.toString(), false)
    }

    fun logOut(callback: (LogoutUseCase.LogoutResult) -> Unit) {
        scope.launch(Dispatchers.IO) {
            val result = logoutUseCase.logout()
            // Unlike the other callbacks, this one is invoked on the IO thread, so a caller
            // touching UI must switch threads itself.
            callback(result)
        }
    }

    private fun isInAppCacheDir(context: Context, path: String): Boolean {
        // Matches a path that resolves to a location inside the app's cache directory.
        return File(path).canonicalPath.startsWith(context.cacheDir.canonicalPath + File.separator)
    }

    fun ocrIdentityCardImage(
        identityCardImage: String,
        callback: (RequestState<OcrIdentityCardResponse>) -> Unit
    ) {
        // A blank string is rejected before any request, and Loading is never sent in that case.
        if (identityCardImage.isBlank()) {
            callback(RequestState.Error(Outcome.Failure.Message("Identity card image not valid")))
            return
        }

        // Loading is delivered synchronously on the caller's thread, before the request starts.
        callback(RequestState.Loading)

        scope.launch(Dispatchers.IO) {
            val processState =
                registrationRepo.ocrIdentityCard(request = OcrIdentityCardRequest(identityCardImage))

            // Every outcome other than Success is cast to Failure and its error is forwarded.
            val result = when (processState) {
                is ApiOutcome.Success -> RequestState.Success(processState.result)
                else -> RequestState.Error((processState as ApiOutcome.Failure).error)
            }

            withContext(Dispatchers.Main) {
                callback(result)
            }
        }
    }

    fun processAndUploadImage(
        context: Context,
        imageUri: Uri,
        callback: (RequestState<String>) -> Unit
    ): Job {
        // The Job is returned so the caller can cancel the upload wait early.
        return scope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                callback(RequestState.Loading)
            }

            // Precondition: the URI must have a path; a URI without one throws here.
            val path = imageUri.path!!

            // A file URI already inside the cache is used as is, skipping the copy and the size
            // check; any other URI is first copied by `saveFileFromUri`.
            val file = if (imageUri.scheme == "file" && isInAppCacheDir(context, path)) {
                imageUri.toFile()
            } else {
                // process the image
                val savedFile = fileRepo.saveFileFromUri(context, imageUri)?.file
                if (savedFile == null) {
                    withContext(Dispatchers.Main) {
                        callback(
                            RequestState.Error(
                                Outcome.Failure.Message("Failed while saving the image")
                            )
                        )
                    }
                    return@launch
                }

                val fileSize = savedFile.getFileSize()
                // This equals 10,485,760 bytes, and because the check below is strictly greater, a
                // file of exactly this size is accepted.
                val maxFileSize = 1024 * 1024 * 10 // 10 MB

                if (fileSize > maxFileSize) {
                    val error = context.getString(R.string.error_max_file_size)
                    withContext(Dispatchers.Main) {
                        callback(
                            RequestState.Error(
                                Outcome.Failure.Message(error)
                            )
                        )
                    }
                    return@launch
                }

                savedFile
            }

            fileRepo.uploadFile(
                context,
                file,
                ImageUploader.UploadFeature.IDENTITY_CARD
            )

            // Uploading states return early, so only Success or another state reaches the cancel
            // at the end of this block.
            fileRepo.uploadStateFlow.collectLatest { uploadState ->
                when (uploadState) {
                    is ImageUploader.UploadState.Uploading -> {
                        // keep waiting for the final upload state
                        return@collectLatest
                    }

                    is ImageUploader.UploadState.Success -> {
                        // A Success with a blank URL is reported as an error, not as success.
                        if (uploadState.url.isBlank()) {
                            withContext(Dispatchers.Main) {
                                callback(
                                    RequestState.Error(
                                        Outcome.Failure.Message("Invalid uploaded image url")
                                    )
                                )
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                callback(RequestState.Success(uploadState.url))
                            }
                        }
                    }

                    else -> {
                        // Every non-Uploading, non-Success state maps to the same localized upload
                        // error.
                        val error = context.getString(R.string.error_upload_image_error)
                        withContext(Dispatchers.Main) {
                            callback(
                                RequestState.Error(
                                    Outcome.Failure.Message(error)
                                )
                            )
                        }
                    }
                }

                // Cancels the job found in the current coroutine context, after one terminal state
                // has been reported.
                coroutineContext.job.cancel()
            }
        }
    }
}
