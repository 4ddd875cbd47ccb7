package app.fileops

/**
 * Picks a directory from the given one, such as a store's directory inside a launch directory; the
 * result may be null.
 */
fun interface DirectorySelector<in In, out Out> {
    operator fun invoke(input: In): Out
}
