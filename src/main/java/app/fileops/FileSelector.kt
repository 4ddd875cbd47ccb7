/*
 * Picks a file inside a directory or returns null. Because it is a fun interface, a lambda can
 * implement it.
 */
package app.fileops

import java.io.File

fun interface FileSelector<T:DirectoryFile>: FileOperation<T,File?>
