/*
 * Turns picked content URIs and bitmaps into files in the app's cache directory, then uploads a
 * file to S3 and reports the outcome through one shared state flow. A caller first gets a File
 * from saveFileFromUri or saveImage, then passes it to uploadFile with an UploadFeature. The
 * feature decides the key folder, the bucket and which of the two transfer utilities is used.
 * uploadFile returns right away, and Uploading, Success, Error, Idle or NoNetwork arrive later on
 * uploadStateFlow and its LiveData mirror.
 */
package app.carddetail

import android.accounts.NetworkErrorException
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.di.module.StorageModule
import app.ui2.Analytics
import app.ui2.FileNameResolver
import app.ui2.getFileExtension
import app.ui2.isNetworkConnected
import app.ui2.scaleBitmapTo1920
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.soywiz.klock.DateTimeTz
import com.eldarel.wallet.utils.CrashReporter
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Log

class ImageUploader(
    private val context: Context
) {

    /**
     * Maps each feature to a key folder in uploadFile. NONE adds no folder, and IDENTITY_CARD
     * alone switches bucket and transfer utility.
     */
    enum class UploadFeature {
        PROFILE_PICTURE,
        SURVEY,
        BUYBACK,
        CUSTOMER,
        MISSION,
        SNAP_RECEIPT,
        IDENTITY_CARD,
        NONE
    }

    sealed class UploadState {
        object Idle : UploadState()
        object Uploading : UploadState()
        object NoNetwork : UploadState()
        /**
         * url is the address built by uploadFile from bucket and key, not a value returned by S3.
         */
        class Success(val url: String) : UploadState()
        class Error(private val error: String?) : UploadState()
    }

    data class FileFromUri(val file: File, val displayName: String?)
    data class ImageInfo(val status: SaveStatus, val file: File? = null)

    enum class SaveStatus {
        SAVE_SUCCESS, SAVE_FAILED, SAVE_EXCEED_SIZE
    }

    /**
     * The cast requires the constructor context to be an Application, and any other Context throws
     * ClassCastException at construction.
     */
    private val privateS3Client: AmazonS3Client = StorageModule.createS3ClientForApp(context as Application)
    private val publicS3Client: AmazonS3Client = StorageModule.createDefaultS3Client()

    private val privateTransferUtility: TransferUtility = TransferUtility.builder().s3Client(privateS3Client).context(context).build()
    private val publicTransferUtility: TransferUtility = TransferUtility.builder().s3Client(publicS3Client).context(context).build()


    /**
     * One flow serves every upload from this instance, so a second upload overwrites the state of
     * the first.
     */
    private val _uploadStateFlow: MutableStateFlow<UploadState> = MutableStateFlow(UploadState.Idle)
    val uploadStateFlow: MutableStateFlow<UploadState> get() = _uploadStateFlow
    val uploadStateLiveData: LiveData<UploadState> = _uploadStateFlow.asLiveData()

    /**
     * The extension is appended as given, so it must include its leading dot. The pattern adds
     * twelve digits of local time, and the random UUID keeps names unique within the same second.
     */
    fun generateFileName(extension: String): String {
        val timeStamp  = DateTimeTz.nowLocal().format("ddMMyyHHmmss")
        return UUID.randomUUID().toString() + "-" + timeStamp + extension
    }

    /**
     * Skips rotation when there is no usable path or the extension is heic or heif. Only the 90,
     * 180 and 270 orientations rotate the bitmap, and flips, undefined values or any failure
     * reading EXIF return it unchanged.
     */
    fun Bitmap.rotateBitmapByExif(path: String?, extension: String?): Bitmap {
        return if (path != null && path.isNotBlank() && !(extension == "heic" || extension == "heif")) {
            try {
                val exifInterface = ExifInterface(path)
                val orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
                )

                return when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(this, 90F)
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(this, 180F)
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(this, 270F)
                    else -> this
                }
            } catch (e: Exception) {
                return this
            }
        } else {
            this
        }
    }

    /**
     * For 90 and 270 the result has width and height swapped, and the true flag filters pixels
     * while transforming.
     */
    fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(
            source,
            0,
            0,
            source.width,
            source.height,
            matrix,
            true
        )
    }

    /**
     * Copies the URI's bytes into a newly named cache file and keeps the provider's display name
     * beside it. It returns null when the stream cannot be opened or any step throws.
     */
    fun saveFileFromUri(
        context: Context,
        uri: Uri
    ): FileFromUri? {
        var fileFromUri: FileFromUri? = null

        try {
            val stream = context.contentResolver.openInputStream(uri)

            if (stream != null) stream.use {
                val mimeType = context.contentResolver.getType(uri)

                val extension = if (mimeType != null) {
                    // The extension comes from the MIME subtype, so "image/jpeg" gives ".jpeg",
                    // and a missing MIME type falls back to ".pdf".
                    val subType = mimeType.substring(mimeType.lastIndexOf("/") + 1)
                    ".$subType"
                } else {
                    ".pdf"
                }

                var fileName: String? = null
                val cursor =
                    context.contentResolver.query(uri, null, null, null, null)

                // Only the first row is read, and fileName stays null if the cursor is empty or
                // the provider returns none.
                if (cursor != null) cursor.use {
                    if (cursor.moveToFirst()) {
                        fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    }
                }
                cursor?.close()

                // The cache file uses a generated name rather than the display name, so two picks
                // with the same name never clash.
                val file = File(context.cacheDir, generateFileName(extension))
                val outputStream = FileOutputStream(file)
                outputStream.use {

                val buffer = ByteArray(1024)
                var length: Int

                // Each pass copies up to 1024 bytes until read returns -1 at end of stream.
                while (stream.read(buffer).also { length = it } != -1) {
                    outputStream.write(buffer, 0, length)
                }

                stream.close()
                outputStream.close()
                }

                // Assigned only after the copy finishes, so a failure part-way leaves the result
                // null.
                fileFromUri = FileFromUri(file, fileName)
            }
        } catch (e: Exception) {
            Analytics.logError("Save Image From URI", e.localizedMessage ?: "Error by exception null")
            e.printStackTrace()
        }

        return fileFromUri
    }

    /**
     * Scales the bitmap to the 1920 limit, corrects EXIF rotation, and writes it as PNG. maxSize
     * is compared with the written file's length in bytes.
     */
    fun saveImage(
        context: Context,
        bitmap: Bitmap,
        imageSourceUri: Uri? = null,
        maxSize: Long? = null
    ): ImageInfo {
        return try {
            CrashReporter.log("save image => start")

            val extension: String? = imageSourceUri?.let {
                it.getFileExtension(context)
            }

            // The name always ends in .png because the bitmap is always compressed as PNG,
            // whatever the source format.
            val file = File(context.cacheDir, generateFileName(".png"))
            // The value FileNameResolver gives for the source URI is the path handed to
            // ExifInterface, and with no URI no rotation happens.
            val path: String? = imageSourceUri?.let {
                FileNameResolver(context).getFileName(it)
            }
            val bitmapScaled = bitmap.scaleBitmapTo1920()?.rotateBitmapByExif(path, extension)

            if (bitmapScaled != null) {
                val out = FileOutputStream(file)
                out.use {
                    // PNG is lossless, so the quality argument of 100 does not affect the output.
                    bitmapScaled.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.flush()
                    out.close()
                }

                // Without a size limit the file is kept whatever its size
                if (maxSize == null || file.length() <= maxSize) {
                    ImageInfo(SaveStatus.SAVE_SUCCESS, file)
                } else {
                    // With maxSize 2000000 and a 2500000-byte file, the file is deleted and
                    // SAVE_EXCEED_SIZE is returned.
                    file.delete()
                    ImageInfo(SaveStatus.SAVE_EXCEED_SIZE, file)
                }
            } else {
                ImageInfo(SaveStatus.SAVE_FAILED, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Analytics.logError("Save Image", e.localizedMessage ?: "Error by exception null")
            CrashReporter.log(e.localizedMessage ?: "Error by exception null")
            // Any exception during scaling, rotation or writing ends as SAVE_FAILED with no file.
            ImageInfo(SaveStatus.SAVE_FAILED, null)
        }
    }

    /**
     * Sets Uploading before any check, builds the S3 key and public URL, then either starts a
     * transfer or reports NoNetwork.
     */
    fun uploadFile(
        context: Context,
        file: File,
        feature: UploadFeature
    ) {
        _uploadStateFlow.value = UploadState.Uploading

        val noNetwork = NetworkErrorException("no network")

        val dir = when(feature) {
            UploadFeature.PROFILE_PICTURE -> "/profile"
            UploadFeature.BUYBACK -> "/buyback"
            UploadFeature.SURVEY -> "/perk"
            UploadFeature.CUSTOMER -> "/customer"
            UploadFeature.MISSION -> "/mission"
            UploadFeature.SNAP_RECEIPT -> "/snap-receipt"
            UploadFeature.IDENTITY_CARD -> "/identity-card"
            UploadFeature.NONE -> ""
        }

        // The environment segment is fixed, so every key falls under the same folder.
        val env = "production"

        val bucket = when(feature) {
            UploadFeature.IDENTITY_CARD -> {
                "example-mobile-assets"
            }
            else -> {
                "av-attachments"
            }
        }

        // For MISSION and a file named a.png the key is attachments/production/mission/a.png, and
        // for NONE it is attachments/production/a.png.
        val theUrlOnServer = "attachments/$env$dir/${file.name}"
        val finalUrl = "https://s3-ap-southeast-1.amazonaws.com/$bucket/$theUrlOnServer"

        // Connectivity is checked once before starting, and offline calls never reach
        // TransferUtility.
        if (context.isNetworkConnected()) {
            Log.info("transfer-util start uploading")

            val transferUtility = when(feature) {
                UploadFeature.IDENTITY_CARD -> publicTransferUtility
                else -> privateTransferUtility
            }

            // upload starts the transfer and returns its observer, and the listener below reports
            // every later state change.
            val observer = transferUtility.upload(bucket, theUrlOnServer, file)
            observer.setTransferListener(object : TransferListener {
                override fun onStateChanged(id: Int, state: TransferState?) {
                    Log.info("transfer-util state = ${state?.toString()}")
                    // Only COMPLETED and WAITING_FOR_NETWORK change the flow, so in-progress and
                    // other states leave Uploading in place.
                    if (state == TransferState.COMPLETED) {
                        _uploadStateFlow.value = UploadState.Success(finalUrl)
                    } else if (state == TransferState.WAITING_FOR_NETWORK) {
                        _uploadStateFlow.value = UploadState.Idle
                        // Detaching here means no further callbacks for this transfer reach the
                        // flow.
                        observer.cleanTransferListener()
                        noNetwork.printStackTrace()
                    }
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

                }

                // A null exception still produces Error with a null message, and the listener is
                // removed so later events are ignored.
                override fun onError(id: Int, ex: Exception?) {
                    val msg = ex?.message ?: "transfer-util error by exception"
                    Analytics.logError("fail_upload_file", msg)
                    Log.info("transfer-util error by exception = ${ex?.message}")
                    _uploadStateFlow.value = UploadState.Error(ex?.message)
                    ex?.printStackTrace()
                    observer.cleanTransferListener()
                }
            })

        } else {
            Analytics.logError("fail_upload_file", "transfer-util = no network")
            Log.info("transfer-util = no network")
            _uploadStateFlow.value = UploadState.NoNetwork
            noNetwork.printStackTrace()
        }
    }
}
