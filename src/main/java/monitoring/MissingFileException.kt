/*
 * Exception whose message is the file name followed by "Doesn't exist."
 */
package monitoring

internal class MissingFileException(fileName: String) : Exception("$fileName Doesn't exist.")
