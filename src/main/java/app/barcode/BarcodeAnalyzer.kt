/*
 * Scans images for barcodes of the given format value with ML Kit, either frame by frame from a
 * CameraX analysis stream or once from an image file. The analyzer builds one scanner at
 * construction and reuses it for every frame, passing each result list to the callback. The
 * companion instead builds a scanner for each call, blocks until the result arrives and then
 * closes it.
 */
package app.barcode

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer(
    private val barcodeFormat: Int,
    private val onBarcodesDetected: (List<Barcode>) -> Unit
) : ImageAnalysis.Analyzer {

    private val barcodeDetectionOptions = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(barcodeFormat)
        .build()
    private val barcodeScanner = BarcodeScanning.getClient(barcodeDetectionOptions)

    companion object BarcodeDecoder {
        fun decodeFromUri(context: Context, barcodeFormat: Int, imageUri: Uri): String {
            val barcodeDetectionOptions = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(barcodeFormat)
                .build()
            val image = InputImage.fromFilePath(context, imageUri)
            val barcodeScanner = BarcodeScanning.getClient(barcodeDetectionOptions)
            val inspection = try {
                // Tasks.await blocks the calling thread, so this must run off the main thread; the
                // finally block closes the scanner even when scanning fails.
                Tasks.await(barcodeScanner.process(image))
            } finally {
                barcodeScanner.close()
            }

            // Only the first detected barcode counts; no barcode, a null raw value or a blank raw
            // value all end in the same exception.
            return inspection.firstOrNull()?.rawValue?.also {
                if (it.isBlank()) {
                    // when no code detected
                    throw Exception("Code not detected")
                }
            } ?: throw Exception("Code not detected")
        }
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    override fun analyze(image: ImageProxy) {
        val rotationDegrees = image.imageInfo.rotationDegrees
        image.image?.let {
            try {
                val inputImage = InputImage.fromMediaImage(it, rotationDegrees)
                // The frame is closed only after the scan succeeds or fails, and on every other
                // path below, so that CameraX can deliver the next frame.
                barcodeScanner.process(inputImage)
                    .addOnSuccessListener { barcodes ->
                        onBarcodesDetected(barcodes)
                        image.close()
                    }
                    .addOnFailureListener {
                        it.printStackTrace()
                        image.close()
                    }
            } catch (ex: Exception) {
                ex.printStackTrace()
                image.close()
            }
        } ?: image.close()
    }
}
