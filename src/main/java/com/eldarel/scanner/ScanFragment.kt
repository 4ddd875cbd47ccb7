/*
 * Shows the rear camera preview, runs a barcode analyzer on its frames off the main thread, and
 * hands the first barcode's raw value of a frame to a callback on the main thread while a marker
 * image sweeps up and down the screen. The scanInProgress flag gates delivery: it is set when a
 * value is handed over and cleared only when the callback returns false or a caller invokes
 * resetBusy. setCallback should be called before frames arrive. setTorch has an effect only after
 * the camera has been bound.
 */
package com.eldarel.scanner

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.barcode.BarcodeAnalyzer
import barcode.R
import java.util.concurrent.Executor
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

class ScanFragment(private val barcodeFormat: Int = 0) : Fragment(R.layout.fragment_scan) {

    private var camera: Camera? = null
    /**
     * Records the last requested torch state, which setTorch flips when called without an
     * argument.
     */
    private var torchOn: Boolean = false

    // Executor backed by the dispatcher of the lifecycle scope combined with a coroutine dispatcher
    private val backgroundExecutor: Executor =
        ((lifecycleScope.coroutineContext + Dispatchers.Default)[ContinuationInterceptor] as CoroutineDispatcher)
            .asExecutor()

    /**
     * Written from the analyzer thread and from the main thread; true means a value has been
     * delivered and further barcodes are dropped.
     */
    private var scanInProgress = false

    /**
     * The default returns false, so each delivered value clears scanInProgress again and the next
     * frame can deliver another.
     */
    private var callback: (String) -> Boolean = { _: String -> false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before the layout is inflated; super inflates the layout given to the Fragment
        // constructor.
        hideKeyboardFrom()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns a future; binding happens in the listener below once it completes.
        val processCameraProvider = ProcessCameraProvider.getInstance(context!!)
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        val previewView = view.findViewById<PreviewView>(R.id.preview)
        // Deferred until the view is attached, so previewView.display is available for the target
        // rotation.
        previewView.post {
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            val imageAnalysisBuilder = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .setTargetRotation(previewView.display.rotation)

            val mainExecutor = ContextCompat.getMainExecutor(context!!)
            val imageAnalysis = imageAnalysisBuilder.build()
            imageAnalysis.setAnalyzer(backgroundExecutor, BarcodeAnalyzer(barcodeFormat) { barcodes ->
                val text = barcodes.firstOrNull()?.rawValue ?: return@BarcodeAnalyzer //only scan 1 qr-code at once
                // Check-then-set: if the callback returns true, the flag stays set and no further
                // value is delivered until resetBusy is called.
                if (!scanInProgress) {
                    scanInProgress = true
                    mainExecutor.execute {
                        // err is the inverse of the callback's result; only a false result reopens
                        // scanning.
                        val err = !callback(text)
                        if (err) {
                            scanInProgress = false
                        }
                    }
                }
            })
            // Binding waits for the provider future. Tying it to viewLifecycleOwner releases the
            // camera when the view is destroyed; a future that completes after that binds nothing.
            processCameraProvider.addListener({
                // Kept so that setTorch can reach cameraControl.
                camera = processCameraProvider.get().bindToLifecycle(
                    viewLifecycleOwnerLiveData.value ?: return@addListener,
                    cameraSelector,
                    preview,
                    imageAnalysis
                )
            }, mainExecutor)
        }

        // Moves the view vertically from the top of its parent (0) down by one full parent height
        // (1f), with no horizontal movement.
        var animation: TranslateAnimation = TranslateAnimation(
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            1f
        ).apply {
            // Each pass lasts 1500 ms and then reverses, so a full down-and-back cycle takes 3000
            // ms.
            duration = 1500
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            interpolator = LinearInterpolator()
            fillAfter = true
        }

        val animationView = view.findViewById<ImageView>(R.id.animationView)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {}

            // Alternates the image between 0 and 180 degrees each time the sweep changes
            // direction.
            override fun onAnimationRepeat(animation: Animation?) {
                if (animationView.rotation > 1f) {
                    animationView.rotation = 0f
                } else {
                    animationView.rotation = 180f
                }
            }
        })

        animationView.animation = animation
        animationView.animation.start()
    }

    /**
     * Does nothing when the fragment is not attached, because activity is then null.
     */
    fun Fragment.hideKeyboardFrom() = activity?.let { it.hideKeyboard() }

    fun Activity.hideKeyboard() {
        // With nothing focused, a new detached View is used, and its window token is null.
        val view = currentFocus ?: View(this)
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun isBusy(): Boolean {
        return scanInProgress
    }

    fun resetBusy() {
        scanInProgress = false
    }

    fun setCallback(task: (String) -> Boolean) {
        callback = task
    }

    /**
     * A null toggle flips the stored state, so with torchOn false, setTorch() returns true.
     * torchOn is updated even when camera is still null and no torch command is sent.
     */
    fun setTorch(toggle: Boolean? = null) : Boolean {
        val turnTorch = toggle ?: !torchOn
        camera?.cameraControl?.enableTorch(turnTorch)
        torchOn = turnTorch
        return turnTorch
    }

    companion object
}
