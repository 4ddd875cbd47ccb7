package rallator

import app.session.SessionEvent
import execution.ExecMode
import org.json.JSONObject

/**
 * Keeps the crashes caught before the SDK was ready (early crashes), one JSON file each, until they are
 * uploaded.
 */
interface CrashStore {
    fun saveCrash(crash: SessionEvent, execMode: ExecMode)

    fun readCrash(id: String, execMode: ExecMode): JSONObject?

    /**
     * The most recent crash with its id (the file's name), or null when there is none.
     */
    fun readCrashWithFile(execMode: ExecMode): Pair<String, JSONObject>?

    fun clearCrash(id: String, execMode: ExecMode)

    fun uploadCrashes(execMode: ExecMode)

    fun listCrashFiles(execMode: ExecMode): List<String>

    /**
     * Keeps at most limit crashes, deleting the oldest.
     */
    fun updateCrashStatus(limit: Int, execMode: ExecMode)
}
