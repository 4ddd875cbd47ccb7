/*
 * Shows a live back-camera preview, captures a photo to a file, rotates it by its EXIF
 * orientation, crops a centred band and returns the saved crop's file to the hosting activity as
 * its result. onViewCreated wires the buttons and then either requests permissions, whose grant
 * callback starts the camera, or starts the camera once the preview view is laid out. startCamera
 * binds a Preview and an ImageCapture use case to the fragment's lifecycle and stores camera,
 * cameraProvider and imageCapture, which the flash button and takePhoto read. takePhoto saves the
 * capture on cameraExecutor, processes it on that thread, then switches to the UI thread to show
 * the result and the continue button.
 */
package com.eldarel.wallet.ui.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.exifinterface.media.ExifInterface
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentTakePictureBinding
import com.eldarel.wallet.utils.createImageFile
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.registerPermissionLauncher
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import app.ui2.dpToPxInt
import app.ui2.setDebouncedClickListener
import pub.devrel.easypermissions.EasyPermissions
import app.carddetail.ImageUploader
import by.kirich1409.viewbindingdelegate.viewBinding
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class TakePictureFragment : CommonBaseFragment(R.layout.fragment_take_picture) {

    /**
     * Built as a property initializer so it is registered before the fragment reaches onCreate.
     * Here permissions resolves to the companion property, and a grant calls startCamera directly
     * rather than posting it.
     */
    private val permissionLauncher =
        registerPermissionLauncher(
            permissions = listOf(
                Manifest.permission.CAMERA,
                *permissions
            ),
            onGranted = { startCamera() },
            deniedMessage = R.string.camera_permission_denied
        )

    private val binding by viewBinding(FragmentTakePictureBinding::bind)
    /**
     * Stays null until startCamera's listener runs, and takePhoto returns early while it is null.
     */
    private var imageCapture: ImageCapture? = null
    private var cameraExecutor: ExecutorService? = null
    /**
     * Set only in onImageSaved to the file of the saved crop. If no crop is saved, it keeps its
     * previous value, which starts as null, and that value is what Continue returns.
     */
    private var photoFile: File? = null
    /**
     * Tracks only the torch toggle. The ImageCapture is built with FLASH_MODE_AUTO, and this value
     * is never passed to it.
     */
    private var flashMode = ImageCapture.FLASH_MODE_OFF
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null

    @Inject
    lateinit var fileRepo: ImageUploader

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cameraExecutor = Executors.newSingleThreadExecutor()

        // Pushes the flash button below the status bar plus 16dp. Returning CONSUMED stops the
        // insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.bFlash.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top + 16.dpToPxInt()
            }
            WindowInsetsCompat.CONSUMED
        }

        // Toggles the torch while the live preview is shown
        binding.bFlash.setOnClickListener {
            // While a captured image is on screen, the torch is left as it is.
            if (binding.ivPreview.isVisible) return@setOnClickListener
            camera?.let {
                if (!it.cameraInfo.hasFlashUnit()) return@setOnClickListener
                if (flashMode == ImageCapture.FLASH_MODE_OFF) {
                    flashMode = ImageCapture.FLASH_MODE_ON
                    it.cameraControl.enableTorch(true)
                    binding.bFlash.setImageResource(R.drawable.ic_flashlight_on)
                } else {
                    flashMode = ImageCapture.FLASH_MODE_OFF
                    it.cameraControl.enableTorch(false)
                    binding.bFlash.setImageResource(R.drawable.ic_flashlight_off)
                }
            }
        }

        binding.backImage.setOnClickListener {
            activity?.finish()
        }

        // The extra holds a File, sent as a Serializable, and it is null when no crop was ever
        // saved.
        binding.bContinue.setOnClickListener {
            activity?.let {
                with(Intent()) {
                    putExtra("RESULT_TAKEN_PICTURE_FILE_PATH", photoFile)
                    it.setResult(Activity.RESULT_OK, this)
                }
            }
            activity?.finish()
        }

        // Debounced so that quick repeated taps do not start several captures.
        binding.bTakePicture.setDebouncedClickListener { takePhoto() }

        // This local array shadows the companion property: CAMERA plus the storage permissions for
        // the running SDK.
        val permissions = listOf(
            Manifest.permission.CAMERA,
            *TakePictureFragment.permissions
        ).toTypedArray()

        if (
            !EasyPermissions.hasPermissions(
                requireContext(),
                *permissions
            )
        ) {
            // Returns without starting the camera, because the launcher's grant callback starts it
            // instead.
            permissionLauncher.launch(permissions)
            return
        }

        // Posted so that previewView is attached and has a display by the time startCamera reads
        // its metrics and rotation.
        binding.previewView.post {
            startCamera()
        }
    }

    /**
     * Picks whichever ratio is closer to the long side divided by the short side, and a tie goes
     * to 4:3. For example, 1080x2340 gives 2.167, which is 0.833 from 1.333 and 0.389 from 1.778,
     * so 16:9 is chosen.
     */
    private fun chooseAspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        return if (abs(previewRatio - RATIO_4_3_VALUE) <=
            abs(previewRatio - RATIO_16_9_VALUE)
        ) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // The listener runs on the main executor, so it can touch views and the fragment safely.
        cameraProviderFuture.addListener({

            val metrics = DisplayMetrics().also { binding.previewView.display?.getRealMetrics(it) }
            val screenAspectRatio = chooseAspectRatio(metrics.widthPixels, metrics.heightPixels)

            // previewView must be on a display at this point, because rotation is force-unwrapped
            // when it is passed to the Preview builder.
            val rotation = binding.previewView.display?.rotation

            cameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder()
                .setTargetAspectRatio(screenAspectRatio)
                .setTargetRotation(rotation!!)
                .build()
                .also {
                    it.setSurfaceProvider(binding.previewView.surfaceProvider)
                }
            imageCapture = ImageCapture.Builder()
                .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
                .setTargetAspectRatio(screenAspectRatio)
                .setTargetRotation(rotation)
                .build()
            try {

                // Unbinding first keeps a repeated call from adding use cases on top of an earlier
                // binding.
                cameraProvider!!.unbindAll()
                camera = cameraProvider!!.bindToLifecycle(
                    this,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    preview,
                    imageCapture
                )
            } catch (exc: Exception) {
                exc.printStackTrace()
                showToast(
                    exc.message ?: getString(com.eldarel.wallet.R.string.something_went_wrong)
                )
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun takePhoto() {
        // Creates a new file for each capture. These locals shadow the fields of the same names,
        // so the photoFile field changes only in onImageSaved.
        val photoFile = requireContext().createImageFile()
        val imageCapture = imageCapture ?: return
        val cameraExecutor = cameraExecutor ?: return
        photoFile ?: return

        // Shows the current preview frame frozen, together with the loader, as instant feedback
        // while the real capture is written.
        binding.ivPreview.show()
        binding.ivPreview.setImageBitmap(binding.previewView.bitmap)
        loader?.show()
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        imageCapture.takePicture(
            outputOptions,
            cameraExecutor,
            object : ImageCapture.OnImageSavedCallback {

                // Runs on cameraExecutor, so UI work hops to the main thread. The view check is
                // there because the view may have been destroyed since the capture began.
                override fun onError(exc: ImageCaptureException) {
                    exc.printStackTrace()
                    activity?.runOnUiThread {
                        loader?.dismiss()
                        if (view == null) return@runOnUiThread
                        binding.ivPreview.hide()
                    }
                }

                // Runs on cameraExecutor, so decoding, rotating, cropping and saving all stay off
                // the main thread.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val ctx = context ?: return
                    val savedUri = Uri.fromFile(photoFile)
                    val stream = ctx.contentResolver.openInputStream(savedUri)
                    if (stream == null) {
                        activity?.runOnUiThread {
                            loader?.dismiss()
                            if (view == null) return@runOnUiThread
                            binding.ivPreview.hide()
                            showToast("Error processing the image")
                        }
                        return
                    }

                    val byteArray = stream.readBytes()
                    var myBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                    stream.close()
                    // The result is null only when the Uri has no path, and in that case
                    // processing stops here.
                    myBitmap = applyExifOrientation(myBitmap, savedUri) ?: return

                    val width = myBitmap.width
                    val height = myBitmap.height

                    // Keep a full-width band centred vertically, 0.675 of the width tall
                    val cropHeight = (width * 0.675f).toInt()
                    // For 3000x4000 portrait, cropHeight is 2025 and y is 2000 - 1012 = 988, so
                    // rows 988 to 3012 are kept.
                    val y = (height / 2) - (cropHeight / 2)
                    val heightEnd = y + cropHeight
                    val yRange = heightEnd - y
                    val croppedBitmap =
                        if (width <= myBitmap.width && y + yRange <= myBitmap.height) {
                            Bitmap.createBitmap(myBitmap, 0, y, width, yRange)
                        } else null
                    croppedBitmap?.let {
                        this@TakePictureFragment.photoFile = fileRepo.saveImage(
                            ctx,
                            croppedBitmap,
                            maxSize = 10000000L
                        ).file
                    }
                    activity?.runOnUiThread {
                        loader?.dismiss()
                        if (view == null) return@runOnUiThread
                        // Unbinding stops the preview after capture. ivPreview then shows the
                        // whole rotated bitmap, not the cropped band that was saved.
                        cameraProvider?.unbindAll()
                        binding.bTakePicture.hide()
                        binding.previewView.hide()
                        binding.ivPreview.show()
                        binding.bContinue.show()
                        binding.ivPreview.scaleType = ImageView.ScaleType.CENTER_CROP
                        binding.ivPreview.setImageBitmap(myBitmap)
                    }
                }
            }
        )
    }

    /**
     * Reads the orientation tag from the file path. Only the 90, 180 and 270 rotations are
     * applied, and every other value returns img unchanged.
     */
    private fun applyExifOrientation(img: Bitmap, selectedImage: Uri): Bitmap? {
        val ei = ExifInterface(selectedImage.path ?: return null)
        when (
            ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        ) {
            ExifInterface.ORIENTATION_ROTATE_90 -> return rotateBitmap(img, 90)
            ExifInterface.ORIENTATION_ROTATE_180 -> return rotateBitmap(img, 180)
            ExifInterface.ORIENTATION_ROTATE_270 -> return rotateBitmap(img, 270)
        }
        return img
    }

    /**
     * Rotates with filtering and recycles the source, so callers must use only the returned bitmap
     * afterwards.
     */
    private fun rotateBitmap(img: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        img.recycle()
        return rotatedImg
    }

    override fun onDestroyView() {
        // shutdown lets an already submitted capture finish, which is why the callbacks check for
        // a null view.
        cameraExecutor?.shutdown()
        super.onDestroyView()
    }

    companion object {
        private const val RATIO_4_3_VALUE = 4f / 3f
        private const val RATIO_16_9_VALUE = 16f / 9f

        /**
         * Recomputed on every access. It adds READ_EXTERNAL_STORAGE on SDK 32 and below and
         * WRITE_EXTERNAL_STORAGE on 28 and below. On 33 and above it is empty, so only CAMERA is
         * requested.
         */
        private val permissions: Array<String>
            get() {
                return buildList {
                    val sdk = android.os.Build.VERSION.SDK_INT
                    if (sdk <= 32) {
                        add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }

                    if (sdk <= 28) {
                        add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }.toTypedArray()
            }
    }
}
