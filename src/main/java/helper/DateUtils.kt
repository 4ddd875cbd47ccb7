package helper

/**
 * Dates as the screens show them, such as "05 Mar 2024".
 */
object DateUtils {
    fun formatDate(datetime: String?): String? = app.ui2.formatDate(datetime)
}
