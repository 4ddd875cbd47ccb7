/*
 * Declares no members, so implementing it only tags a type.
 */
package app.cache.dao

interface CacheMarker
