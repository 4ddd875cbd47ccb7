/*
 * Lists the old directories, then appends the current launch directory last when it is non-null.
 */
package app.fileops

class SpanFilesSelector : SpansSelector<SpanDirectory, List<DirectoryFile>> {
	override fun invoke(input: SpanDirectory): List<DirectoryFile> {
		val outputList = input.oldDirectories().toMutableList()
		input.currentLaunchDirectory()?.also(outputList::add)
		return outputList
	}
}
