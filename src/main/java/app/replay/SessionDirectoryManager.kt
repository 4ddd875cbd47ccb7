/*
 * Runs all session-replay directory work as tasks on one executor under the key "SR-dir-exec". The
 * replay root is "session-replay" under a base directory derived from a context. When either
 * getter yields null, tasks are skipped and results are null. currentSpanId marks the live
 * session. That session is left out of the listed sessions and is the one returned as current.
 * Every read and write of currentSpanId happens inside a submitted task, never on the caller's
 * thread.
 */
package app.replay

import android.content.Context
import app.fileops.FileOperation
import com.instabug.library.util.threading.OrderedExecutorService
import app.state.CrashReporter
import app.support.buildErrorMessage
import java.io.File
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

internal class SessionDirectoryManager(
    private val executor: OrderedExecutorService,
    private val ctxGetter: () -> Context?,
    private val baseDirectoryGetter: (Context) -> File?,
) : TaskSubmitter {

    /**
     * Id of the session being recorded. While it is null, no current session exists and no folder
     * is filtered out of the listing.
     */
    private var currentSpanId: String? = null

    private fun getSessionReplayDir(): File? {
        val context = ctxGetter() ?: return null
        return baseDirectoryGetter(context)?.let { File(it, "session-replay") }
    }

    private fun listSessions(): List<SessionDir> {
        val sessionsDir = getSessionReplayDir() ?: return emptyList()
        // Every entry under the root counts as a session except the one named currentSpanId. For
        // example, with "a" and "b" present and currentSpanId "b", this yields only
        // SessionDir("a"). A missing or unreadable root makes listFiles return null, which becomes
        // an empty list.
        return sessionsDir.listFiles { dir -> dir.name != currentSpanId }?.map {
            SessionDir(it.name, sessionsDir)
        } ?: emptyList()
    }

    private fun getCurrentSession(): SessionDir? {
        // Existence is not checked; the result simply points at root/currentSpanId.
        val currentSession = currentSpanId ?: return null
        val sessionsDir = getSessionReplayDir() ?: return null
        return SessionDir(currentSession, sessionsDir)
    }

    private fun runOnSessions(task: FileOperation<List<SessionDir>, *>) =
        task.invoke(listSessions())

    private fun runOnCurrentSession(task: FileOperation<SessionDir, *>): Any? {
        return getCurrentSession()?.let { task.invoke(it) }
    }

    private fun runOnSessionDir(task: FileOperation<File, *>): Any? {
        return getSessionReplayDir()?.let { task.invoke(it) }
    }

    /**
     * The Future carries the task's value, or null when no context or base directory is available.
     */
    override fun submitTask(task: FileOperation<File, *>): Future<*> {
        return executor.submit(
            "SR-dir-exec",
        ) {
            runOnSessionDir(task)
        }
    }

    fun runOnSessionsAsync(task: FileOperation<List<SessionDir>, *>): Future<*> {
        return executor.submit(
            "SR-dir-exec",
        ) {
            runOnSessions(task)
        }
    }

    @Suppress("unused")
    fun runOnCurrentSessionAsync(task: FileOperation<SessionDir, *>): Future<*> {
        return executor.submit(
            "SR-dir-exec",
        ) {
            runOnCurrentSession(task)
        }
    }

    /**
     * Blocks the caller until the queued lookup has run. A failure inside the lookup is reported
     * to CrashReporter and logged, then becomes null. Interruption or executor failure surface as
     * the declared exceptions.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getCurrentSessionSync(): SessionDir? {
        return executor.submit("SR-dir-exec") {
            runCatching { getCurrentSession() }.onFailure {
                val errorMessage = buildErrorMessage("Failure while retrieving current dir", it)
                CrashReporter.report(it, errorMessage)
                vc.t_2.c("IBG-SR", errorMessage, it)
            }.getOrNull()
        }.get() as? SessionDir
    }

    /**
     * Same blocking pattern as getCurrentSessionSync, but it resolves the replay root rather than
     * the current session.
     */
    override fun getSessionReplayDirBlocking(): File? {
        return executor.submit(
            "SR-dir-exec",
        ) {
            runCatching { getSessionReplayDir() }.onFailure {
                val errorMessage = buildErrorMessage("Failure while retrieving files dir", it)
                CrashReporter.report(it, errorMessage)
                vc.t_2.c("IBG-SR", errorMessage, it)
            }.getOrNull()
        }.get() as? File
    }

    /**
     * The write is queued like the reads, so it has not necessarily happened when this method
     * returns.
     */
    fun setCurrentSpanIdAsync(spanId: String?) {
        executor.execute("SR-dir-exec") {
            runCatching { currentSpanId = spanId }.onFailure {
                val errorMessage = buildErrorMessage("Failure while setting current span ID", it)
                CrashReporter.report(it, errorMessage)
                vc.t_2.c("IBG-SR", errorMessage, it)
            }
        }
    }
}
