/*
 * Copies all of an input stream into an output stream and closes neither.
 */
package app.support

import java.io.InputStream
import java.io.OutputStream

internal fun OutputStream.copyStream(inputStream: InputStream, bufferSize: Int = 1024) {
    inputStream.copyTo(this, bufferSize)
}
