/*
 * Holds display helpers: formatCount shortens large counts by integer division, and
 * groupCharacters splits a string into space-separated groups.
 */
package app.deeplink

object DeeplinkFormatter {
    fun Int.formatCount(): String {
        if (this >= 1000000) {
            // Division truncates, so 2,500,000 gives "2 M+" and 1,500 gives "1 K+".
            return "${this / 1000000} M+"
        } else if (this >= 1000) {
            return "${this / 1000} K+"
        } else {
            return this.toString()
        }
    }

    fun String.groupCharacters(by: Int): String {
        var result: String = ""
        var counter: Int = 0

        for (s in this) {
            // A space goes in only before a group that follows a full one, so "12345678" with by 4
            // gives "1234 5678", with no trailing space.
            if (counter == by) {
                counter = 0
                result += " "
            }
            result += s
            counter++
        }

        return result
    }
}
