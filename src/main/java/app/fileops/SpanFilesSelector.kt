package app.fileops

class SpanFilesSelector : SpansSelector<SpanDirectory> {
	override fun invoke(input: SpanDirectory): List<DirectoryFile> {
		val outputList = input.files.toMutableList()
		// The current file, if any, is added last, after the span's files.
		input.currentFile?.also(outputList::add)
		return outputList
	}
}
