package app.tasks

/**
 * A piece of work run when it is invoked.
 */
fun interface Task {
    operator fun invoke()
}
