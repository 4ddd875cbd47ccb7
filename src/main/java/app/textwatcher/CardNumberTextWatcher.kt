/*
 * Formats a card number field into space-separated groups of four as the user types, and moves the
 * cursor after each rewrite. beforeTextChanged records whether the edit removes characters and
 * where the cursor was. afterTextChanged then rebuilds the whole text with formatWithSpaces and
 * restores the selection. The isFormatting and isDeleteProcessing flags keep the callbacks fired
 * by its own setText calls from running the same branch again.
 */
package app.textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.ui2.formatWithSpaces

class CardNumberTextWatcher(private val edCardNumber: EditText, listener: CardNumberListener?) : TextWatcher {
    private val groupSize = 4
    private var isFormatting = false
    private var isDeleting = false
    private var isCursorAtEnd = false
    private var isDeleteProcessing = false
    private var cursorPosition = 0

    /**
     * Removes every space, then strips leading and trailing characters whose code is at most a
     * space; "4111 1111" gives "41111111".
     */
    private val trimmedText: String
        get() {
            var str = edCardNumber.text.toString()
            str = str.replace(" ".toRegex(), "")
            var start = 0
            var end = str.length - 1
            var startFound = false
            // Start moves forward to the first printable character, then end walks back; if every
            // character is a control character, start passes end and the result is empty.
            while (start <= end) {
                val isSpaceOrControl = str[if (startFound) end else start].code <= ' '.code
                if (!startFound) {
                    if (!isSpaceOrControl) {
                        startFound = true
                    } else {
                        start++
                    }
                } else {
                    if (!isSpaceOrControl) {
                        break
                    }
                    end--
                }
            }
            return str.subSequence(start, end + 1).toString()
        }

    override fun afterTextChanged(editable: Editable) {
        if (isFormatting.not() && isDeleting.not()) {
            // Set before setText so the callbacks that setText triggers do not run this branch
            // again.
            isFormatting = true
            edCardNumber.setText(formatWithSpaces(trimmedText, groupSize))
            if (isCursorAtEnd) {
                cursorPosition = edCardNumber.text.toString().length
            } else {
                // A saved position that is a multiple of groupSize + 1 (0, 5, 10…) is pushed one
                // step right, so 5 becomes 6.
                if (cursorPosition % (groupSize + 1) == 0) {
                    cursorPosition += 1
                }
            }
            edCardNumber.setSelection(cursorPosition)
            isFormatting = false
        } else if (isDeleting && !isDeleteProcessing) {
            // Handle deleting characters
            isDeleteProcessing = true
            // The deletion path also trims trailing whitespace from the formatted text.
            edCardNumber.setText(formatWithSpaces(trimmedText, groupSize).trim { it <= ' ' }.toString())

            val previousPosition = cursorPosition
            // Steps back one, or two if that lands on a multiple of 5: a previous position of 6
            // gives 5, which becomes 4.
            cursorPosition = previousPosition - 1
            if (cursorPosition % (groupSize + 1) == 0) {
                cursorPosition = previousPosition - 2
            }
            if (isCursorAtEnd) {
                cursorPosition = edCardNumber.text.toString().length
            }
            // A previous position of 0 gives -1, and setSelection is skipped rather than given a
            // negative index.
            if (cursorPosition >= 0) {
                edCardNumber.setSelection(cursorPosition)
            }
            isDeleteProcessing = false
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // During the deletion rewrite, its own setText calls back here; skipping keeps the saved
        // cursor and delete flag.
        if (isDeleteProcessing.not()) {
            isCursorAtEnd = false
            // More characters replaced than inserted counts as a deletion.
            isDeleting = count > after
            cursorPosition = edCardNumber.selectionStart
            if (cursorPosition >= edCardNumber.text.toString().length) {
                isCursorAtEnd = true
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        edCardNumber.text.toString()
    }

    interface CardNumberListener
}
