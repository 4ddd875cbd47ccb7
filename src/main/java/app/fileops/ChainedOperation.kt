/*
 * Runs both operations on one input in order, returning only the second's result.
 */
package app.fileops

class ChainedOperation<in In : DirectoryFile, out Out>(
	private val oldOperation: FileOperation<In, *>,
	private val newOperation: FileOperation<In, Out>
) : FileOperation<In, Out> {
	
	override fun invoke (input: In): Out {
		oldOperation(input)
		return newOperation(input)
	}
}
