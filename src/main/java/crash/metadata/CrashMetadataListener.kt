/*
 * Callback interface that hands a CrashMetadata value to its implementer.
 */
package crash.metadata

import app.crash.CrashMetadata

interface CrashMetadataListener {
    fun onCrashMetadata(crashMetaData: CrashMetadata)
}
