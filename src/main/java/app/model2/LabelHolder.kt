/*
 * label unwraps labelValue with !!, so it throws NullPointerException while labelValue is null.
 */
package app.model2

class LabelHolder {

    private val labelValue: String? = null

    val label: String
        get() = labelValue!!
}
