/*
 * Exception whose message is the directory name followed by "Doesn't exist."
 */
package monitoring

internal class MissingDirectoryException(directoryName: String) : Exception("$directoryName Doesn't exist.")
