package app.fileops

import support.debug
import support.log
import support.logOnFailureAsError
import support.toLogMessage
import app.support.takeIfExists
import org.json.JSONObject
import java.io.FileOutputStream

class WriteJsonOperation<In : DirectoryFile>(
	private val fileSelector: FileSelector<In>,
	private val json: JSONObject
) : FileOperation<In, Unit> {
	
	/**
	 * Failures are logged and never thrown to the caller.
	 */
	override fun invoke (input: In) {
		runCatching {
			"[File Op] Writing JSON to file in parent directory $input".debug()
			val targetFile = fileSelector(input)?.also {
				"[File Op] Selected $it for operations".log()
			}?.takeIfExists()
			// A missing file is not created. The write is skipped and only logged.
			if(targetFile != null) {
				// FileOutputStream truncates, so the file then holds only this JSON.
				FileOutputStream(targetFile).use {
					val content = json.toString()
					it.write(content.toByteArray())
				}
			} else "[File Op] Selected file doesn't exist".debug()
		}.logOnFailureAsError("[File Op] Error while overwriting file.".toLogMessage())
	}
}
