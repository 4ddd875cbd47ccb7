package app.screenshot

/**
 * An event of the session replay, handed to its listeners, filters and task queue.
 */
interface ReplayEvent
