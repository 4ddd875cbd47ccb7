/*
 * Formats, parses and masks strings for display. appendNotes and splitNotes form a write and read
 * pair, and so do toPairs and toMap, so each pair's separators must stay in step.
 */
package app.ui2

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.webkit.URLUtil
import java.util.Locale

object TextFormatter {

    fun String.buildRequiredLabel(
        isRequired: Boolean = false,
        asteriskColor: Int = Color.RED
    ): SpannedString {
        try {
            val builder = SpannableStringBuilder()

            builder.append(this)

            if (isRequired) {
                val requiredColor = ForegroundColorSpan(asteriskColor)
                // Arguments run left to right, so the start is the length before " *" is appended
                // and the end is the length after. For "Name" the span covers 4..6, the space and
                // the asterisk.
                builder.setSpan(
                    requiredColor,
                    builder.length, builder.append(" *").length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            return SpannedString(builder)
        } catch (e: Exception) {
            e.printStackTrace()
            val builder = SpannableStringBuilder()
            builder.append(this)
            return SpannedString(builder)
        }
    }

    /**
     * Takes the word after the last word that contains "<#>". For "<#> 123456 is your code" that
     * word is "123456".
     */
    fun extractTaggedText(message: String): String? {
        var content = ""
        val words = message.split(" ")
        for (i in words.indices) {
            if (words[i].contains("<#>", true)) {
                if (i + 1 < words.size)
                    content = words[i + 1]
            }
        }

        try {
            // This is only a length check. A word shorter than 6 characters, or no tagged word at
            // all, throws here and gives null. The whole word is returned, not just its first 6
            // characters.
            content.substring(0, 6)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return if (content.isBlank()) {
            null
        } else {
            content.toString().trim()
        }
    }

    fun highlightBoldText(text: String, boldText: String): SpannableStringBuilder {
        val boldSpan = StyleSpan(Typeface.BOLD)
        val spannableString = SpannableStringBuilder(text)

        val lowercaseText = text.lowercase(Locale.getDefault())
        val lowercaseBoldText = boldText.lowercase(Locale.getDefault())
        // Matches the first case-insensitive occurrence, so "Pay Now" with "now" bolds 4..7. The
        // bounds check skips the span when nothing matches.
        val start = lowercaseText.indexOf(lowercaseBoldText)
        val end = start + boldText.length
        if (start >= 0 && end >= 0 && start < text.length && end <= text.length) {
            spannableString.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    fun String.nullIfBlank(): String? {
        return takeIf { it.isNotBlank() }
    }

    fun hasExtraWhitespace(input: String): Boolean {
        val trimmed = input.trim()
        // True when the gaps between words are anything but single spaces, so "a  b" and "a\tb"
        // both give true. Whitespace at either end is ignored because of the trim.
        return trimmed.replace("\\s+".toRegex(), " ") != trimmed
    }

    fun String.isValidUrl(): Boolean {
        return URLUtil.isValidUrl(this)
    }

    fun appendNotes(content: String, notes: String): String {
        return "$content\n[Notes:$notes]"
    }

    fun splitNotes(toParse: String?): Pair<String, String> {
        return if (toParse.isNullOrBlank()) {
            Pair("", "")
        } else {
            // The dot does not match line breaks, so the notes must sit on one line.
            // "Hi\n[Notes:late]" gives ("Hi", "late"), and without a match the input comes back
            // with empty notes.
            val regex = "\n\\[Notes:(.*)\\]".toRegex()
            val regexResult = regex.find(toParse)
            val notes = regexResult?.value ?: ""
            Pair(
                toParse.replace(notes, ""),
                regexResult?.groupValues?.get(1) ?: ""
            )
        }
    }

    fun toMap(list: ArrayList<String>): LinkedHashMap<String, String> {
        val result = LinkedHashMap<String, String>()
        for (v in list) {
            // entries are stored with a literal "\|" separator
            val pairs = v.split("\\|")
            // Entries that split into other than two parts are dropped. A repeated key keeps its
            // first position but takes the later value.
            if (pairs.size == 2) {
                result[pairs[0]] = pairs[1]
            }
        }
        return result
    }

    /**
     * Pads only 0 to 9: 7 gives "07", while 12 and -3 come back unchanged.
     */
    fun twoDigits(value: Int) = if (value in 0..9) "0$value" else "$value"

    fun String.maskCardNumber(): String {
        return if (length >= 16) {
            // Replaces the 8 characters from index 4 up to 12 with an 11-character mask, so
            // "1234567812345678" becomes "1234 **** **** 5678". The input should contain no
            // spaces.
            replaceRange(4, 12, " **** **** ").toString()
        } else {
            this
        }
    }

    fun String.maskWords(): String {
        val words = this.split(" ")
        val maskedWords = mutableListOf<String>()

        for (word in words) {
            if (word.length > 3) {
                // Keeps the first 3 characters of each space-separated word, so "Payment due"
                // becomes "Pay**** due".
                val hiddenPart = "*".repeat(word.length - 3)
                val maskedWord = word.replaceRange(3, word.length, hiddenPart)
                maskedWords.add(maskedWord.toString())
            } else {
                maskedWords.add(word)
            }
        }

        return maskedWords.joinToString(" ")
    }

    fun String.maskAllButLast4(): String {
        var formattedEmail = this

        // Strings of 4 or fewer characters come back unchanged, and "abcdef12" becomes "****ef12".
        if (formattedEmail.length > 4) {
            val asteriks = "*".repeat(formattedEmail.length - 4)
            formattedEmail =
                formattedEmail.replaceRange(0, formattedEmail.length - 4, asteriks).toString()
        }

        return formattedEmail
    }

    /**
     * The masks above for callers that pass the text as an argument.
     */
    @JvmName("maskCardNumberOf")
    fun maskCardNumber(text: String) = text.maskCardNumber()

    /**
     * Without this name, this function and the extension above would both compile to
     * maskAllButLast4(String) and clash on the JVM.
     */
    @JvmName("maskAllButLast4Of")
    fun maskAllButLast4(text: String) = text.maskAllButLast4()

    fun toPairs(map: Map<String, String>) = ArrayList<String>().apply {
        for (entry in map) {
            add("${entry.key}\\|${entry.value}")
        }
    }
}
