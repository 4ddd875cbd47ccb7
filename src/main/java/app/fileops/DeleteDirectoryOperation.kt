package app.fileops

import support.debug
import support.logOnFailureAsError
import support.toLogMessage
import app.support.deleteRecursivelyCatching
import app.support.takeIfExists

class DeleteDirectoryOperation : FileOperation<DirectoryFile, Unit>{
	override fun invoke(input: DirectoryFile) {
		// Any exception is logged and swallowed, so callers get no failure signal.
		runCatching {
			"[File Op] Deleting directory $input".debug()
			// A missing directory counts as already deleted, not as an error.
			val targetFile = input.takeIfExists()
			if(targetFile != null) {
				targetFile.deleteRecursivelyCatching()
			} else "[File Op] Directory doesn't exist (already deleted)".debug()
		}.logOnFailureAsError("[File Op] Error while deleting directory.".toLogMessage())
	}
}
