package app.fileops

class NameFilterSelector(
	private val idsList: List<String>
) : SpansSelector<SpanDirectory, List<DirectoryFile>> {
	
	override fun invoke(input: SpanDirectory): List<DirectoryFile> {
		val outputList = ArrayList<DirectoryFile>()
		for(file in input.oldDirectories()) {
			// Only input.oldDirectories() is scanned. Names must match exactly, and order is kept.
			if(file.name in idsList) outputList += file
		}
		return outputList
	}
}
