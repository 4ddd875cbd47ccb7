/*
 * Two retention levels, SOURCE and BINARY; ClassLike.getSourceKind returns one of them.
 */
package app.descriptor

enum class AnnotationRetention
{
	SOURCE, BINARY
}
