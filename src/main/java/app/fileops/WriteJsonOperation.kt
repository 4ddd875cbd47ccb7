/*
 * Overwrites a selected, existing file with the JSON object's text. If no file is selected or it
 * is missing, nothing is created and only a debug line is logged.
 */
package app.fileops

import app.support.SupportLog
import app.support.logOnFailure
import app.support.takeIfExists
import org.json.JSONObject
import java.io.FileOutputStream

class WriteJsonOperation<In : DirectoryFile>(
	private val fileSelector: FileSelector<In>,
	private val json: JSONObject
) : FileOperation<In, Unit> {
	
	override fun invoke (input: In) {
		runCatching {
			SupportLog.debug("[File Op] Writing JSON to file in parent directory $input")
			val targetFile = fileSelector(input)?.also {
				SupportLog.info("[File Op] Selected $it for operations")
			}?.takeIfExists()
			if(targetFile != null) {
				// Opening without append truncates the file, so old content is replaced, and use
				// closes the stream even if writing throws.
				FileOutputStream(targetFile).use {
					val content = json.toString()
					it.write(content.toByteArray())
				}
			} else SupportLog.debug("[File Op] Selected file doesn't exist")
		}.logOnFailure(
			logUnhandledException = SupportLog.errorEvent("[File Op] Error while overwriting file.")
		)
	}
}
