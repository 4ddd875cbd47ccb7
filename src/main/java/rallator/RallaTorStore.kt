/*
 * Keeps crash events as JSON text files, one per id, inside a RallaTorDirectory. Each public
 * operation runs its body through the ExecMode the caller passes in. The directory is resolved
 * lazily through the factory and cached in currentDirectory, which every operation shares. Saving
 * creates the folder, then the file, then writes the mapper's JSON. Reads go either by id or to
 * the newest file, and removal deletes one file, the whole folder, or the oldest files past a
 * limit.
 */
package rallator

import app.fileops.CreateFileOperation
import app.fileops.DeleteFileOperation
import app.fileops.DeleteOldestFilesOperation
import app.fileops.FileSelector
import app.fileops.JsonObjectSink
import app.fileops.OperationChain
import app.fileops.ReadJsonOperation
import app.fileops.NewestFileSelector
import app.fileops.WriteJsonOperation
import app.session.SessionEvent
import app.support.deleteRecursivelyCatching
import app.support.makeDirectoriesCatching
import app.support.takeIfExists
import converter.Converter
import execution.ExecMode
import org.json.JSONObject

internal class RallaTorStore(
    private val mapper: Converter<SessionEvent, JSONObject>,
    private val directoryFactory: RallaTorDirectory.DirectoryFactory
) : CrashStore {
    /**
     * Stays null until the factory returns a directory, so each call retries resolution. Once set
     * it is kept even if the folder is later deleted, which is why every path checks that it
     * exists.
     */
    private var currentDirectory: RallaTorDirectory? = null

    // Resolves the crash file for the id inside the store's current directory
    private fun lookupFor(id: String): FileSelector<RallaTorDirectory> {
        // The directory argument is ignored and currentDirectory is read instead; a missing folder
        // yields a null file for whichever operation uses this selector.
        return FileSelector { directory ->
            if (currentDirectory == null) {
                currentDirectory = directoryFactory()
            }

            currentDirectory?.takeIfExists()?.crashFile(id)
        }
    }

    override fun saveCrash(crash: SessionEvent, execMode: ExecMode) {
        execMode.execute {
            if (currentDirectory == null) {
                currentDirectory = directoryFactory()
            }

            // If the factory cannot resolve a directory, the crash is silently not saved.
            val currentDirVal = currentDirectory ?: return@execute
            if (!currentDirVal.exists()) {
                // The folder must exist first, because lookupFor's selector returns null for a
                // missing directory.
                currentDirVal.makeDirectoriesCatching()
            }

            val lookup = lookupFor(crash.id.toString())

            // The file is created, then filled with the mapper's JSON; crash id 42 ends up in
            // 42.txt.
            OperationChain(CreateFileOperation(lookup))
                .andThen(WriteJsonOperation(lookup, mapper.convert(crash)))
                .apply(currentDirVal)
        }
    }

    override fun readCrash(id: String, execMode: ExecMode): JSONObject? {
        return execMode.executeAndGet {
            if (currentDirectory == null) {
                currentDirectory = directoryFactory()
            }

            currentDirectory?.let {
                it.takeIfExists()?.let { dir ->
                    val fileLookup = lookupFor(id)
                    // Yields null when no file matches the id.
                    val readJsonOperation = ReadJsonOperation(fileLookup, JsonObjectSink())

                    readJsonOperation(dir)
                }
            }
        }
    }

    override fun readCrashWithFile(execMode: ExecMode): Pair<String, JSONObject>? {
        return execMode.executeAndGet {
            if (currentDirectory == null) {
                currentDirectory = directoryFactory()
            }

            currentDirectory?.let {
                // The newest file is chosen from the folder as a whole, not by id.
                it.takeIfExists()?.let { dir ->
                    val selectedFile = NewestFileSelector<RallaTorDirectory>().invoke(dir)

                    if (selectedFile != null) {
                        // Wraps the already chosen file, bypassing lookupFor.
                        val readJsonOperation = ReadJsonOperation(FileSelector<RallaTorDirectory> { selectedFile }, JsonObjectSink())
                        val crashData = readJsonOperation.invoke(dir)

                        crashData?.let {
                            // Stripping the extension recovers the saved id, so "42.txt" becomes
                            // "42", which readCrash and clearCrash accept.
                            val fileName = selectedFile.nameWithoutExtension
                            Pair(fileName, it)
                        }
                    } else {
                        null
                    }
                }
            }
        }
    }

    override fun clearCrash(id: String, execMode: ExecMode) {
        execMode.execute {
            if (currentDirectory == null) {
                currentDirectory = directoryFactory()
            }

            // Does nothing when the folder is missing.
            currentDirectory?.takeIfExists()?.let { dir -> DeleteFileOperation(lookupFor(id)).invoke(dir) }
        }
    }

    override fun uploadCrashes(execMode: ExecMode) {
        execMode.execute {
            if (currentDirectory == null) {
                currentDirectory = directoryFactory()
            }

            val dir = currentDirectory?.takeIfExists() ?: return@execute
            // Removes the folder and every crash file in it. currentDirectory stays set, so a
            // later saveCrash recreates the folder.
            dir.deleteRecursivelyCatching()
        }
    }

    override fun listCrashFiles(execMode: ExecMode): List<String> {
        return execMode.executeAndGet {
            if (currentDirectory == null) {
                currentDirectory = directoryFactory()
            }

            val dir = currentDirectory?.takeIfExists()

            // Gives an empty list when the folder is missing or listFiles returns null.
            dir?.listFiles()?.map { it.nameWithoutExtension } ?: emptyList()
        }
    }

    override fun updateCrashStatus(limit: Int, execMode: ExecMode) {
        execMode.execute {
            if (currentDirectory == null) {
                currentDirectory = directoryFactory()
            }

            // Runs DeleteOldestFilesOperation with the given limit only when the folder exists.
            currentDirectory?.takeIfExists()?.let { dir ->
                DeleteOldestFilesOperation<RallaTorDirectory>(limit).invoke(dir)
            }
        }
    }
}
