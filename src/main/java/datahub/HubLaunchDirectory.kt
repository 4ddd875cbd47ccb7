/*
 * A per-launch directory under the hub root, named by the launch id, that returns its two fixed
 * subdirectories, ibg-logs and network-logs.
 */
package datahub

import app.fileops.DirectoryFile

/**
 * @param launchId Name for this directory
 */
class HubLaunchDirectory(parent: HubDirectory, private val launchId: String) :
    DirectoryFile(parent, launchId) {

    fun getSdkLogsDirectory() = run {
        DirectoryFile(this, "ibg-logs")
    }

    fun getNetworkLogsDirectory() = run {
        DirectoryFile(this, "network-logs")
    }
}
