package app.fileops

import java.io.FileOutputStream
import support.debug
import support.log
import support.logOnFailureAsError
import app.support.takeIfExists
import support.toLogMessage

/**
 * Represents the operation of selecting a file in an internal directory and overwriting it
 * with json data.
 */
class OverwriteFileOperation(
    private val fileSelector: FileSelector<DirectoryFile>,
    private val cacheable: JsonSink<*>,
) : FileOperation<DirectoryFile,Unit> {

    override operator fun invoke(input: DirectoryFile){
        overwriteFile(input)
    }

    private fun overwriteFile(input: DirectoryFile) {
        runCatching {
            "[File Op] Overwriting file in parent directory $input".log()
            val fileOrNull = fileSelector.invoke(input)
                ?.also { "[File Op] Selected $it for operations".debug() }
                ?.takeIfExists()
            // Opening the stream truncates the file, so the output is read first; if the supplier
            // yields null, the file is left as it is.
            val writtenBytes = fileOrNull?.let { file ->
                cacheable.getOutput()?.toString()?.toByteArray()?.also { bytes ->
                    FileOutputStream(file).use { stream -> stream.write(bytes) }
                }
            }
            if (fileOrNull == null) {
                "[File Op] Selected file doesn't exist".log()
            }
        }.logOnFailureAsError("[File Op] Error while overwriting file.".toLogMessage())
    }
}
