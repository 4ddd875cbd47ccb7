/*
 * Fans each log call out to every registered adapter that accepts its level.
 */
package logging

internal class LogBroker {

    /**
     * Because this is a set, an adapter equal to one already held is never added twice.
     */
    private val adapters = HashSet<LogAdapter>()

    fun addAdapter(logAdapter: LogAdapter) {
        try {
            adapters.add(logAdapter)
        } catch (exception: Exception) {

        }
    }

    /**
     * The lambda runs once per accepting adapter and not at all if none accept; any exception
     * skips the remaining adapters without a trace.
     */
    fun log(logLevel: Int, throwable: Throwable?, message: () -> String) {
        try {
            adapters.forEach { adapter ->
                if (adapter.isLoggable(logLevel)) {
                    adapter.log(
                        logLevel = logLevel,
                        tag = "MoEngage",
                        subTag = "",
                        message = message(),
                        throwable = throwable
                    )
                }
            }
        } catch (exception: Exception) {

        }
    }
}
