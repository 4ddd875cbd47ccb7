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

        /**
         * Levels as printLog reads them: 1 error, 3 info.
         */
        @JvmStatic
        fun e(message: String) {
            log(logLevel = 1) { message }
        }

        /**
         * The tag leads the message, as a sub-tag would.
         */
        @JvmStatic
        fun e(throwable: Throwable?, message: String, tag: String) {
            log(logLevel = 1, throwable = throwable) { "$tag $message" }
        }

        @JvmStatic
        fun i(message: String) {
            log(logLevel = 3) { message }
        }

        @JvmStatic
        fun info(message: String) = i(message)

        /**
         * A plain message at the default level, optionally with the throwable behind it.
         */
        @JvmStatic
        fun log(message: String) = log { message }

        @JvmStatic
        fun log(throwable: Throwable?, message: String) = log(throwable = throwable) { message }
    }
}
