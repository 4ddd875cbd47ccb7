package app.fileops

/**
 * Picks at most one directory from a span directory, or null when none is picked.
 */
interface SpanSelector<In: SpanDirectory, out SpanDir: DirectoryFile>
	: DirectorySelector<In, SpanDir?>
