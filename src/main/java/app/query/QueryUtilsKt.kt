package app.query

import com.instabug.library.internal.storage.cache.dbv2.IBGCursor
import com.instabug.library.internal.storage.cache.dbv2.IBGDbManager
import com.instabug.library.internal.storage.cache.dbv2.IBGWhereArg as QueryArg

/**
 * Adds an "And <where>" clause to this base selection string.
 * If [where] is null, this selection string is returned unchanged.
 *
 * @param where the SQL "where" expression to append
 * @return the resulting selection string including the appended clause
 */
fun String.appendAndClause(where: String?): String =
    this + (where?.let { " And $it" } ?: "")

/**
 * Creates a list of [QueryArg] from raw string arguments.
 * All entries are marked as transitive by default.
 *
 * @param transitive whether each entry is a transitive argument
 * @return list of query arguments
 */
fun List<String>.toEntries(transitive: Boolean = true): List<QueryArg> =
    map {
        // Each raw string becomes one argument with the same transitive flag. Order is kept, so
        // the i-th argument still lines up with the i-th "?" from toPlaceholders.
        QueryArg(
            it,
            transitive
        )
    }

/**
 * The query arguments of this selection/arguments pair.
 */
val Pair<String, List<QueryArg>>.args: List<QueryArg>
    get() = second

/**
 * The selection expression of this selection/arguments pair.
 */
val Pair<String, List<QueryArg>>.selection: String
    get() = first

/**
 * Converts a list of items to a placeholders string.
 *
 * @return one question mark per item, separated by commas and wrapped in parentheses.
 */
fun <T> List<T>.toPlaceholders(): String =
    joinToString(
        prefix = "(",
        postfix = ")",
        transform = { "?" }
    )

/**
 * Deletes rows from a table matching the specified selection expression.
 *
 * @param table the name of the table to delete from
 * @param selection optional selection expression with SQL conditions to filter rows
 * @param selectionArgs optional list of [QueryArg] arguments
 */
fun IBGDbManager.deleteRows(
    table: String,
    selection: String?,
    selectionArgs: List<QueryArg>?
) = delete(
    table,
    selection,
    selectionArgs
)

/**
 * Queries a table with optional clauses such as grouping, ordering, etc.
 *
 * @param table the name of the table to query
 * @param columns optional list of column names to return (null returns all)
 * @param groupBy optional grouping expression
 * @param having optional HAVING clause for filtered grouping
 * @param orderBy optional ordering expression
 * @param limit optional LIMIT clause
 * @param whereClause optional expression and list of query arguments to filter rows
 * @return cursor pointing to matching rows
 */
fun IBGDbManager.queryTable(
    table: String,
    columns: Array<String>? = null,
    groupBy: String? = null,
    having: String? = null,
    orderBy: String? = null,
    limit: String? = null,
    whereClause: Pair<String, List<QueryArg>>? = null
): IBGCursor? =
    query(
        table,
        columns,
        whereClause?.selection,
        whereClause?.args,
        groupBy,
        having,
        orderBy,
        limit
    )
