package com.eldarel.wallet.utils

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Opens the contacts app on a new contact holding the given number.
 */
fun Activity.openContact(phoneNumber: String?) {
    val intent = Intent(ContactsContract.Intents.Insert.ACTION).apply {
        type = ContactsContract.RawContacts.CONTENT_TYPE
        putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber)
    }
    startActivity(intent)
}

/**
 * Offers the text to any app that takes plain text.
 */
fun Activity.shareText(text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    startActivity(Intent.createChooser(intent, null))
}

/**
 * A clickable field takes no focus and no typing, so a click listener (a picker) fills it instead.
 */
fun EditText.setFieldClickable(clickable: Boolean) {
    isFocusable = !clickable
    isFocusableInTouchMode = !clickable
    isCursorVisible = !clickable
    isClickable = clickable
}

fun Fragment.navigateBack() {
    findNavController().navigateUp()
}
