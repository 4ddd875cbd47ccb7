/*
 * Models the data-hub root directory, whose subdirectories are named by launch id. The
 * subdirectory that matches the current launch id is the current launch directory, and every other
 * subdirectory counts as old. The nested factory builds it from a root file taken from the context
 * and returns null when any step comes up empty.
 */
package datahub

import android.content.Context
import app.fileops.DirectoryFactory
import app.fileops.DirectoryFile
import app.fileops.SpanDirectory
import app.support.orFallback
import app.support.toParentAndName
import java.io.File

/**
 * `DirectoryFactory` must always return an instance of `HubDirectory`
 */
class HubDirectory(parent: DirectoryFile, private val currentLaunchId: String?) :
    SpanDirectory(parent, "data-hub") {

    override fun oldDirectories() = runCatching {
        // A null listing yields an empty list, and a thrown error is logged and also yields an
        // empty list.
        listFiles { file -> file.isDirectory && file.name != currentLaunchId }?.map {
            HubLaunchDirectory(this, launchId = it.name)
        } ?: emptyList()
    }.orFallback(
        fallbackValue = emptyList(),
        message = "Error while getting hub old directories."
    )

    /**
     * This is null when no launch id was given.
     */
    override fun currentLaunchDirectory() = currentLaunchId?.let {
        HubLaunchDirectory(this, it)
    }

    internal class HubDirectoryFactory(
        private val ctxGetter: () -> Context?,
        private val rootDirGetter: (Context) -> File?
    ) : DirectoryFactory {

        override var launchId: String? = null

        override fun invoke(): HubDirectory? {
            val context = ctxGetter()

            val file = context?.let { rootDirGetter(context) } ?: return null

            val dirPair = file.toParentAndName() ?: return null

            return HubDirectory(dirPair, launchId)
        }
    }
}
