/*
 * Wraps another directory selector and keeps its result only if that directory exists, otherwise
 * null.
 */
package app.fileops

import app.support.takeIfExists

class ParentDirectorySelector(
	private val directorySelector: DirectorySelector<DirectoryFile, DirectoryFile?>
) : DirectorySelector<DirectoryFile, DirectoryFile?> {
	override fun invoke(input: DirectoryFile): DirectoryFile? {
		return directorySelector(input)?.takeIfExists()
	}
}
