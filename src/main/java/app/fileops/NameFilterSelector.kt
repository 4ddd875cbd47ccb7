package app.fileops

class NameFilterSelector(
	private val idsList: List<String>
) : SpansSelector<SpanDirectory> {
	
	override fun invoke(input: SpanDirectory): List<DirectoryFile> {
		val outputList = ArrayList<DirectoryFile>()
		for(file in input.files) {
			// Only input.files is scanned. Names must match exactly, and order is kept.
			if(file.name in idsList) outputList += file
		}
		return outputList
	}
}
