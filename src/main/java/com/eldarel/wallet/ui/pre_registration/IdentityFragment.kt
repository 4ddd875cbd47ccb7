/*
 * Lets the user photograph an identity card and sends the image for recognition. A camera result
 * is checked and goes straight to recognition, while a picked gallery or storage image is checked
 * and cropped first. Recognition runs in two view-model stages: processAndUploadImage yields a
 * path string, and ocrIdentityCardImage turns that path into OCR data. On success the data and
 * path are posted as a fragment result under "REQUEST_OCR_IDENTITY_CARD" and the fragment
 * navigates up. Every activity-result launcher is a property initializer, so all of them are
 * registered when the fragment is constructed, before it starts.
 */
package com.eldarel.wallet.ui.pre_registration

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentIdentityBinding
import com.eldarel.wallet.ui.common.TakePictureActivity
import com.eldarel.wallet.ui.home.detail.ContactActions
import com.eldarel.wallet.ui.splash.SplashActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.isImageValid
import com.eldarel.wallet.utils.onBackPressed
import com.eldarel.wallet.utils.pickDocument
import com.eldarel.wallet.utils.pickImageFromGallery
import com.eldarel.wallet.utils.requestPermissions
import com.eldarel.wallet.utils.sendFragmentResult
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showErrorMessage
import com.eldarel.wallet.utils.showToast
import cardstore.CardPreferences
import app.ui2.AnalyticsTracker
import app.ui2.AnalyticsTracker.AnalyticsParameters
import app.ui2.getColorValue
import app.ui2.showStateForFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.dialog.ConfirmationDialogFragment
import pub.devrel.easypermissions.EasyPermissions
import app.wallet.model2.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

class IdentityFragment : InjectableLayoutFragmentBase(R.layout.fragment_identity) {
    private val binding by viewBinding(FragmentIdentityBinding::bind)
    private val viewModel by viewModels<IdentityViewModel>()
    /**
     * Asks for CAMERA plus any storage permissions. When they are granted it calls takePicture
     * again, which re-checks them and then opens the camera screen. The string resource is passed
     * for the case where they are refused.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<Array<String>> =
        requestPermissions(
            arrayListOf(Manifest.permission.CAMERA, *storagePermissions),
            { takePicture() },
            onNotGrantedMessage = R.string.permission_camera_rationale
        )
    private val galleryPermissionLauncher: ActivityResultLauncher<Array<String>> =
        requestPermissions(
            arrayListOf(*storagePermissions),
            { pickFromGallery() },
            onNotGrantedMessage = R.string.permission_gallery_rationale
        )
    private val storagePermissionLauncher: ActivityResultLauncher<Array<String>> =
        requestPermissions(
            arrayListOf(*storagePermissions),
            { pickFromStorage() },
            onNotGrantedMessage = R.string.permission_storage_rationale
        )
    /**
     * The camera screen must return a File as a serializable extra under this key. The as? cast
     * turns a missing extra or one of another type into null, which leads to the toast. A result
     * that is not RESULT_OK, such as a cancel, is ignored.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val file =
                    it.data?.getSerializableExtra("RESULT_TAKEN_PICTURE_FILE_PATH") as? File
                if (file != null && file.exists()) {
                    val imageUri = Uri.fromFile(file)

                    // The check runs in lifecycleScope, so it is cancelled with the fragment. An
                    // image that fails isImageValid is dropped with no message.
                    lifecycleScope.launch(Dispatchers.Main) {
                        val context = requireContext()
                        val isUriValid = isImageValid(context, imageUri)
                        if (isUriValid) {
                            recognizeIdentityCard(imageUri)
                        }
                    }
                } else {
                    showToast("Error while taking picture")
                }
            }
        }

    /**
     * Picked images pass through here before recognition. A null uri, as from a cancelled picker,
     * or an invalid image ends the coroutine without feedback. The returned Job is not used by
     * either caller.
     */
    private fun cropImage(imageUri: Uri?): Job {
        return lifecycleScope.launch(Dispatchers.Main) {
            if (imageUri == null) {
                return@launch
            }
            val context = requireContext()
            if (!isImageValid(context, imageUri)) {
                return@launch
            }
            // Despite the variable name, this reads R.color.primary and uses it as the crop
            // screen's background.
            val colorOnPrimary = requireContext().getColorValue(R.color.primary)

            val options = CropImageOptions(
                activityBackgroundColor = colorOnPrimary
            )
            cropLauncher.launch(CropImageContractOptions(imageUri, options))
        }
    }

    /**
     * Both pickers are launched with 0 and send whatever uri they return to cropImage.
     */
    private val galleryLauncher: ActivityResultLauncher<Int> = pickImageFromGallery {
        cropImage(it)
    }
    private val documentLauncher: ActivityResultLauncher<Int> = pickDocument {
        cropImage(it)
    }

    /**
     * Recognition continues only for a successful crop that has a non-null uriContent. Failed or
     * cancelled crops are dropped silently.
     */
    private val cropLauncher = registerForActivityResult(CropImageContract()) {
        if (it.isSuccessful) {
            it.uriContent?.let { uri ->
                recognizeIdentityCard(uri)
            }
        }
    }

    /**
     * This builds the same permission set that cameraPermissionLauncher requests. For example, on
     * API 28 it is CAMERA, READ and WRITE, and on API 33 it is CAMERA alone.
     */
    private fun takePicture() {
        val permissions =
            arrayOf(
                Manifest.permission.CAMERA
            ).plus(storagePermissions)

        if (EasyPermissions.hasPermissions(requireContext(), *permissions)) {
            cameraLauncher.launch(Intent(requireContext(), TakePictureActivity::class.java))
        } else {
            cameraPermissionLauncher.launch(permissions)
        }
    }

    private fun pickFromStorage() {
        val context = requireContext()
        if (EasyPermissions.hasPermissions(context, *storagePermissions)) {
            documentLauncher.launch(0)
        } else {
            storagePermissionLauncher.launch(storagePermissions)
        }
    }

    private fun pickFromGallery() {
        val context = requireContext()
        if (EasyPermissions.hasPermissions(context, *storagePermissions)) {
            galleryLauncher.launch(0)
        } else {
            galleryPermissionLauncher.launch(storagePermissions)
        }
    }

    /**
     * This is the second stage. imagePath is the string returned by a successful
     * processAndUploadImage. The loader is shown only for Loading and dismissed for every other
     * state.
     */
    private fun requestOcrIdentityCard(imagePath: String) {
        viewModel.ocrIdentityCardImage(imagePath) {
            if (it is RequestState.Loading) {
                loader?.show()
            } else {
                loader?.dismiss()
            }

            if (it is RequestState.Success) {
                sendFragmentResult(
                    "REQUEST_OCR_IDENTITY_CARD", bundleOf(
                        "RESULT_OCR_IDENTITY_CARD_RESPONSE" to it.data,
                        "RESULT_OCR_IDENTITY_CARD_IMAGE" to imagePath
                    )
                )
                // Pops back to the previous destination, which is expected to listen for the
                // request key sent just above.
                findNavController().navigateUp()
            } else if (it is RequestState.Error) {
                this.showStateForFragment(it.error)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bBack.setOnClickListener(::onBackClick)
        binding.bLogout.setOnClickListener(::onLogoutClick)
        binding.bHelp.setOnClickListener(::onDetailClick)
        Glide.with(this).load(R.drawable.illustration_identity_card).into(binding.ivIdentityCardExample)
        Glide.with(this).load(R.drawable.illustration_identity_card_tips).into(binding.ivSelfieExample)
        binding.bCapture.setOnClickListener(::onSubmitClick)

        // Back is offered only when the user already has cards and no saved card. Otherwise back
        // is hidden, logout is shown, and the system back gesture opens the logout confirmation.
        // That callback is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        if (viewModel.hasCards() && !CardPreferences.hasSavedCard()) {
            binding.bBack.show()
        } else {
            binding.bBack.hide()
            binding.bLogout.show()

            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
                binding.bLogout.callOnClick()
            }
        }

        // Each time the view is created, an empty bundle is posted under the same key. A listener
        // for this key can therefore receive a result without the OCR entries, and it must handle
        // those keys being absent.
        setFragmentResult("REQUEST_OCR_IDENTITY_CARD", bundleOf())
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    /**
     * Logout needs confirmation. If the view model reports the data as cleared, a logout analytics
     * event is logged when a user is known, every activity in the task affinity is finished, and
     * the splash screen is started. Otherwise the state message is shown, or a fallback text if it
     * is null.
     */
    private fun onLogoutClick(v: View) {
        ConfirmationDialogFragment.create {
            setButtonStyle(2)
            setTitle(getString(R.string.dialog_title_confirmation))
            setContent(getString(R.string.message_logout_confirmation))
            setNegativeText(getString(R.string.cancel))
            setPositiveText(getString(R.string.confirm))
            setPositiveCallback {
                viewModel.logOut { state ->
                    if (state.isDataClear) {
                        state.loggedOutUser?.let { user ->
                            AnalyticsTracker.instance.logEvent(
                                "logout",
                                AnalyticsParameters.userBundle(user)
                            )
                        }
                        activity?.finishAffinity()
                        // startActivity is called after finishAffinity. Finishing does not happen
                        // at once, so the fragment is still attached here.
                        startActivity(Intent(context, SplashActivity::class.java))
                    } else {
                        showErrorMessage(state.message ?: "error when clear data")
                    }
                }
            }
            setNegativeCallback {
                it.dismiss()
            }
        }.show(childFragmentManager, "LogoutConfirmationDialog")
    }

    private fun onDetailClick(v: View) {
        // The view model's current state value is passed as the user for the support chat.
        ContactActions.openSupportChat(requireActivity(), viewModel.state.value, null)
    }

    /**
     * The submit event is logged with the current state before the camera flow begins.
     */
    private fun onSubmitClick(v: View) {
        AnalyticsTracker.instance.logEvent(
            "ocr_submit",
            AnalyticsParameters.userBundle(viewModel.state.value)
        )
        takePicture()
    }

    /**
     * This is the first stage. The view model processes and uploads the chosen image, and its
     * Success data, a path string, is passed to requestOcrIdentityCard. An Error is shown through
     * showStateForFragment.
     */
    private fun recognizeIdentityCard(imageUri: Uri) {
        val context = requireContext()
        viewModel.processAndUploadImage(context, imageUri) {
            if (it is RequestState.Loading) {
                loader?.show()
            } else {
                loader?.dismiss()
            }

            if (it is RequestState.Success) {
                requestOcrIdentityCard(it.data)
            } else if (it is RequestState.Error) {
                showStateForFragment(it.error)
            }
        }
    }

    companion object {
        /**
         * The storage permissions needed depend on the API level. READ_EXTERNAL_STORAGE is added
         * up to API 32 and WRITE_EXTERNAL_STORAGE up to API 28. For example, API 29 needs READ
         * only, and API 33 and above need none, so the array is empty.
         */
        private val storagePermissions = buildList {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }.toTypedArray()
    }
}
