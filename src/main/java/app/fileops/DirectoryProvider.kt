/*
 * Produces a directory on demand, and the result type may allow null.
 */
package app.fileops

interface DirectoryProvider<out Out: DirectoryFile?> {
    operator fun invoke(): Out
}
