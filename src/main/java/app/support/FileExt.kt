/*
 * Turns java.io.File operations into Result values, where a false return becomes a failure that
 * logFailure reports before the Result is handed back, and adds exists-based filters and a
 * parent/name split.
 */
package app.support

import app.fileops.DirectoryFile
import java.io.File

/**
 * require makes a false from createNewFile, such as for an existing file, into an
 * IllegalArgumentException inside the Result.
 */
internal fun File.createFileCatching() = runCatching {
    require(createNewFile()) { "Couldn't create new file" }
}.logFailure("Failure while creating new file")

internal fun File.deleteFileCatching() = runCatching {
    require(delete()) { "Couldn't delete file/directory" }
}.logFailure("Failure while deleting file/directory")

internal fun File.deleteRecursivelyCatching() = runCatching {
    require(deleteRecursively()) { "Couldn't delete file/directory recursively" }
}.logFailure("Failure while deleting file/directory recursively")

internal fun File.makeDirectoryCatching() = runCatching {
    require(mkdir()) { "Couldn't create directory" }
}.logFailure("Failure while creating directory (mkdir)")

/**
 * Unlike mkdir, mkdirs also creates missing parent directories.
 */
internal fun File.makeDirectoriesCatching() = runCatching {
    require(mkdirs()) { "Couldn't create directory" }
}.logFailure("Failure while creating directory (mkdirs)")

internal fun <T : File> T.takeIfExists(): T? {
    return takeIf { it.exists() }
}

internal fun <T : File> T.takeIfNotExists(): T? {
    return takeIf { !it.exists() }
}

internal fun File.toParentAndName(): DirectoryFile? {
    return parentFile?.let { DirectoryFile(it, name) }
}
