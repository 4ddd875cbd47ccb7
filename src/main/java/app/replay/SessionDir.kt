/*
 * Points at one session's folder, named by the session id under a parent directory, and at the
 * screenshot, log and "-cp" files inside it.
 */
package app.replay

import app.fileops.DirectoryFile
import java.io.File

internal class SessionDir(val sessionId: String, private val parent: File) : com.instabug.library.d_2 {
    /**
     * Builds a new File on each call; nothing is created or checked on disk.
     */
    override fun d(): File {
        return File(parent, sessionId)
    }

    fun getScreenshotsDir(): DirectoryFile {
        return DirectoryFile(d(), "screenshots")
    }

    fun getScreenshotsCpFile(): File {
        return File(d(), "screenshots-cp.zip")
    }

    fun getLogsCpFile(): File {
        return File(d(), "logs-cp.txt")
    }

    fun getLogsFile(): File {
        return File(d(), "logs.txt")
    }
}
