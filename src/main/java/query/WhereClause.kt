package query

/**
 * The where part of a QueryParams query; callers hand it on as a whole.
 */
class WhereClause
