/*
 * Reads every batch file in a directory, oldest modification time first, and parses each line as a
 * JSON object for a JsonSink, then returns the sink's output. A missing directory returns the
 * sink's output untouched, and any failure returns the sink's output as it stands.
 */
package datahub

import app.fileops.DirectoryFile
import app.fileops.FileOperation
import app.fileops.JsonSink
import app.support.SupportLog
import app.support.orFallback
import app.support.takeIfExists
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

class BatchedLogsReader<T>(
    private val aggregator: JsonSink<T>
) : FileOperation<DirectoryFile, T> {

    override fun invoke(input: DirectoryFile) = runCatching {
        SupportLog.debug("[File Op] Reading batched logs from directory $input")

        val batchedLogsDir = input.takeIfExists()?.listFiles()

        SupportLog.info("[File Op] Found ${batchedLogsDir?.size ?: 0} batch files")

        // listFiles gives null when the path is absent or is not a directory. An empty directory
        // reads nothing and returns the sink's current output.
        if (batchedLogsDir == null) {
            SupportLog.debug("[File Op] Input director does not exist")
        } else {
            if (batchedLogsDir.size > 1)
                batchedLogsDir.sortWith(LastModifiedComparator())

            batchedLogsDir.asSequence()
                .map(BufferedReaderOpener::openReader)
                .forEach { bufferedReader ->
                    bufferedReader.use { reader ->
                        var logLine: String? = reader.readLine()
                        while (logLine != null) {
                            // Each line must hold one complete JSON object. A malformed line
                            // throws, which stops reading every remaining line and file.
                            aggregator.write(JSONObject(logLine))
                            logLine = reader.readLine()
                        }
                    }
                }
        }
        aggregator.getOutput()
    }.orFallback(
        aggregator.getOutput(),
        "[File Op] Failed to read batched logs (Hub Op)."
    )

    private object BufferedReaderOpener {
        fun openReader(file: File) = BufferedReader(
            InputStreamReader(
                file.inputStream(),
                Charsets.UTF_8
            ),
            8192
        )
    }

    private class LastModifiedComparator : Comparator<File> {
        override fun compare(a: File, b: File) = compareValues(a.lastModified(), b.lastModified())
    }
}
