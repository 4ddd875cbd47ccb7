/*
 * Models a folder named "early_crashes" under a given parent that holds one text file per crash
 * id. The nested factory builds it on demand from a context and a root-directory getter, and
 * returns null whenever either getter or the parent split yields nothing.
 */
package rallator

import android.content.Context
import app.fileops.DirectoryFile
import app.fileops.DirectoryProvider
import app.support.toParentAndName
import java.io.File

internal class RallaTorDirectory : DirectoryFile {
    constructor(parent: DirectoryFile) : super(parent, "early_crashes")

    fun crashFile(id: String): File {
        // For id "42" this gives early_crashes/42.txt; the file itself is not created here.
        return File(this, "$id.txt")
    }

    internal class DirectoryFactory(
        private val ctxGetter: () -> Context?,
        private val rootDirGetter: (Context) -> File?
    ) : DirectoryProvider<RallaTorDirectory?> {

        override fun invoke(): RallaTorDirectory? {
            val context = ctxGetter() ?: return null
            val dir = rootDirGetter(context) ?: return null
            // Null when the root directory cannot be split into a parent and a name, so no
            // directory object is produced.
            val parent = dir.toParentAndName() ?: return null

            return RallaTorDirectory(parent)
        }
    }
}
