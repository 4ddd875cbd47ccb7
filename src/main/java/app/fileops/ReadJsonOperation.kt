/*
 * Parses each line of a selected file as a JSON object, writes each object into a sink, and
 * returns the sink's output.
 */
package app.fileops

import app.support.SupportLog
import app.support.logOnFailure
import app.support.takeIfExists
import org.json.JSONObject

class ReadJsonOperation<In : DirectoryFile, Out>(
	private val fileSelector: FileSelector<In>,
	private val aggregator: JsonSink<Out>
) : FileOperation<In, Out> {
	override fun invoke(input: In): Out {
		// Taken before any line is read, and returned if reading or parsing throws.
		val fallback = aggregator.getOutput()
		return runCatching {
			SupportLog.debug("[File Op] Reading JSON from file in parent directory $input")
			val sourceFile = fileSelector(input)?.also {
				SupportLog.info("[File Op] Selected $it for operations")
			}
			// Each line of the file is a separate JSON object
			val fileExists = sourceFile?.takeIfExists()?.also { file ->
				file.bufferedReader().useLines { lines ->
					lines.forEach { line ->
						aggregator.write(JSONObject(line))
					}
				}
			} != null
			// A missing or unselected file is not an error: the sink's current output is still
			// returned.
			if(fileExists.not()) SupportLog.debug("[File Op] Selected file for operations doesn't exist")
			aggregator.getOutput()
		}.logOnFailure(
			logUnhandledException = SupportLog.errorEvent("[File Op] Error while Reading JSON from file")
		).getOrElse { fallback }
	}
}
