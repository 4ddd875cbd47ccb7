/*
 * Deletes the given directory recursively when it exists. A missing directory is only logged, and
 * failures inside the block are caught and passed to logOnFailure.
 */
package app.fileops

import app.support.SupportLog
import app.support.deleteRecursivelyCatching
import app.support.logOnFailure
import app.support.takeIfExists

class DeleteDirectoryOperation : FileOperation<DirectoryFile, Unit>{
	override fun invoke(input: DirectoryFile) {
		runCatching {
			SupportLog.debug("[File Op] Deleting directory $input")
			// A missing directory counts as already deleted, not as an error.
			val targetFile = input.takeIfExists()
			if(targetFile != null) {
				targetFile.deleteRecursivelyCatching()
			} else SupportLog.debug("[File Op] Directory doesn't exist (already deleted)")
		}.logOnFailure(
			logUnhandledException = SupportLog.errorEvent("[File Op] Error while deleting directory.")
		)
	}
}
