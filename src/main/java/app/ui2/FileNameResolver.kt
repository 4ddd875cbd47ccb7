package app.ui2

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * Finds the file path behind a URI, so that its EXIF data can be read. Null when the provider
 * gives no path.
 */
class FileNameResolver(private val context: Context) {

    fun getFileName(uri: Uri): String? = when (uri.scheme) {
        ContentResolver.SCHEME_FILE -> uri.path
        ContentResolver.SCHEME_CONTENT -> try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getString(0) else null
                }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        else -> null
    }
}
