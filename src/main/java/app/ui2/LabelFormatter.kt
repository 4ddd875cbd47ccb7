/*
 * Turns form answers and fee keys into display text. The object and top-level aliases all forward
 * to the two extension functions.
 */
package app.ui2

import android.content.Context
import app.sorting.FormField
import com.eldarel.wallet.R

/**
 * Blank Tel, Phone and Email answers give null. For other types a blank but non-null value is
 * returned as is, and only a null value becomes a single space.
 */
fun Map.Entry<FormField, FormField.Answer>.entryValue(): String? {
    return if (this.key.type == FormField.FieldType.Tel && this.value?.value.isNullOrBlank())
        null
    else if (this.key.type == FormField.FieldType.Phone && this.value?.value.isNullOrBlank())
        null
    else if (this.key.type == FormField.FieldType.Email && this.value?.value.isNullOrBlank())
        null
    else this.value?.value ?: " "
}

/**
 * The lookup key is the lowercased label with every "_fee" removed. So "Convenience_Fee" finds
 * R.string.convenience_fee and "Buyback Fee" finds R.string.admin, while unmatched labels fall
 * back to the lowercased label.
 */
fun Context.localizedFeeLabel(label: String): String {
    return mapOf(
        "admin".to(R.string.admin),
        "convenience".to(R.string.convenience_fee),
        "insurance".to(R.string.insurance),
        "tax".to(R.string.tax),
        "processing".to(R.string.processing),
        "shipping".to(R.string.shipping),
        "unique_code".to(R.string.unique_code),
        "handling".to(R.string.handling),
        "Buyback Fee".lowercase().to(R.string.admin)
    )[label.lowercase().replace("_fee", "")]?.let {
        String.format(getString(it)).trimEachWord()
    } ?: label.lowercase().trimEachWord()
}

fun Map.Entry<FormField, FormField.Answer>.getStringValue(): String? = entryValue()

fun Context.feeLabel(label: String): String = localizedFeeLabel(label)

/**
 * Static forms of the two helpers above, for callers that name them on LabelFormatter.
 */
object LabelFormatter {

    fun entryValue(entry: Map.Entry<FormField, FormField.Answer>): String? = entry.entryValue()

    fun localizedFeeLabel(context: Context, label: String): String = context.localizedFeeLabel(label)
}

/**
 * The helpers above in the form that takes the receiver as the first argument.
 */
@JvmName("localizedFeeLabelOf")
fun localizedFeeLabel(context: Context, label: String): String = context.localizedFeeLabel(label)
