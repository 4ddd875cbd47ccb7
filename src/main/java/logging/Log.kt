package logging

/**
 * Short form of Logger for plain info lines.
 */
object Log {

    fun info(message: String) = Logger.i(message)
}
