package app.fileops

import support.debug
import support.getOrFallback
import support.log
import support.toLogMessage
import app.support.takeIfExists
import org.json.JSONObject

class ReadJsonOperation<In : DirectoryFile, Out>(
	private val fileSelector: FileSelector<In>,
	private val aggregator: JsonSink<Out>
) : FileOperation<In, Out> {
	override fun invoke(input: In): Out {
		// Read before any line is written. Any exception returns this value instead of throwing.
		val fallback = aggregator.getOutput()
		return runCatching {
			"[File Op] Reading JSON from file in parent directory $input".debug()
			val sourceFile = fileSelector(input)?.also {
				"[File Op] Selected $it for operations".log()
			}
			// Each line of the file is a separate JSON object
			val fileExists = sourceFile?.takeIfExists()?.also { file ->
				file.bufferedReader().useLines { lines ->
					lines.forEach { line ->
						aggregator.write(JSONObject(line))
					}
				}
			} != null
			// This is false both when no file was selected and when the selected file is missing.
			if(fileExists.not()) "[File Op] Selected file for operations doesn't exist".debug()
			// Returned even when no file was read, so the sink's output is still returned.
			aggregator.getOutput()
		}.getOrFallback(fallback, "[File Op] Error while Reading JSON from file".toLogMessage())
	}
}
