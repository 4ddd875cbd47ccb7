/*
 * Builds a file operation step by step. andThen runs another operation after the current one on
 * the same input, and each with…Selector call puts a selector in front, which changes the input
 * type. Each builder call returns a new chain.
 */
package app.fileops

class OperationChain<OpIn: DirectoryFile, OpOut>(val operation: FileOperation<OpIn, OpOut>) {
	
	fun apply(input: OpIn?): OpOut? {
		// A null input short-circuits: the operation is not run and null is returned.
		return input?.let { operation(it) }
	}
	
	fun <NOpOut> andThen (
		newOperation: FileOperation<OpIn, NOpOut>
	): OperationChain<OpIn, NOpOut> {
		val combinedOperation = ChainedOperation(operation, newOperation)
		return OperationChain(combinedOperation)
	}
	
	fun <SIn : DirectoryFile> withDirectorySelector (
		directorySelector: DirectorySelector<SIn, OpIn?>): OperationChain<SIn, OpOut?> {
		return OperationChain(DirectoryOperation(directorySelector, operation))
	}
	
	fun <SpansDir : SpanDirectory> withListSelector (
		spanSelector: SpansSelector<SpansDir, List<OpIn>>
	): OperationChain<SpansDir, List<OpOut>> {
		return OperationChain(MultiSpanOperation(spanSelector, operation))
	}
	
	fun <SpansDir : SpanDirectory> withSpanSelector (spanSelector: SpanSelector<SpansDir, OpIn>)
	: OperationChain<SpansDir, OpOut?> {
		return OperationChain(SpanOperation(spanSelector, operation))
	}
}
