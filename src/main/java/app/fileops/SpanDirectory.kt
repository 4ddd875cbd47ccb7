/*
 * An abstract directory that is also a SpanContainer, and the input type of the span selectors.
 */
package app.fileops

import java.io.File

abstract class SpanDirectory(parent: File, child : String) : DirectoryFile(parent, child),
    SpanContainer
