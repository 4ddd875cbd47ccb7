/*
 * Lets the user edit their profile (name, email, birthday, gender and photo): the screen is filled
 * from the view model's currentUser, and a save sends the values through updateProfile. A photo
 * comes from the camera or the gallery once camera permission is held, plus storage permission
 * below API 24; the view model prepares and uploads the bitmap, and the returned URL waits in
 * pendingPhotoUrl for the next save. The camera path needs launchCamera to store avatarFile before
 * the camera returns, because onCameraResult reads that file and not the returned Uri. A birthday
 * goes through postBirthdayInfo into birthdayInfo, which fills the field and feeds both save
 * validation and the back-press check.
 */
package com.eldarel.wallet.ui.profile.edit

import android.Manifest
import android.app.DatePickerDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.bottomsheet.FileBottomSheet
import app.carddetail.ImageUploader
import validation.EmailAddressValidator as EmailValidator
import app.merchant.api.Outcome
import app.ui2.Analytics
import app.ui2.AnalyticsTracker
import app.ui2.InputSanitizer
import app.ui2.showStateForFragment
import app.ui2.toDateSimpleFormat
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentEditProfileBinding
import com.eldarel.wallet.utils.applyBackPressedConfirmationPopup
import com.eldarel.wallet.utils.createImageFile
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.onBackPressed
import com.eldarel.wallet.utils.openCamera
import com.eldarel.wallet.utils.pickImageFromGallery
import com.eldarel.wallet.utils.setFieldClickable
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showErrorMessage
import com.eldarel.wallet.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.AppSettingsDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import java.io.File
import java.io.IOException
import java.util.Calendar

/**
 * Implements EasyPermissions callbacks, so permission results reach onPermissionsGranted and
 * onPermissionsDenied through onRequestPermissionsResult.
 */
@AndroidEntryPoint
open class EditProfileFragment : HiltEditProfileFragment(R.layout.fragment_edit_profile),
    EasyPermissions.PermissionCallbacks {

    /**
     * Scoped to the host activity, so avatarFile, pendingPhotoUrl and birthdayInfo outlive this
     * fragment's view and are shared with anything else using the same activity's view model.
     */
    private val viewModel: EditProfileViewModel by activityViewModels()
    private val binding: FragmentEditProfileBinding by viewBinding(FragmentEditProfileBinding::bind)

    /**
     * Built on first use, so requireActivity() is only called once the fragment is attached.
     */
    private val datePickerDialog: DatePickerDialog by lazy {
        // Initially shows today's day and month, 25 years back
        val c = Calendar.getInstance()
        val day: Int = c.get(Calendar.DAY_OF_MONTH)
        val month: Int = c.get(Calendar.MONTH)
        val year: Int = c.get(Calendar.YEAR) - 25

        // The picker's month is zero-based, hence m + 1: picking 5 March 1999 gives "1999-3-5".
        // The birthday is posted only when toDateSimpleFormat returns a non-null display string,
        // so a rejected value leaves birthdayInfo unchanged.
        DatePickerDialog(requireActivity(), { _, y, m, d ->
            val value = "$y-${m + 1}-$d"
            val display = value.toDateSimpleFormat()
            if (display != null) {
                viewModel.postBirthdayInfo(display, value)
            }
            hideKeyboard()
        }, year, month, day).apply {
            // No date after the current moment can be picked.
            datePicker.maxDate = Calendar.getInstance().time.time
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is started.
     */
    private val photoPickerLauncher = pickImageFromGallery { onGalleryResult(it) }

    /**
     * A null Uri means the pick returned nothing; the loader is still dismissed first so it never
     * stays up after a cancelled pick.
     */
    private fun onGalleryResult(result: Uri?) {
        loader?.dismiss()

        result ?: return
        try {
            val bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, result)
            bitmap?.let { handleSavedImage(it, result) }
        } catch (ex: IOException) {
            ex.printStackTrace()
            showToast(this, R.string.alert_something_wrong)
        }
    }

    private val cameraLauncher = openCamera { onCameraResult(it) }

    /**
     * The result Uri is ignored: the image is decoded from viewModel.avatarFile, set by
     * launchCamera. If avatarFile is null or decoding yields no bitmap, nothing further happens
     * and no message is shown.
     */
    private fun onCameraResult(result: Uri?) {
        loader?.dismiss()

        viewModel.avatarFile?.let { file ->
            try {
                val photoPath = file.absolutePath
                val bitmap = BitmapFactory.decodeFile(photoPath)
                bitmap?.let { handleSavedImage(it, file.toUri() ) }
            } catch (ex: Exception) {
                Analytics.logError(
                    "fail_camera",
                    "${ex.localizedMessage ?: "Error by exception null"}")
                showToast(this, R.string.alert_something_wrong)
                ex.printStackTrace()
            }
        }
    }

    /**
     * A titleRes of 0 means no title, which leaves whatever text the toolbar title view already
     * has.
     */
    private fun View.initToolbar(
        titleRes: Int = 0,
        isBackVisible: Boolean = true,
        onClickNav: () -> Unit = { onBackPressed() }
    ) {
        val title = if (titleRes != 0) getString(titleRes) else null
        initToolbar(title, isBackVisible, onClickNav)
    }

    protected open fun View.initToolbar(
        title: String?,
        isBackVisible: Boolean,
        onClickNav: () -> Unit
    ) {
        // Runs after the view's pending layout pass. The toolbar views are looked up inside this
        // View, and the support action bar is set only when the host is an AppCompatActivity.
        post {
            val activity = activity as? AppCompatActivity
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            val toolbarTitle = findViewById<TextView>(R.id.tv_toolbar_title)
            activity?.setSupportActionBar(toolbar)
            activity?.supportActionBar?.setDisplayHomeAsUpEnabled(isBackVisible)
            toolbar?.setNavigationIcon(R.drawable.ic_back_outlined_24dp)
            toolbar?.setNavigationOnClickListener { onClickNav() }
            if (!title.isNullOrBlank()) {
                toolbarTitle?.text = title
            }
        }
    }

    private fun observeViewModel() {
        with(binding) {
            // A null user is ignored and leaves the fields as they are.
            viewModel.currentUser.observe(viewLifecycleOwner) { currentUser ->
                currentUser ?: return@observe
                addressInput.setText(currentUser.name)
                val email = currentUser.email
                phoneInput.setText(email)
                // The email field stays editable when the email is null, blank or rejected by
                // EmailValidator. A valid stored email locks the field, shows vEmailDisabled and
                // switches label4 to the contact text.
                val enable: Boolean = if (email == null) {
                    true
                } else if (email.isBlank()) {
                    true
                } else {
                    !EmailValidator.isValid(email)
                }

                if (!enable) {
                    vEmailDisabled.show()
                } else {
                    vEmailDisabled.hide()
                }
                phoneLayout.isEnabled = enable
                phoneInput.isEnabled = enable

                if (!enable) {
                    label4.setText(R.string.contact)
                } else {
                    label4.setText(R.string.phone_number)
                }

                val birth = currentUser.birthday
                if (birth != null) {
                    // Runs only when the stored birthday formats to a non-null display string. A
                    // non-blank value such as "1990-1-2" gives enableBirthday false, so the
                    // birthday field and nameLayout are disabled and vBDayEnabled is shown.
                    birth.toDateSimpleFormat()?.let { display ->
                        viewModel.postBirthdayInfo(display, birth)
                        val enableBirthday = birth.isBlank()
                        if (!enableBirthday) {
                            vBDayEnabled.show()
                        } else {
                            vBDayEnabled.hide()
                        }
                        etBirthday.isEnabled = enableBirthday
                        nameLayout.isEnabled = enableBirthday
                    }
                }

                val imageUrl = currentUser.imageUrl
                if (imageUrl != null) {
                    // A failed load shows ic_add_photo, while a missing URL shows the person
                    // placeholder instead.
                    ivPhotoProfile.loadUrl(imageUrl, errorDrawableRes = R.drawable.ic_add_photo)
                } else {
                    ivPhotoProfile.setImageResource(R.drawable.ic_person_place_holder)
                }

                val gender = currentUser.sex
                if (gender != null) {
                    // Matching is case-insensitive: "Male" checks the male radio, any other
                    // non-null value checks the female radio, and a null sex leaves the group
                    // unchanged.
                    genderGroup.check(if (gender.equals("male", true)) {
                        R.id.male_radio
                    } else {
                        R.id.female_radio
                    })
                }
            }
            // The field always shows the display form, while the value form is what onSaveClick
            // sends.
            viewModel.birthdayInfo.observe(viewLifecycleOwner) {
                etBirthday.setText(it.display)
            }
        }
    }

    private fun onBirthdayClick(it: View) {
        datePickerDialog.show()
    }

    /**
     * The photo flow always starts with the permission check, which opens the picker sheet itself
     * when permissions are already held.
     */
    private fun onPhotoClick(view: View) {
        requestCameraPermission()
    }

    /**
     * Every check runs even after an earlier one fails, so all failing fields get their errors at
     * once; valid only gathers the outcome.
     */
    private fun onSaveClick(binding: FragmentEditProfileBinding, it: View) {
        with(binding) {
            var valid = true
            val name = addressInput.text.toString().trim()

            val email = phoneInput.text.toString().trim()
            // Read from birthdayInfo, not from etBirthday, so the saved value is the one posted by
            // the picker or by currentUser.
            val birthday = viewModel.birthdayInfo.value?.value?.trim()

            when {
                name.isBlank() -> {
                    addressLayout.error = getString(R.string.this_field_is_required)
                    addressInput.error = null
                    valid = false
                }
                else -> {
                    addressLayout.error = null
                }
            }

            when {
                email.isBlank() -> {
                    phoneLayout.error = getString(R.string.alert_phone_can_not_be_empty)
                    phoneInput.error = null
                    valid = false
                }
                else -> {
                    phoneLayout.error = null
                }
            }

            when {
                // Runs after the blank check and sets phoneLayout.error again, so the message left
                // on that layout is decided by EmailValidator whenever it rejects the text.
                !EmailValidator.isValid(email) -> {
                    phoneLayout.error = getString(R.string.alert_phone_is_valid)
                    phoneInput.error = null
                    valid = false
                }
                else -> {
                    phoneLayout.error = null
                }
            }

            when {
                birthday == null || birthday.isBlank() -> {
                    nameLayout.error = getString(R.string.birthday_cant_empty)
                    etBirthday.error = null
                    valid = false
                }
                else -> {
                    nameLayout.error = null
                }
            }

            // A missing gender fails the save with an error on the female radio button. Each
            // failing field shows its own error.
            val genderChosen = femaleRadio.isChecked || maleRadio.isChecked
            femaleRadio.error = if (genderChosen) null else getString(R.string.this_field_is_required)
            valid = valid && genderChosen
            if (!valid) {
                return
            }

            // Any checked id other than R.id.male_radio is sent as "female"; validation above has
            // already required one radio to be checked.
            val gender = if (genderGroup.checkedRadioButtonId == R.id.male_radio) {
                "male"
            } else {
                "female"
            }

            // Null unless an upload succeeded during this view model's life.
            val avatar = viewModel.pendingPhotoUrl
            viewModel.updateProfile(
                name, email, gender, birthday, avatar) { event ->
                if (event is EditProfileViewModel.UpdateEvent.Started) {
                    loader?.show()
                } else {
                    loader?.dismiss()
                }
                if (event is EditProfileViewModel.UpdateEvent.Finished) {
                    when (val state = event.networkState) {
                        is Outcome.Success -> {
                            showErrorMessage(this@EditProfileFragment, R.string.update_profile_success)
                            findNavController().navigateUp()
                        }
                        is Outcome.Failure -> {
                            showStateForFragment(this@EditProfileFragment, state)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun handleSavedImage(
        bitmap: Bitmap,
        imageSourceUri: Uri,
    ) {
        // The view model writes the bitmap to a file and reports a status. Upload starts only on
        // SAVE_SUCCESS with a non-null file; SAVE_EXCEED_SIZE gets its own toast, and every other
        // status gets the generic one.
        val prepare = viewModel.prepareProfilePicture(requireContext(), bitmap, imageSourceUri)
        val file = prepare.file

        if (prepare.status == ImageUploader.SaveStatus.SAVE_SUCCESS && file != null) {
            uploadPhoto(file)
        } else if (prepare.status == ImageUploader.SaveStatus.SAVE_EXCEED_SIZE) {
            showToast(this@EditProfileFragment, R.string.title_signup_prompt_exceed_image_size)
        } else {
            showToast(this@EditProfileFragment, R.string.alert_something_wrong)
        }
    }

    /**
     * When every needed permission is held, calling this again opens the picker sheet.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Storage is checked only below API 24, matching the set asked for in
        // requestCameraPermission.
        val storageNeeded = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA) &&
            (!storageNeeded || EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE))) {
            requestCameraPermission()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial sends the user to app settings; an ordinary denial does nothing,
        // and the next photo click asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(requireActivity(), perms)) {
            AppSettingsDialog.Builder(requireActivity()).build().show()
        }
    }

    private fun requestCameraPermission() {
        // Below API 24 the gallery path also needs READ_EXTERNAL_STORAGE, so both permissions are
        // requested together under request code 1.
        val perms = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else {
            arrayOf(Manifest.permission.CAMERA)
        }
        if (EasyPermissions.hasPermissions(requireContext(), *perms)) {
            FileBottomSheet(
                onCameraClick = {
                    launchCamera()
                },
                onFileClick = {
                    photoPickerLauncher.launch(0)
                }
            ).show(childFragmentManager, "")
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.need_camera_permission_for_take_photo),
                1,
                *perms
            )
        }
    }

    private fun launchCamera() {
        // When createImageFile returns null, the camera is not launched and no message is shown.
        requireContext().createImageFile()?.let { file ->
            viewModel.avatarFile = file
            cameraLauncher.launch(file);
        }
    }

    private fun uploadPhoto(file: File) {
        // The upload starts before observing, and fileState is watched until its first state other
        // than Uploading.
        viewModel.uploadProfilePicture(requireContext(), file)
        viewModel.fileState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ImageUploader.UploadState.Uploading -> {
                    loader?.show()
                }
                else -> {
                    loader?.dismiss()
                    // This removes every observer this view lifecycle has on fileState, so each
                    // upload attaches a fresh one and earlier uploads stop being reported.
                    viewModel.fileState.removeObservers(viewLifecycleOwner)
                    when (state) {
                        is ImageUploader.UploadState.Success -> {
                            binding.ivPhotoProfile.loadUrl(state.url)
                            // The URL is kept as pendingPhotoUrl and sent as the avatar by the next
                            // save.
                            viewModel.pendingPhotoUrl = state.url
                        }
                        else -> {
                            showToast(this@EditProfileFragment, R.string.fail_upload_image)
                        }
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded so that EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    private fun setupViews() {
        // Only the name field gets this filter.
        binding.addressInput.filters = arrayOf(InputSanitizer(true))

        // Disable input for some edit text
        with(binding) {
            etBirthday.setOnClickListener(this@EditProfileFragment::onBirthdayClick)
            etBirthday.setFieldClickable(true)
            contentLayout.setOnClickListener(this@EditProfileFragment::onPhotoClick)
            saveButton.setOnClickListener {
                onSaveClick(this, it)
            }
        }

        // The lambda returns true when any of name, email or birthday is non-blank. The birthday
        // comes from birthdayInfo, so a date loaded from currentUser counts too.
        applyBackPressedConfirmationPopup(customLogicToShowPopup = popup@{
            with(binding) {
                val name = addressInput.text.toString().trim()

                val email = phoneInput.text.toString().trim()
                val birthday = viewModel.birthdayInfo.value?.value?.trim()
                return@popup listOf(name, email, birthday)
                    .any { !it.isNullOrBlank() }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar first, then observers, then listeners; currentUser can fill the fields before
        // the save button is wired.
        view.initToolbar(R.string.edit_profile)
        observeViewModel()
        setupViews()
        AnalyticsTracker.instance.logViewEvent("view_edit_profile")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loader may still be showing if the fragment is destroyed mid-upload or mid-save, so
        // it is dismissed here.
        loader?.dismiss()
    }

    companion object
}
