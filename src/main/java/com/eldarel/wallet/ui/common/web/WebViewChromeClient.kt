/*
 * Bridges WebView requests for location, camera and file picking to Android's runtime-permission
 * and activity-result flows. Each request stores its callback in a field and asks the
 * WebChromeListener to request permissions or start an activity. The host must then forward the
 * answer to onRequestPermissionsResult or onFileChooserResult, which complete the stored callback.
 * One pending request of each kind is held at a time, and a new one replaces the stored reference.
 * Page load progress is passed straight to the listener.
 */
package com.eldarel.wallet.ui.common.web

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat

class WebViewChromeClient(
    private val context: Context,
    private val listener: WebChromeListener?,
) : WebChromeClient() {

    /**
     * State kept between a WebView request and the later permission result, read back once the
     * host reports it.
     */
    private var permissionRequest: PermissionRequest? = null
    /**
     * Resources to grant once camera access is confirmed; this only ever holds the video-capture
     * entry.
     */
    private var pendingResources: List<String>? = null
    private var geoCallback: GeolocationPermissions.Callback? = null
    private var origin: String? = null
    /**
     * The open file chooser callback, cleared after each result so it is completed at most once.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null


    /**
     * Expects the request code that was passed to listener.requestPermissions. An empty
     * grantResults, as from a cancelled dialog, counts as denied. Location is answered with retain
     * equal to granted, so the WebView remembers the answer for that origin.
     */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            PERM_GEO -> {
                val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                geoCallback?.invoke(origin, granted, granted)
            }
            PERM_CAMERA -> {
                val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                if (granted) {
                    permissionRequest?.grant(pendingResources?.toTypedArray())
                } else {
                    permissionRequest?.deny()
                }
            }
        }
    }

    /**
     * parseResult turns the chooser's result code and Intent into the URI array, or null when
     * cancelled, which the page's file input receives.
     */
    fun onFileChooserResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE) return
        val cb = filePathCallback ?: return
        cb.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
        filePathCallback = null
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        listener?.onProgress(view, newProgress)
    }

    /**
     * If either location permission is already held, the origin is allowed and retained at once.
     * Otherwise the answer waits for onRequestPermissionsResult with PERM_GEO.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        this.origin = origin
        this.geoCallback = callback

        val hasFine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val hasCoarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        if (!hasFine && !hasCoarse) {
            listener?.requestPermissions(
                listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                PERM_GEO
            )
        } else {
            callback.invoke(origin, true, true)
        }
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        this.permissionRequest = request
        // Only video capture is considered. A request without it, such as audio only, is denied
        // outright, and a request for audio and video gets only video granted.
        val videoCapturePermission = request.resources.firstOrNull { it.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE, ignoreCase = true) }
        if (videoCapturePermission != null) {
            this.pendingResources = listOf(videoCapturePermission)
            val hasCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            if (!hasCamera) {
                listener?.requestPermissions(listOf(Manifest.permission.CAMERA), PERM_CAMERA)
            } else {
                request.grant(pendingResources?.toTypedArray())
            }
        } else {
            request.deny()
        }
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        // Make sure any previous callback is completed before replacing it
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = null

        this.filePathCallback = filePathCallback
        // Builds the picker Intent from the file input's own parameters.
        val intent = fileChooserParams.createIntent()
        return try {
            // Returning true tells the WebView the callback will be completed later through
            // onFileChooserResult.
            listener?.startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE, "Cannot Open File Chooser")
            true
        } catch (e: ActivityNotFoundException) {
            this.filePathCallback = null
            false
        }
    }

    /**
     * Request codes the host must pass back unchanged; PERM_GEO and PERM_CAMERA are public so the
     * host can route results here.
     */
    companion object {
        const val PERM_GEO = 100
        const val PERM_CAMERA = 101
        private const val FILE_CHOOSER_REQUEST_CODE = 100
    }

    interface WebChromeListener {
        fun onProgress(view: WebView?, newProgress: Int)
        fun requestPermissions(permissions: List<String>, requestCode: Int)
        fun startActivityForResult(intent: Intent, requestCode: Int, defaultErrorMessage: String)
    }

}
