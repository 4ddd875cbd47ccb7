/*
 * Creates the file that a selector picks inside the given directory, but only when that file is
 * not already there. The selected file passes through an existence check and then to
 * createFileCatching. Any thrown error is caught by runCatching and handed to logOnFailureAsError.
 */
package app.fileops

import app.support.createFileCatching
import support.debug
import support.log
import support.logOnFailureAsError
import app.support.takeIfNotExists
import support.toLogMessage

/**
 * Represents the operation of creating a new file in a directory
 */
class CreateFileOperation<C:DirectoryFile>(private val fileSelector: FileSelector<C>) : FileOperation<C,Unit> {

    override fun invoke(input: C)  = createFile(input)

    private fun createFile(input:C) {
        runCatching {
            "[File Op] Creating new file in parent directory $input".log()
            // The elvis covers the whole chain, so a null selection also ends in the "already
            // exists" log line.
            fileSelector.invoke(input)
                ?.also { "[File Op] Selected file $it for operations".debug() }
                ?.takeIfNotExists()
                ?.createFileCatching()
                ?: run { "[File Op] Selected file already exists".log() }
        }.logOnFailureAsError("[File Op] Error while creating new file.".toLogMessage())
    }
}
