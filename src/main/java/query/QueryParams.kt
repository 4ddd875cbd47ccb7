/*
 * Holds the parts of a database query; the where clause sits in a nullable, reassignable field.
 */
package query

class QueryParams(
    private val projection: Array<String>,
    whereClause: WhereClause,
    private val groupBy: String? = null,
    private val having: String? = null,
    private val orderBy: String? = null,
    private val limit: Int = -1
) {
    private var where: WhereClause? = whereClause
}
