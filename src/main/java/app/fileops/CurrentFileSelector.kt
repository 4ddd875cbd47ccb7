/*
 * Selects the current launch directory of the given span directory.
 */
package app.fileops

class CurrentFileSelector : SpanSelector<SpanDirectory, DirectoryFile> {
	override fun invoke(input: SpanDirectory): DirectoryFile? {
		return input.currentLaunchDirectory()
	}
}
