/*
 * Supplies a spinner with rows that show each item's text, and its dropdown marks one row with a
 * checked radio button. getView inflates itemsLayoutId and fills its text view. getDropDownView
 * inflates dropdownLayoutId and checks the radio button whose position equals the selected index.
 * Recycled views are reused as they are passed in.
 */
package ui.spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.TextView
import com.instabug.featuresrequest.R

class RadioSpinnerAdapter(
    private val context: Context,
    private val itemsLayoutId: Int,
    private val dropdownLayoutId: Int,
    private val items: ArrayList<Any>,
) : ArrayAdapter<Any>(context, itemsLayoutId, items) {

    /**
     * Defaults to the first row.
     */
    private var selectedRadioButtonIndex: Int = 0

    fun setSelectedRadioButtonIndex(index: Int) {
        // Affects only rows drawn after the call, since nothing here asks the spinner to redraw.
        selectedRadioButtonIndex = index
    }

    override fun getDropDownView(position: Int, recycledView: View?, parent: ViewGroup): View {
        val view: View? = recycledView ?: LayoutInflater.from(context)
            .inflate(dropdownLayoutId, parent, false)
        view?.findViewById<RadioButton>(R.id.spinnerDropDownItemRadioButton)?.apply {
            // Every item must be a CharSequence, because any other type makes this cast throw.
            text = items[position] as CharSequence
            isChecked = position == selectedRadioButtonIndex
        }
        // Falls back to the default item view when no view could be inflated
        return view ?: super.getView(position, null, parent)
    }

    override fun getView(position: Int, recycledView: View?, parent: ViewGroup): View {
        val view: View? = recycledView ?: LayoutInflater.from(context)
            .inflate(itemsLayoutId, parent, false)
        view?.findViewById<TextView>(R.id.spinnerItemTextView)?.apply {
            text = items[position] as CharSequence
        }
        return view ?: super.getView(position, null, parent)
    }
}
