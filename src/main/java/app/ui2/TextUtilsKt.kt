/*
 * Text helpers for screens: HTML to Spanned with custom-drawn bullets, word capitalisation, bold
 * spans, date reformatting through DateTimeUtils.reformatDateTime with fixed patterns, colour
 * parsing with a fallback, and stripping of price formatting. The helpers are mostly independent.
 * parseDateParts builds on toDateNumberFormat, and formatDateTime on toDateTimeSimpleFormat. The
 * last functions are aliases and receiver-first forms.
 */
package app.ui2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.BulletSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.wallet.model2.BirthdayDate
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

fun String.parseHtmlWithBullets(): Spanned {
    // From N on, the framework parses li into BulletSpan. Below N, BulletTagHandler is tried
    // first. If parsing throws, a fallback handler puts a newline and "• " before each li and a
    // newline after each closing ul.
    val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        try {
            Html.fromHtml(this, null, BulletTagHandler())
        } catch (err: java.lang.RuntimeException) {
            Html.fromHtml(
                this,
                null
            ) { opening, tag, output, xmlReader ->
                if (tag == "ul" && !opening) {
                    output.append("\n")
                }
                if (tag == "li" && opening) {
                    output.append("\n\t•").append(" ")
                }
            }
        }
    }

    // Every BulletSpan is swapped for a BulletLeadingMarginSpan over the same range, so bullets
    // from the framework parse are custom-drawn too.
    val buffer = SpannableStringBuilder(spanned)
    // The spans are copied into an array first, so removing and adding spans does not disturb the
    // loop.
    val bullets: Array<BulletSpan> = buffer.getSpans(0, buffer.length, BulletSpan::class.java)
    for (span in bullets) {
        val start: Int = buffer.getSpanStart(span)
        val end: Int = buffer.getSpanEnd(span)
        buffer.removeSpan(span)
        val replacementSpan = BulletLeadingMarginSpan(3.dpToPxInt(), 8.dpToPxInt())
        buffer.setSpan(replacementSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return buffer
}

fun String.capitalizeWords(): String? {
    return try {
        // Splits on single spaces and drops trailing empty pieces, so "" returns "". An inner
        // empty word, as in "a  b", makes substring throw, and the function returns null.
        val words = split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val builder = StringBuilder()
        for (s in words) {
            val word = s.substring(0, 1).uppercase(Locale.getDefault()) + s.substring(1)
            if (builder.isNotEmpty()) {
                builder.append(" $word")
            } else {
                builder.append(word)
            }
        }
        builder.toString()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun createDecimalFormat(pattern: String): DecimalFormat {
    val decimalFormat = NumberFormat.getNumberInstance(Locale.getDefault()) as DecimalFormat
    decimalFormat.applyPattern(pattern)
    return decimalFormat
}

fun boldSubstring(text: String, boldText: String): SpannableStringBuilder {
    val spanText = SpannableStringBuilder(text)
    val boldStyle = StyleSpan(Typeface.BOLD)

    // Finds the first match ignoring case. With "Pay Now" and "now", start is 4 and end is 7,
    // which bolds "Now". A miss gives -1, and the guard skips the span.
    val startBold = text.lowercase(Locale.getDefault()).indexOf(boldText.lowercase(Locale.getDefault()))
    val endBold = startBold + boldText.length

    if (startBold >= 0 && endBold >= 0 && startBold < text.length && endBold <= text.length) {
        spanText.setSpan(boldStyle, startBold, endBold, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spanText
}

/**
 * Each date helper returns whatever reformatDateTime returns for its pattern, null included.
 */
fun String.toDateLongFormat(): String? = DateTimeUtils.reformatDateTime(this, "dd MMMM YYYY")

fun String.toDateNumberFormat(): String? = DateTimeUtils.reformatDateTime(this, "dd-MM-YYYY")

fun String.toDateSimpleFormat(): String? = DateTimeUtils.reformatDateTime(this, "dd MMM YYYY")
fun String.toDateTime24HWithDotFormat(): String? =
    DateTimeUtils.reformatDateTime(this, "dd MMM YYYY   •   HH:mm")

fun String.toDateTimeSimpleFormat(): String? =
    DateTimeUtils.reformatDateTime(this, "dd MMM YYYY - hh:mm aa")

fun String.toDateTimeWithDotFormat(): String? =
    DateTimeUtils.reformatDateTime(this, "dd MMM YYYY  •  hh:mm aa")

fun String.fromHtmlLegacy(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * A null or blank colour uses the default without parsing. A string parseColor rejects throws, and
 * the default is used instead.
 */
fun parseColorOrDefault(color: String?, defaultFunction: () -> Int): Int {
    return try {
        if (color.isNullOrBlank()) {
            defaultFunction()
        } else {
            Color.parseColor(color)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        defaultFunction()
    }
}

/**
 * With "." as the locale's grouping separator, "Rp 1.500" becomes "1500".
 */
fun String.stripPriceFormatting(): String =
    replace("Rp", "")
        .replace(" ", "")
        .replace("Pts", "")
        .replace("${DecimalFormatSymbols(Locale.getDefault()).groupingSeparator}", "")

/**
 * Uses the no-argument DecimalFormatSymbols, whereas stripPriceFormatting passes
 * Locale.getDefault().
 */
fun String.stripGroupingSeparator(): String =
    replace("${DecimalFormatSymbols().groupingSeparator}", "")

fun String.removeSpaces(): String = replace(" ", "")

fun setBoldText(
    tv: TextView,
    start: Int,
    end: Int,
    text: String
) {
    val sb = SpannableStringBuilder(text)
    // start and end must lie within text, because setSpan throws for out-of-range indices.
    sb.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    tv.text = sb
}

fun String.parseDateParts(): BirthdayDate? {
    // Returns null when reformatting fails or does not give exactly three dash-separated parts. A
    // part that is not a number becomes a null field.
    val parts = toDateNumberFormat()?.split("-")?: return null
    if (parts.size != 3) return null
    return BirthdayDate(
        day = parts[0].toIntOrNull(),
        month = parts[1].toIntOrNull(),
        year = parts[2].toIntOrNull(),
    )
}

fun String.wrapBold() = "<b>$this</b>"

/**
 * Only a lowercase first letter changes. Inner runs of spaces are kept, and the final trim removes
 * the added trailing space along with any leading or trailing ones.
 */
fun String.trimEachWord():String {
    var output = ""
    for (word in split(" ")) {
        // Upper-cases the first letter of each space-separated word
        val capitalized = if (word.isNotEmpty() && word[0].isLowerCase()) {
            word.substring(0, 1).uppercase(Locale.getDefault()) + word.substring(1)
        } else {
            word
        }
        output += "$capitalized "
    }
    return output.trim()
}

fun Context.formatDateTime(datetime: String?): String {
    val date = if (datetime == null) {
        "-"
    } else {
        // The pattern follows the device's 24-hour setting. Null input or a failed reformat gives
        // "-".
        if (DateFormat.is24HourFormat(this)) {
            (DateTimeUtils.reformatDateTime(datetime, "dd MMM YYYY - HH:mm") ?: "-")
        } else {
            (datetime.toDateTimeSimpleFormat() ?: "-")
        }
    }

    return date
}

/**
 * Null input gives null.
 */
fun formatDate(datetime: String?) = datetime?.toDateSimpleFormat()

/**
 * The HTML parse and the bold span above in the forms other screens call.
 */
fun parseHtml(html: String): Spanned = html.fromHtmlLegacy()

/**
 * Compiles to the same parameters as the two-argument boldSubstring, so it needs its own JVM name.
 */
@JvmName("boldSubstringOf")
fun String.boldSubstring(boldText: String): SpannableStringBuilder = boldSubstring(this, boldText)

/**
 * Its JVM signature matches the two-argument parseColorOrDefault, so it needs its own JVM name.
 */
@JvmName("parseColorOrDefaultOf")
fun String?.parseColorOrDefault(defaultFunction: () -> Int): Int = parseColorOrDefault(this, defaultFunction)

fun htmlToSpanned(html: String): Spanned = html.fromHtmlLegacy()

/**
 * The helpers above in the form that takes the receiver as the first argument.
 */
@JvmName("capitalizeWordsOf")
fun capitalizeWords(text: String): String? = text.capitalizeWords()

@JvmName("fromHtmlLegacyOf")
fun fromHtmlLegacy(text: String): Spanned = text.fromHtmlLegacy()

@JvmName("parseHtmlWithBulletsOf")
fun parseHtmlWithBullets(text: String): Spanned = text.parseHtmlWithBullets()

@JvmName("formatDateTimeOf")
fun formatDateTime(context: Context, datetime: String?): String = context.formatDateTime(datetime)
