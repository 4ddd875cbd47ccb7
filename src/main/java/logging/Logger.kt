package logging

class Logger {

    companion object {

        private val broker = LogBroker()

        /**
         * Runs once, when the companion is first used, so every log call goes through this
         * adapter.
         */
        init {
            broker.addAdapter(AndroidLogAdapter())
        }

        @JvmStatic
        fun log(
            logLevel: Int = 5,
            throwable: Throwable? = null,
            message: () -> String
        ) {
            broker.log(logLevel, throwable, message)
        }

        @JvmStatic
        fun logDefault(message: () -> String) {
            log(message = message)
        }
    }
}
