package db

/**
 * Brings a database's tables from an older version to the point where the new version's tables can be
 * created.
 */
fun interface DatabaseDelegate {
    fun migrate(fromVersion: Int)
}
