/*
 * Backs the profile editing screen. It sends profile edits through the user repository and reports
 * their start and end to a caller's callback. It asks the PIN repository whether the stored user
 * has a PIN or is on a new device, and publishes the answer as ProfileState. It also syncs the
 * stored user's language with the server and hands image saving and upload to the image uploader.
 * Work runs on the IO dispatcher in the view model's scope, and results are sent with postValue.
 * markBiometricAsked and shouldSkipBiometricPrompt share one boolean flag in the app's PIN
 * preferences.
 */
package com.eldarel.wallet.ui.profile.edit

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.card.mapper.toUserProfileModel
import app.carddetail.ImageUploader
import app.carddetail.PinRepo
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.model.User
import app.settings.BiometricState
import app.ui2.TextFormatter.nullIfBlank
import app.ui2.serializeUsersProfile
import auth.biometric.BiometricSettings
import com.eldarel.common.model.network.request.UsersProfileRequest
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.model.PhoneNumber
import app.wallet.model2.ApiOutcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import usecase.LogoutUseCase
import wallet.repo.UserRepo
import java.io.File

class EditProfileViewModel(
    private val app: TadaApp,
    private val userRepo: UserRepo,
    private val pinRepo: PinRepo,
    private val service: MerchantWalletApi,
    private val logoutUseCase: LogoutUseCase,
    private val fileRepo: ImageUploader
) : ScopedViewModel() {

    /**
     * Holds the two strings that postBirthdayInfo posts together; nothing in this class reads them
     * back.
     */
    data class BirthdayInfo(val display: String, val value: String)

    val fileState = fileRepo.uploadStateLiveData

    private val biometricHelper = BiometricSettings(app)
    private val mutableState = MutableLiveData<ProfileState>()
    val state: LiveData<ProfileState> get() = mutableState
    val birthdayInfo = MutableLiveData<BirthdayInfo>()

    val currentUser
        get() = userRepo.getUserLiveData()

    var avatarFile: File? = null

    var pendingPhotoUrl: String? = null

    fun postBirthdayInfo(display: String, value: String) {
        birthdayInfo.postValue(BirthdayInfo(display, value))
    }

    /**
     * Any argument left null stays null in the request. Gender is lowercased first, so "Male" is
     * sent as "male".
     */
    fun updateProfile(
        fullName: String? = null,
        email: String? = null,
        gender: String? = null,
        birthday: String? = null,
        photoUrl: String? = null,
        callback: ((state: UpdateEvent) -> Unit)? = null
    ) {
        // Started runs at once on the caller's thread, before any network work begins.
        callback?.invoke(UpdateEvent.Started)
        val req = UsersProfileRequest(
            name = fullName,
            email = email,
            birthday = birthday,
            sex = gender?.lowercase(),
            imageUrl = photoUrl
        )

        scope.launch(Dispatchers.IO) {
            val result = userRepo.updateUser(req)

            // The repository call finishes on IO, so Finished is switched to the main thread
            // before the callback runs.
            launch(Dispatchers.Main) {
                callback?.invoke(UpdateEvent.Finished(result))
            }
        }
    }

    fun uploadProfilePicture(context: Context, file: File) {
        fileRepo.uploadFile(context, file, ImageUploader.UploadFeature.PROFILE_PICTURE)
    }

    fun markBiometricAsked() {
        app.pinPref.edit {
            // shouldSkipBiometricPrompt reads this flag, so after this call it returns true.
            putBoolean(BiometricState.ASKED_BIOMETRIC.toString(), true)
        }
    }

    /**
     * Publishes exactly one of Verified, PinEnabled, PinDisabled or Failed, or nothing when there
     * is no stored user.
     */
    fun checkHasPin() {
        scope.launch(Dispatchers.IO) {
            // Once PinEnabled has been published, later calls return early and make no network
            // request.
            val alreadySuccess = mutableState.value is ProfileState.PinEnabled
            if (alreadySuccess) return@launch

            val user = userRepo.getStoredUser() ?: return@launch
            val phone = user.phone?.nullIfBlank()
            val email = user.email?.nullIfBlank()
            // The country code is only sent along with a phone number.
            val countryCode = if (phone != null) user.countryCode?.nullIfBlank() else null

            val info = pinRepo.checkInfo(phone, countryCode, email)
            if (info is ApiOutcome.Success) {
                val networkInfo = info.result
                // A new device takes priority over the PIN flag. A null flag counts as false.
                if (true == networkInfo.isNewDevice) {
                    mutableState.postValue(ProfileState.Verified)
                    return@launch
                }

                val hasPin = true == networkInfo.isHavePin
                val state = if (hasPin) ProfileState.PinEnabled(user) else ProfileState.PinDisabled(user)
                mutableState.postValue(state)

                return@launch
            } else {
                // Any outcome that is not Success is assumed to be ApiOutcome.Failure.
                mutableState.postValue(ProfileState.Failed((info as ApiOutcome.Failure).error))
                return@launch
            }
        }
    }

    /**
     * Only the language is sent. The comparison ignores case, so a stored "EN" and a passed "en"
     * trigger no request.
     */
    fun checkUser(language: String) {
        scope.launch(Dispatchers.IO) {
            val user = userRepo.getStoredUser() ?: return@launch
            val hasUpdate = !user.language.equals(language, true)

            if (!hasUpdate) {
                return@launch
            }

            val reqBody = UsersProfileRequest(
                language = language
            )

            val result = stateNetworkCall {
                // The signature is computed from the same request body that is then sent.
                val signature = reqBody.serializeUsersProfile()
                service.updateUserProfile(signature, request = reqBody)
            }

            // On failure the stored user stays as it was, and the caller is not told.
            if (result is Outcome.Success) {
                val newUser = result.value.data!!.toUserProfileModel()
                userRepo.saveUser(newUser)
            }
        }
    }

    /**
     * Sets the PIN state directly from the stored user, without asking the PIN repository.
     */
    fun forcePinState(hasPin: Boolean) {
        scope.launch(Dispatchers.IO) {
            val user = userRepo.getStoredUser() ?: return@launch

            if (hasPin) {
                mutableState.postValue(ProfileState.PinEnabled(user))
            } else if (!hasPin){
                mutableState.postValue(ProfileState.PinDisabled(user))
            }
        }
    }

    /**
     * Unlike updateProfile, the callback runs on the IO thread. The returned Job lets the caller
     * cancel or wait for the logout.
     */
    fun logOut(callback: (result: LogoutUseCase.LogoutResult?) -> Unit): Job {
        return scope.launch(Dispatchers.IO) {
            val result = logoutUseCase.logout()
            callback.invoke(result)
        }
    }

    /**
     * Returns true in three cases: biometrics are unavailable, PIN preferences hold a key for this
     * user, or the asked flag is set.
     */
    fun shouldSkipBiometricPrompt(user: User?): Boolean {
        val hasBiometric = biometricHelper.isBiometricAvailable()
        if (!hasBiometric) return true

        val phone = user?.phone
        val phoneResult = phone?.let { PhoneNumber.parse(it) }
        // The formatted phone number is the key when the phone parses. Otherwise the email is the
        // key.
        val phoneOrEmail = phoneResult?.format ?: user?.email
        val hasPin = app.pinPref.contains(phoneOrEmail)
        if (hasPin) return true

        val hasAsked = app.pinPref.getBoolean(BiometricState.ASKED_BIOMETRIC.toString(), false)
        return hasAsked
    }

    fun prepareProfilePicture(context: Context, bitmap: Bitmap, imageSourceUri: Uri?): ImageUploader.ImageInfo {
        return fileRepo.saveImage(context, bitmap, imageSourceUri, 10_000_000)
    }

    sealed class ProfileState {
        /**
         * PinEnabled and PinDisabled carry the stored user that was read for the check.
         */
        class PinEnabled(val user: User): ProfileState()
        class PinDisabled(val user: User): ProfileState()
        /**
         * The error is private, so observers can only tell that the check failed.
         */
        class Failed(private val error: Outcome.Failure): ProfileState()
        object Verified: ProfileState()
    }

     sealed class UpdateEvent {
        object Started : UpdateEvent()
        class Finished(val networkState: Outcome<*>) : UpdateEvent()
    }
}
