/*
 * Shows a searchable list of bank names taken from a string array resource and returns the bank
 * the user taps to the calling screen as an activity result. onCreate builds the list adapter, the
 * toolbar back button and a text watcher that passes each change in the search field to the
 * adapter's filter, so the list narrows as the user types. Tapping a row finishes with RESULT_OK
 * and the bank name under PARAM_SELECTED_BANK, while the back button finishes without setting a
 * result.
 */
package com.eldarel.catalog.ui.category.buyback

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.eldarel.catalog.R
import com.eldarel.wallet.base.BaseActivity
import app.ui.binding.ListScreenBinding2

class BuybackBankActivity : BaseActivity(), View.OnKeyListener {

    /**
     * Inflated once, on first access, by BindingProvider; the unsynchronized lazy relies on every
     * access happening on the main thread.
     */
    private val binding: ListScreenBinding2 by lazy(LazyThreadSafetyMode.NONE, BindingProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is inflated before the base activity is created.
        val binding = binding
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val bankNames = resources.getStringArray(R.array.banks)
        val adapter = ArrayAdapter<String>(this, R.layout.list_item, bankNames)
        binding.list.adapter = adapter
        binding.list.setOnItemClickListener { parent, view, position, id ->
            onBankItemSelected(adapter, parent, view, position, id)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(
            ContextCompat.getDrawable(binding.root.context, R.drawable.ic_back)
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClicked)

        // Keeps the keyboard closed on entry so the full list is visible until the user taps the
        // search field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        binding.input.addTextChangedListener(SearchTextWatcher(adapter))
    }

    override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Every view falls to the else branch, so no key event is consumed.
        return when (view.id) {
            else -> false
        }
    }

    private fun onBankItemSelected(
        adapter: ArrayAdapter<String>,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val intent = Intent()
        // The caller reads the name back from the result extras with this same key.
        intent.putExtras(
            bundleOf(PARAM_SELECTED_BANK to adapter.getItem(position))
        )
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * No result is set, so the caller receives RESULT_CANCELED.
     */
    private fun onNavigationClicked(v: View?) = finish()

    private class BindingProvider(private val activity: AppCompatActivity) : () -> ListScreenBinding2 {

        override fun invoke(): ListScreenBinding2 = ListScreenBinding2.inflate(activity.layoutInflater)

    }

    private class SearchTextWatcher(private val adapter: ArrayAdapter<String>) : TextWatcher {

        override fun afterTextChanged(editable: Editable) {}

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // ArrayAdapter filters asynchronously by prefix; an empty query brings back the whole
            // list.
            adapter.filter.filter(charSequence)
        }

    }

    companion object {
        const val PARAM_SELECTED_BANK = "selectedBank"
    }
}
