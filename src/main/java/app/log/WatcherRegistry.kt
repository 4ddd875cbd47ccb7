/*
 * Contract for registering watchers, removing them and recording their consent to cleansing.
 */
package app.log

internal interface WatcherRegistry {

    fun addWatcher(watcherId: Int)

    fun removeWatcher(watcherId: Int)

    fun consentOnCleansing(watcherId: Int)

}
