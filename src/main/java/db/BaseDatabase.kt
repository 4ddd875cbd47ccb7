package db

import android.database.sqlite.SQLiteDatabase
import com.instabug.library.util.InstabugSDKLogger

/**
 * A database's tables at one version: a version change hands the old version to the delegate, then
 * creates the tables this version has.
 */
abstract class BaseDatabase(private val db: SQLiteDatabase) {

    abstract val version: Int

    abstract fun createTables()

    abstract fun createHelper(): DatabaseDelegate

    fun migrate(oldVersion: Int) {
        if (oldVersion >= version) return
        createHelper().migrate(oldVersion)
        createTables()
    }

    /**
     * A failing statement is logged with the version it was run for, not thrown.
     */
    protected fun execute(statements: () -> Unit) {
        runCatching(statements).onFailure {
            InstabugSDKLogger.e("IBG-Core", "Couldn't run migration on DB version $version", it)
        }
    }
}
