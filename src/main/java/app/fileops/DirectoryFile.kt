/*
 * A File built from a parent and a child name, used as the operations' common input type.
 */
package app.fileops

import java.io.File

open class DirectoryFile(parent: File, child: String) : File(parent, child)
