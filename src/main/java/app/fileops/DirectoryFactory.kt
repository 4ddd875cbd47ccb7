package app.fileops

/**
 * Makes the span directory for the launch whose id was set last; null when it cannot be made.
 */
interface DirectoryFactory {
    var launchId: String?

    operator fun invoke(): SpanDirectory?
}
