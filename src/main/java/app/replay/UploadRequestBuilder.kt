/*
 * Turns a session's metadata and folder into a multipart POST that uploads one file chosen by
 * fileGetter.
 */
package app.replay

import android.net.Uri
import android.webkit.MimeTypeMap
import bugreport.FilePart
import bugreport.UploadRequest
import java.io.File

internal object UploadRequestBuilder {

    fun buildUploadRequest(
        composite: Pair<SRSessionMetadata, SessionDir>,
        fileGetter: (SessionDir) -> File,
        endpoint: String,
    ): UploadRequest? {
        val (metadata, sessionDir) = composite
        // Joins the result of nc.a_2.B().e(), the start time and the partial id with hyphens. For
        // example, startTime 1000 and partialId 2 give "X-1000-2".
        val sessionId = "${nc.a_2.B().e()}-${metadata.startTime}-${metadata.partialId}"
        // Replaces every ":session_id", so "/s/:session_id/f" becomes "/s/X-1000-2/f".
        val uploadPath = endpoint.replace(Regex(":session_id"), sessionId)
        // Any failure while resolving the file leaves both parts null, so the method returns null.
        val zipPath = runCatching {
            val uri = Uri.parse(fileGetter(sessionDir).absolutePath)
            uri.path to uri.lastPathSegment
        }.getOrDefault(null to null)
        val path = zipPath.first ?: return null
        val fileName = zipPath.second ?: return null

        // Stays empty when the name has no extension or the extension has no registered type.
        var mimeType = ""
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileName)
        if (fileExtension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) ?: ""
        }

        return UploadRequest.Builder()
            .method("POST")
            .url(uploadPath)
            .type(2)
            .filePart(FilePart("file", fileName, path, mimeType))
            .build()
    }
}
