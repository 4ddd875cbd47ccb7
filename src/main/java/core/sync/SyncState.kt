package core.sync

/**
 * The state of the periodic data sync that PeriodicSyncScheduler runs.
 */
interface SyncState
