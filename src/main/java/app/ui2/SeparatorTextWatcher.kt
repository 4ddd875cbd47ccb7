/*
 * Reformats an EditText after each edit so its characters fall into groups of space, split by
 * limiter and counted from the start or the end. beforeTextChanged records whether the edit
 * deletes and where the cursor was. afterTextChanged strips the separators, regroups the text,
 * writes it back and moves the cursor. The formatting and updating flags keep the setText inside
 * afterTextChanged from starting another full reformat.
 */
package app.ui2

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * TextWatcher that inserts a separator between groups of characters
 *
 * @param editText  the target EditText
 * @param space     number of characters per group
 * @param limiter   separator to insert; also used as a regex to strip it from the raw text
 * @param direction direction in which groups are counted
 * @param listener  optional hook to do something with formatted content
 */
open class SeparatorTextWatcher(
    private val editText: EditText,
    private val space: Int,
    private val limiter: String,
    private val direction: TextDirection,
    private val listener: FormatListener?,
): TextWatcher {

    enum class TextDirection {
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT
    }

    interface FormatListener {
        fun onFormatted(content: String, rawData: String)
    }

    private var updating: Boolean = false
    private var formatting: Boolean = false
    private var deleting: Boolean = false
    private var cursorAtEnd: Boolean = false
    private var cursorPos: Int = 0

    private fun insertSeparator(
        input: String,
        by: Int,
        limiter: String,
    ): String {
        var count = 0
        // Example with by 3 and limiter '-': 'abcdefg' becomes 'abc-def-g'. count starts at 0, so
        // the first group is full length and any short group is at the end.
        return input.fold("") { acc, c ->
            if (count == by) {
                count = 1
                return@fold acc + limiter + c
            }
            count++
            acc + c
        }
    }

    private fun insertSeparatorReversed(
        text: String,
        by: Int,
        limiter: String,
    ): String {
        var count = 0
        var acc = ""
        val input = StringBuilder(text)

        // Walks backwards from the last character. With by 3 and '-', 'abcdefg' becomes
        // 'a-bcd-efg', so any short group is at the front.
        while (input.isNotEmpty()) {
            if (count == by) {
                count = 0
                acc = limiter + acc
            }

            val c = input.last()
            input.deleteCharAt(input.lastIndex)

            count++
            acc = c + acc
        }

        return acc
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (updating) return

        cursorAtEnd = false
        // A change that removes more characters than it adds counts as a deletion and is handled
        // by the second branch of afterTextChanged.
        deleting = count > after

        cursorPos = editText.selectionStart

        if (cursorPos >= editText.text.toString().length)
            cursorAtEnd = true
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    fun getRawText(): String {
        val token = editText.text.toString()
        // Characters at or below a space, including control characters, are also trimmed from both
        // ends.
        return token.replace(Regex(limiter), "")
            .trim { it <= ' ' }
    }

    override fun afterTextChanged(s: Editable) {
        if (!formatting && !deleting) {
            formatting = true

            val result = when (direction) {
                TextDirection.RIGHT_TO_LEFT -> insertSeparatorReversed(
                    getRawText(),
                    space,
                    limiter,
                )

                else -> insertSeparator(
                    getRawText(),
                    space,
                    limiter,
                )
            }

            // setText calls this watcher again. The formatting flag keeps that nested call from
            // regrouping a second time.
            editText.setText(result)

            if (cursorAtEnd) {
                cursorPos = editText.text.toString().length
            } else if (direction == TextDirection.LEFT_TO_RIGHT) {
                // Left to right, a recorded position that is a multiple of space + 1 sits at a
                // separator, so the cursor steps past it. With space 3, position 4 becomes 5.
                if (cursorPos % (space + 1) == 0)
                    ++cursorPos
            } else if (direction == TextDirection.RIGHT_TO_LEFT) {
                val rawText = getRawText()

                // Right to left, a raw length one past a multiple of space means a new group was
                // opened at the front, which adds a separator before the cursor. With space 3, raw
                // length 4 gives 'a-bcd'.
                if (cursorPos != 0 && rawText.length % space == 1)
                    ++cursorPos
            }

            editText.setSelection(cursorPos)

            listener?.onFormatted(
                editText.text.toString(),
                getRawText(),
            )

            formatting = false
        } else if (deleting && !updating) {
            updating = true

            var result = when (direction) {
                TextDirection.RIGHT_TO_LEFT -> insertSeparatorReversed(
                    getRawText(),
                    space,
                    limiter,
                )

                else -> insertSeparator(
                    getRawText(),
                    space,
                    limiter,
                )
            }

            result = result.trim { it <= ' ' }
            editText.setText(result)

            // The position first moves back one for the removed character. It moves back once more
            // when it lands on a separator boundary.
            --cursorPos

            if (direction == TextDirection.LEFT_TO_RIGHT) {
                if (cursorPos % (space + 1) == 0)
                    --cursorPos
            } else if (direction == TextDirection.RIGHT_TO_LEFT) {
                val rawText = getRawText()

                if (cursorPos != 0 && rawText.length % space == 0)
                    --cursorPos
            }

            // A cursor that was at the end stays at the end, whatever the adjustment above.
            if (cursorAtEnd) {
                cursorPos = editText.text.toString().length
            }

            // Both decrements can push a recorded position of 0 or 1 below zero, and such a
            // position is not applied.
            if (cursorPos >= 0) {
                editText.setSelection(cursorPos)
            }
            updating = false
        }
    }
}
