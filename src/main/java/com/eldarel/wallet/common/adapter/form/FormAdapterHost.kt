/*
 * Connects a fragment's dynamic form to the device features its fields need: runtime permissions,
 * camera and identity-card capture, gallery and document pickers, cropping, a scanner, a map
 * picker and a video player. Every activity-result launcher is registered in a property
 * initialiser, so the host has to be built while the fragment is being initialised, before it is
 * created. A tapped field is kept in currentForm, which the saved-state registry carries across
 * recreation. Picked images go through convertImage and then processAndUploadImage, which uploads
 * the file and publishes a FormResult to resultFlow and to the fragment's form adapter.
 * validateForm checks answers in a fixed order and reports only the first group that fails.
 */
package com.eldarel.wallet.common.adapter.form

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toFile
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.bottomsheet.FileBottomSheet
import app.carddetail.ImageUploader
import app.form.FormAdapterProvider
import app.merchant.api.Outcome
import app.sorting.FormField
import app.sorting.FormField.Answer
import app.ui2.Analytics
import app.ui2.CameraResponse
import app.ui2.UrlValidator
import app.ui2.fileSize
import app.ui2.getColorCompat
import app.ui2.getMimeType
import app.ui2.isImageMimeType
import app.ui2.showError
import app.ui2.toBitmap
import app.validation.EmailValidator
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.ui.common.TakePictureActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.survey.here.MapsActivity
import com.eldarel.wallet.utils.CrashReporter
import com.eldarel.wallet.utils.applyBackPressedConfirmationPopup
import com.eldarel.wallet.utils.createImageFile
import com.eldarel.wallet.utils.isImageValid
import com.eldarel.wallet.utils.openCamera2
import com.eldarel.wallet.utils.pickDocument
import com.eldarel.wallet.utils.pickImageFromGallery
import com.eldarel.wallet.utils.showToast
import com.eldarel.wallet.utils.showToastRes
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.io.File

class FormAdapterHost(
    val fragment: BaseFragment,
    private val type: FormType,
) : EasyPermissions.PermissionCallbacks {

    /**
     * Field whose camera, picker or crop flow is in progress. Results are attached to it, and
     * processAndUploadImage reads it to choose the upload feature, so it has to be set before any
     * launcher fires.
     */
    private var currentForm: FormField? = null
    /**
     * Each callback holds only the most recent request, so a second request made before the first
     * result arrives replaces the earlier listener.
     */
    private var permissionCallback: ((Boolean) -> Unit)? = null
    private var mapCallback: ((MapsActivity.MapResult) -> Unit)? = null
    private var scanCallback: ((String) -> Unit)? = null
    private var youtubeCallback: ((Boolean) -> Unit)? = null

    /**
     * Lazy so that requireContext runs on first use rather than at construction, when the fragment
     * may not yet be attached.
     */
    private val imageHelper by lazy { ImageUploader(fragment.requireContext().applicationContext) }
    private val loaderDialog by lazy { fragment.loader }

    /**
     * Publishes to resultFlow first, then also hands the result to the fragment's form adapter
     * when the fragment provides one and a field is current. FormResult subclasses are not data
     * classes, so every new result is a distinct value for the StateFlow.
     */
    private fun setResult(result: FormResult) {
        resultFlow.value = result
        if (currentForm != null) {
            (fragment as? FormAdapterProvider)?.getFormAdapter()?.deliverResult(currentForm!!, result)
        }
    }

    // Activity result launchers
    private val permissionLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        onPermissionsResult(it)
    }

    /**
     * Starts as null and keeps only the latest result, so a collector that subscribes late sees
     * just the last outcome.
     */
    private val resultFlow = MutableStateFlow<FormResult?>(null)

    init {
        // Restored state can only be read from the registry once the fragment reaches ON_CREATE,
        // which is why registration and restore happen in this observer instead of directly in
        // init.
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    fragment.savedStateRegistry.registerSavedStateProvider(STATE_PROVIDER_KEY) {
                        // The lambda is read when state is saved, so it stores whichever field is
                        // current at that moment.
                        bundleOf(SAVED_STATE_KEY_FORM_OBJECT to currentForm)
                    }

                    // Null when there is no restored bundle, which leaves currentForm unset after
                    // a fresh start.
                    currentForm = fragment.savedStateRegistry.consumeRestoredStateForKey(
                        STATE_PROVIDER_KEY
                    )?.getParcelable(SAVED_STATE_KEY_FORM_OBJECT)
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // The key has to be freed, because registering a provider under a key that is
                    // already registered throws.
                    fragment.savedStateRegistry.unregisterSavedStateProvider(STATE_PROVIDER_KEY)
                    fragment.lifecycle.removeObserver(this)
                }
            }
        })
    }

    /**
     * The Activity Result API only accepts registration before the fragment is created, hence
     * these property initialisers.
     */
    private val cameraLauncher = fragment.openCamera2(::onCameraResult)
    private val takeIdentityCardPictureLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onTakeIdentityCardPictureResult(result)
    }
    private val galleryLauncher = fragment.pickImageFromGallery(::onGalleryResult)
    private val cropLauncher = fragment.registerForActivityResult(
        CropImageContract()
    ) { result: CropImageView.CropResult ->
        onCropResult(result)
    }
    private val fileLauncher = fragment.pickDocument(::onFileResult)
    private val youtubeLauncher = fragment.registerForActivityResult(YoutubeContract()) {
        onYoutubeResult(it)
    }
    private val scanLauncher = fragment.registerForActivityResult(ScanContract()) {
        onScanResult(it)
    }
    private val mapLauncher = fragment.registerForActivityResult(MapsActivity.MapsResultContract()) {
        onMapResult(it)
    }

    /**
     * Returns the MutableStateFlow itself, so callers can also write to it.
     */
    fun getResultFlow() = resultFlow

    fun getFormType() = type

    enum class FormType {
        CUSTOMER,
        OPEN_MEMBERSHIP,
        MISSION,
        PERK_SURVEY,
        PRE_REGISTRATION
    }

    sealed class ScanResult {
        class ScanSuccess(val result: String): ScanResult()
        class ScanError(val e: Exception): ScanResult()
        object ScanCancelled: ScanResult()
    }

    /**
     * message is a single summary for the screen, while errorMsg maps each failing field to its
     * own text.
     */
    sealed class FormValidationResult {
        object ValidationOk: FormValidationResult()
        class ValidationError(val message: String, val errorMsg: Map<FormField, String>): FormValidationResult()
    }

    sealed class FormResult {
        class FormSuccess(val form: FormField, val answer: Answer): FormResult()
        sealed class FormFailure : FormResult() {
            class ExceptionFailure(val exception: Exception) : FormFailure()
        }
    }

    fun interface ResultListener {
        fun onResult(host: FormAdapterHost, result: FormResult)
    }

    /**
     * Forwards platform permission results to EasyPermissions, which then calls
     * onPermissionsGranted or onPermissionsDenied on this object. Requests made through
     * permissionLauncher report through onPermissionsResult instead.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        permissionCallback?.invoke(true)
    }

    /**
     * Only a permanent denial opens the app-settings dialog, and permissionCallback is not called
     * on this path.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(fragment, perms)) {
            AppSettingsDialog.Builder(fragment).build().show()
        }
    }

    /**
     * Before dispatching, checks the camera permission, plus external storage below API 24, so on
     * API 23 both are needed. If any is missing it requests them and calls itself again on grant,
     * so the field is handled only once everything is granted; a refusal opens the app-settings
     * dialog.
     */
    fun handleFormClick(model: FormField) {
        val permissions = if (android.os.Build.VERSION.SDK_INT < 24) {
            listOf(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
            )
        } else {
            listOf(android.Manifest.permission.CAMERA)
        }

        if (!EasyPermissions.hasPermissions(fragment.requireContext(), *permissions.toTypedArray())) {
            requestPermissions(permissions) { granted ->
                if (granted) {
                    handleFormClick(model)
                } else {
                    AppSettingsDialog.Builder(fragment).build().show()
                }
            }
            return
        }
        // Stored before any sheet or launcher is shown so that the later result is tied to this
        // field.
        currentForm = model
        when (model.type) {
            // Identity-card and take-photo fields go straight to the camera. Image fields get a
            // camera/gallery sheet, and every other type also offers a document picker.
            FormField.FieldType.KTP -> {
                launchCamera(model)
            }
            FormField.FieldType.TakePhoto -> {
                launchCamera(model)
            }
            FormField.FieldType.Image -> {
                FileBottomSheet(
                    onCameraClick = { launchCamera(model) },
                    onGalleryClick = { galleryLauncher.launch(0) }
                ).show(fragment.childFragmentManager, "image")
            }
            else -> {
                FileBottomSheet(
                    onCameraClick = { launchCamera(model) },
                    onGalleryClick = { galleryLauncher.launch(0) },
                    onFileClick = { fileLauncher.launch(0) }
                ).show(fragment.childFragmentManager, "openfile")
            }
        }
    }

    /**
     * The callback is stored before launching because onMapResult reads it when the map screen
     * returns.
     */
    fun setMapCallback(function: (MapsActivity.MapResult) -> Unit) {
        this.mapCallback = function
        mapLauncher.launch(false)
    }

    fun setScanCallback(callback: (String) -> Unit) {
        this.scanCallback = callback
        scanLauncher.launch(null)
    }

    fun playYoutubeVideo(videoId: String, callback: (Boolean) -> Unit) {
        this.youtubeCallback = callback
        youtubeLauncher.launch(videoId)
    }

    /**
     * When everything is already granted, the callback runs synchronously, before this method
     * returns.
     */
    fun requestPermissions(permissions: List<String>, callback: (Boolean) -> Unit) {
        permissionCallback = callback
        if (EasyPermissions.hasPermissions(fragment.requireContext(), *permissions.toTypedArray())) {
            permissionCallback?.invoke(true)
        } else {
            // The result arrives in onPermissionsResult, which tells the callback whether every
            // permission was granted.
            permissionLauncher.launch(permissions.toTypedArray())
        }
    }

    /**
     * Hands the host the form's current answers: a back press while any answer is filled in asks
     * for confirmation first.
     */
    fun bindAnswers(answersLambda: () -> Map<FormField, Answer?>) =
        setupBackPressedConfirmation(getAnswersFunction = answersLambda)

    /**
     * The popup is shown only when at least one answer has a non-blank value. For example, answers
     * of null and "  " skip it, while "x" in any field triggers it. customOnConfirmAction is
     * passed through unchanged.
     */
    fun setupBackPressedConfirmation(
        customOnConfirmAction: (() -> Unit)? = null,
        getAnswersFunction: () -> Map<FormField, Answer?>
    ) {
        fragment.applyBackPressedConfirmationPopup(
            customOnConfirmAction = customOnConfirmAction,
            customLogicToShowPopup = { getAnswersFunction().values.any { !it?.value.isNullOrBlank() } }
        )
    }

    /**
     * Checks run in this order: required fields, email, amount range, URL, uploads. The first
     * group with failures is returned, so an empty required field hides an invalid email until it
     * is filled.
     */
    fun validateForm(forms: List<FormField>, answers: Map<FormField, Answer?>): FormValidationResult {
        // A required field fails when it has no entry in answers, a null answer, or a null or
        // blank value.
        val emptyFields = forms.filter { it.isRequired }.filter { form ->
            answers[form]?.value.isNullOrBlank()
        }
        if (emptyFields.isNotEmpty()) {
            // Each failing field gets the fill-field text formatted with its placeholder.
            return FormValidationResult.ValidationError(fragment.getString(R.string.error_empty_form), emptyFields.associateWith { String.format(fragment.getString(R.string.error_fill_field), it.placeholder) })
        }
        val emailFields = forms.filter { it.type == FormField.FieldType.Email }
        // Only fields present in answers are checked. A required email fails unless the validator
        // accepts it. An optional one fails only when it is non-blank and rejected, so "abc" is
        // flagged while an empty or absent value is not.
        val invalidEmails = answers
            .filterKeys { emailFields.contains(it) }
            .filter { (form, answer) ->
                val isValid = answer?.value?.let { EmailValidator.isValid(it) }
                (form.isRequired && isValid != true) || (!answer?.value.isNullOrBlank() && isValid == false)
            }.keys
        if (invalidEmails.isNotEmpty()) {
            return FormValidationResult.ValidationError(fragment.getString(R.string.message_email_invalid), invalidEmails.associateWith { fragment.getString(R.string.message_email_invalid) })
        }

        val amountRangeForms = forms.filter { it.type == FormField.FieldType.AmountRange }
        // Values that are missing or not numeric pass this check. A missing min or max falls back
        // to the extreme Double, so that side is unbounded; with min 10 and max 100, "150" is
        // flagged while "50" and "abc" are not.
        val invalidAmountRanges = answers
            .filterKeys { amountRangeForms.contains(it) }
            .filter { (form, answer) ->
                val value = answer?.value?.toDoubleOrNull() ?: return@filter false
                value < (form.additional?.min ?: -Double.MAX_VALUE) || value > (form.additional?.max ?: Double.MAX_VALUE)
            }.keys
        if (invalidAmountRanges.isNotEmpty()) {
            val errorMsg = invalidAmountRanges.associateWith {
                // Trailing ".0" is stripped for display, so a min of 5.0 shows as "5" while 5.5
                // stays "5.5".
                val min = it.additional?.min.toString().removeSuffix(".0")
                val max = it.additional?.max.toString().removeSuffix(".0")
                String.format(fragment.getString(R.string.error_number_between_x_until_y), min, max)
            }
            // The summary reuses the first failing field's range text.
            val firstErrorMsg = errorMsg.values.firstOrNull() ?: fragment.getString(R.string.something_went_wrong)
            return FormValidationResult.ValidationError(firstErrorMsg, errorMsg)
        }

        val urlFields = forms.filter { it.type == FormField.FieldType.URL }
        // Answers with a null value are skipped, and any other value is flagged when UrlValidator
        // rejects it.
        val invalidUrls = answers
            .filterKeys { urlFields.contains(it) }
            .filter { (_, answer) -> answer?.value?.let { !UrlValidator.isValid(it) } ?: false }
            .keys
        if (invalidUrls.isNotEmpty()) {
            return FormValidationResult.ValidationError(fragment.getString(R.string.message_url_invalid), invalidUrls.associateWith { fragment.getString(R.string.message_url_invalid) })
        }

        // An upload field fails only when its answer's isValid is false; a missing answer or a
        // null isValid passes.
        val uploadTypes = listOf(FormField.FieldType.File, FormField.FieldType.Image, FormField.FieldType.TakePhoto, FormField.FieldType.KTP, FormField.FieldType.MultipleImage)
        val uploadFields = forms.filter { uploadTypes.contains(it.type) }
        val invalidUploads = answers
            .filterKeys { uploadFields.contains(it) }
            .mapValues { it.value?.isValid }
            .filter { it.value == false }
            .keys
        if (invalidUploads.isNotEmpty()) {
            return FormValidationResult.ValidationError(fragment.getString(R.string.error_invalid_image), invalidUploads.associateWith { fragment.getString(R.string.error_invalid_image) })
        }

        return FormValidationResult.ValidationOk
    }

    // Image handling methods
    private fun launchCamera(model: FormField) {
        // If no image file can be created, the tap does nothing. The loader shown here is
        // dismissed by the camera and identity-card result handlers. The created file goes only to
        // the plain camera, because the identity-card screen returns its own file.
        val file = fragment.requireContext().createImageFile() ?: return
        loaderDialog?.show()
        CrashReporter.log("launch camera")
        if (model.type == FormField.FieldType.KTP) {
            takeIdentityCardPictureLauncher.launch(Intent(fragment.requireContext(), TakePictureActivity::class.java))
        } else {
            cameraLauncher.launch(file)
        }
    }

    /**
     * permissionCallback receives true only when every requested permission was granted.
     */
    private fun onPermissionsResult(grants: Map<String, Boolean>) {
        val isGrantedAll = grants.all { it.value }
        permissionCallback?.invoke(isGrantedAll)
    }

    /**
     * Dismissing the loader has its own try, so a failure there does not stop the picture from
     * being processed. A null response ends here without feedback.
     */
    private fun onCameraResult(response: CameraResponse?) {
        CrashReporter.log("camera get response")
        try {
            loaderDialog?.dismiss()
            CrashReporter.log("dismiss loader")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (response == null) return
        // convertImage does its work in a coroutine, so this catch only sees errors thrown while
        // starting it; errors inside are handled by convertImage's own catch.
        try {
            CrashReporter.log("process camera result")
            if (response.uri != null) {
                CrashReporter.log("file exist, save image")
                convertImage(response.uri) { _, uri -> processAndUploadImage(uri) }
            } else {
                Analytics.logEvent("fail_camera", "file doesn't exist")
                CrashReporter.log("file doesn't exist")
                fragment.showToastRes(R.string.something_went_wrong)
            }
        } catch (e: Exception) {
            Analytics.logEvent("fail_camera", e.localizedMessage ?: "Error by exception null")
            CrashReporter.log("process crash, " + e.message)
            fragment.showToastRes(R.string.something_went_wrong)
            e.printStackTrace()
            setResult(FormResult.FormFailure.ExceptionFailure(e))
        }
    }

    /**
     * Any result code other than RESULT_OK is ignored after the loader is dismissed. On OK, the
     * File is read from the RESULT_TAKEN_PICTURE_FILE_PATH extra and must still exist on disk.
     */
    private fun onTakeIdentityCardPictureResult(result: ActivityResult) {
        loaderDialog?.dismiss()
        if (result.resultCode == Activity.RESULT_OK) {
            val takenImageFile = result.data?.getSerializableExtra("RESULT_TAKEN_PICTURE_FILE_PATH") as? File
            if (takenImageFile != null && takenImageFile.exists()) {
                val uri = Uri.fromFile(takenImageFile)
                convertImage(uri) { _, imageUri -> processAndUploadImage(imageUri) }
            } else {
                fragment.showToast("Error while taking picture")
            }
        }
    }

    /**
     * A null URI ends here with no feedback. After conversion, non-identity-card fields are
     * uploaded directly, while identity cards are checked with isImageValid and then cropped, with
     * onCropResult continuing to the upload.
     */
    private fun onGalleryResult(uri: Uri?) {
        if (uri == null) return
        try {
            convertImage(uri) { _, imageUri ->
                if (currentForm?.type != FormField.FieldType.KTP) {
                    processAndUploadImage(imageUri)
                    return@convertImage
                }
                if (!isImageValid(fragment.requireContext(), imageUri)) return@convertImage
                // Identity cards go through the cropper before upload
                val color = fragment.requireContext().getColorCompat(R.color.primary)
                cropLauncher.launch(CropImageContractOptions(imageUri, CropImageOptions(toolbarColor = color)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Analytics.logEvent("fail_gallery", e.localizedMessage ?: "Error by exception null")
            CrashReporter.log("gallery crash, " + e.message)
            fragment.showToastRes(R.string.something_went_wrong)
            setResult(FormResult.FormFailure.ExceptionFailure(e))
        }
    }

    /**
     * A failed crop, or one without a content URI, is dropped silently and leaves no answer for
     * the field.
     */
    private fun onCropResult(result: CropImageView.CropResult) {
        if (result.isSuccessful && result.uriContent != null) {
            processAndUploadImage(result.uriContent!!)
        }
    }

    /**
     * Images are re-encoded through convertImage before upload. Any other file, including one
     * whose MIME type cannot be determined, is uploaded as picked.
     */
    private fun onFileResult(uri: Uri?) {
        if (uri == null) return
        val mimeType = uri.getMimeType(fragment.requireContext())
        if (mimeType != null && mimeType.isImageMimeType()) {
            convertImage(uri) { _, imageUri -> processAndUploadImage(imageUri) }
        } else {
            processAndUploadImage(uri)
        }
    }

    /**
     * A null result counts as false, so the callback always gets a Boolean.
     */
    private fun onYoutubeResult(result: Boolean?) {
        youtubeCallback?.invoke(result == true)
    }

    /**
     * Only errors show a toast and only successes reach scanCallback; a cancelled or null result
     * does nothing.
     */
    private fun onScanResult(result: ScanResult?) {
        if (result != ScanResult.ScanCancelled) {
            if (result is ScanResult.ScanError) {
                fragment.showToast(fragment.getString(R.string.something_went_wrong) + "\n" + result.e.message)
            } else if (result is ScanResult.ScanSuccess) {
                scanCallback?.invoke(result.result)
            }
        }
    }

    private fun onMapResult(result: MapsActivity.MapResult) {
        mapCallback?.invoke(result)
    }

    /**
     * Decodes the URI to a bitmap, saves it through imageHelper and passes the saved file's URI,
     * along with the coroutine scope, to callback. Every failure path dismisses the loader and
     * shows a toast, and only exceptions also publish an ExceptionFailure.
     */
    private fun convertImage(imageUri: Uri, callback: suspend (CoroutineScope, Uri) -> Unit): Job =
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            try {
                val bitmap = imageUri.toBitmap(fragment.requireContext())
                if (bitmap == null) {
                    CrashReporter.log("convert image => failed get bitmap")
                    fragment.showToastRes(R.string.error_failed_load_image)
                    loaderDialog?.dismiss()
                    return@launch
                }
                CrashReporter.log("convert image => bitmap is exist")
                val saveResult = imageHelper.saveImage(fragment.requireContext(), bitmap, imageUri, 10000000L)
                when (saveResult.status) {
                    ImageUploader.SaveStatus.SAVE_SUCCESS -> {
                        val uri = Uri.fromFile(saveResult.file)
                        callback(this, uri)
                    }
                    ImageUploader.SaveStatus.SAVE_EXCEED_SIZE -> {
                        fragment.showToastRes(R.string.error_max_file_size)
                        loaderDialog?.dismiss()
                    }
                    else -> {
                        fragment.showToastRes(R.string.something_went_wrong)
                        loaderDialog?.dismiss()
                    }
                }
            } catch (e: Exception) {
                // Rethrown so that cancellation from the lifecycle scope ends the coroutine
                // instead of being reported as a failure.
                if (e is CancellationException) throw e
                CrashReporter.log("convert image crash => " + e.localizedMessage)
                e.printStackTrace()
                fragment.showToastRes(R.string.something_went_wrong)
                loaderDialog?.dismiss()
                setResult(FormResult.FormFailure.ExceptionFailure(e))
            }
        }

    /**
     * Shows the loader, picks the file to send, uploads it and waits for the upload to finish.
     * Each early return, and the final upload state, dismisses the loader. On success the stored
     * answer pairs the uploaded URL with a file name.
     */
    private fun processAndUploadImage(uri: Uri, useSavedFileName: Boolean = false): Job =
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            loaderDialog?.show()
            if (!isImageValid(fragment.requireContext(), uri)) {
                loaderDialog?.dismiss()
                return@launch
            }
            var fileName: String? = null
            val path = uri.path!!
            val file: File
            // Files already in the app cache are uploaded as they are
            if (path.contains(fragment.requireContext().packageName + File.separator + "cache")) {
                file = uri.toFile()
            } else {
                val savedFile = imageHelper.saveFileFromUri(fragment.requireContext(), uri)
                if (savedFile?.file == null) {
                    fragment.showError(Outcome.Failure.Message("Failed while saving the image"))
                    loaderDialog?.dismiss()
                    return@launch
                }
                if (savedFile.file.fileSize() > 1.048576E7) {
                    fragment.showError(Outcome.Failure.Message(fragment.requireContext().getString(R.string.error_max_file_size)))
                    loaderDialog?.dismiss()
                    return@launch
                }
                file = savedFile.file
                if (useSavedFileName) {
                    fileName = savedFile.displayName
                }
            }
            // An identity-card field always uploads as IDENTITY_CARD, whatever the form type.
            // Otherwise the form type decides, and CUSTOMER, OPEN_MEMBERSHIP and PRE_REGISTRATION
            // share the CUSTOMER feature.
            val uploadType = if (currentForm?.type == FormField.FieldType.KTP) {
                ImageUploader.UploadFeature.IDENTITY_CARD
            } else {
                when (type) {
                    FormType.CUSTOMER, FormType.OPEN_MEMBERSHIP, FormType.PRE_REGISTRATION -> ImageUploader.UploadFeature.CUSTOMER
                    FormType.MISSION -> ImageUploader.UploadFeature.MISSION
                    FormType.PERK_SURVEY -> ImageUploader.UploadFeature.SURVEY
                }
            }
            imageHelper.uploadFile(fragment.requireContext(), file, uploadType)
            // Intermediate Uploading states are skipped, and the first other state settles the
            // outcome. On Success, a blank URL shows an error and a non-blank one becomes the
            // answer; any other state shows the upload-failed message.
            imageHelper.uploadStateFlow.collectLatest { state ->
                if (state is ImageUploader.UploadState.Uploading) return@collectLatest
                loaderDialog?.dismiss()
                if (state is ImageUploader.UploadState.Success) {
                    if (state.url.isBlank()) {
                        fragment.showError(Outcome.Failure.Message("Invalid uploaded image url"))
                    } else {
                        if (!useSavedFileName) {
                            // The file name is the URL's last path segment, so "a/b/photo.jpg"
                            // gives "photo.jpg". With useSavedFileName, the copied file's display
                            // name is kept instead.
                            fileName = state.url.split("/").last()
                        }
                        setResult(FormResult.FormSuccess(currentForm!!, Answer(state.url, fileName)))
                    }
                } else {
                    fragment.showError(Outcome.Failure.Message(fragment.requireContext().getString(R.string.message_upload_failed)))
                }
                // Stop collecting once the upload has finished
                this@launch.coroutineContext.job.cancel()
            }
        }

    companion object {
        /**
         * STATE_PROVIDER_KEY names this host's entry in the fragment's saved-state registry, and
         * SAVED_STATE_KEY_FORM_OBJECT names the currentForm value inside the saved bundle.
         */
        const val STATE_PROVIDER_KEY: String = "STATE_PROVIDER_KEY"
        const val SAVED_STATE_KEY_FORM_OBJECT: String = "SAVED_STATE_KEY_FORM_OBJECT"

    }
}
