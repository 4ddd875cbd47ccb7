/*
 * Selects the current launch directory only if it exists, else null.
 */
package app.fileops

import java.io.File

class ExistingFileSelector : SpanSelector<SpanDirectory, DirectoryFile> {
	override fun invoke(input: SpanDirectory): DirectoryFile? {
		return input.currentLaunchDirectory()?.takeIf(File::exists)
	}
}
