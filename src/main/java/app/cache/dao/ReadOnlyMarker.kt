/*
 * An empty interface: implementing it only tags a type.
 */
package app.cache.dao

interface ReadOnlyMarker
