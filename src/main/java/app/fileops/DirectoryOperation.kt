/*
 * Uses a selector to pick an inner directory of the input, then runs a wrapped operation on it and
 * returns that operation's result. A null selection, a null result and any thrown error all come
 * back as null, so callers cannot tell them apart.
 */
package app.fileops

import support.debug
import support.getOrFallback
import support.log
import support.toLogMessage

/**
 * Represents the operation of selecting an inner directory and running an operation on it.
 */
class DirectoryOperation<In : DirectoryFile, Dir : DirectoryFile, Out>(
    private val directorySelector: DirectorySelector<In, Dir?>,
    private val operation: FileOperation<Dir, Out>
) : FileOperation<In, Out?> {

    override fun invoke(input: In) : Out? = operate(input)

    private fun operate(input: In) : Out? {
        return runCatching {
            "[File Op] Operating on directory from parent $input".log()
            val directory = directorySelector.invoke(input)
            // The operation runs only for a non-null directory. The elvis then catches either null
            // case, which is why the log message names both.
            directory?.also { "[File Op] Selected directory $it for operations".debug() }?.let { operation(it) }
                ?: run {
                    "[File Op] Directory selector produced null or operation result is null".log()
                    null
                }
        }.getOrFallback(null, "[File Op] Error while operating on directory".toLogMessage())
    }
}
