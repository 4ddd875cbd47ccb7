/*
 * Defines an exception whose only content is the detail message given to Exception.
 */
package app.error

class NetworkDiagnosticsException(detailMessage: String) : Exception(detailMessage)
