package crash.metadata

import crashdata.ButtonMenuViewModel

/**
 * Callback that receives crash metadata as a ButtonMenuViewModel.
 */
interface CrashMetadataListener {
    fun onCrashMetadata(crashMetaData: ButtonMenuViewModel)
}
