/*
 * Shows a bottom-sheet-styled dialog that lists country codes from a view model, narrows them by a
 * search field and hands the tapped entry to an optional listener before dismissing. Injection in
 * onCreate must come before anything reads the lazily built view model. onViewCreated wires the
 * list, divider, refresh gesture and search field, then observes the filtered list and starts a
 * fetch. Each fetch reports its state back through a callback, which drives the refresh spinner
 * and the error display; pull-to-refresh repeats the fetch with force set.
 */
package countrycode

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.module.injectIntoCountryCodeDialog
import app.ui2.AnalyticsTracker
import app.ui2.dpToPxInt
import app.ui2.setOnTextChanged
import app.ui2.showGenericStateForFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.wallet.model2.RequestState
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentCountryCodeBinding
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import com.eldarel.wallet.utils.hideKeyboard
import javax.inject.Inject

/**
 * fetchOnCreate is only handed to the view model factory; listener may be null, in which case a
 * selection just dismisses the dialog.
 */
class CountryCodeDialog(
    fetchOnCreate: Boolean = false,
    val listener: OnCountrySelectedListener? = null
) : DialogFragment() {

    private val binding by viewBinding(FragmentCountryCodeBinding::bind)

    /**
     * Built on first access, and its factory reads the injected countryCodeViewModelFactory, so
     * nothing may touch viewModel before injection in onCreate.
     */
    private val viewModel: CountryCodeViewModel by viewModels {
        createFragmentViewModelFactory {
            countryCodeViewModelFactory.create(fetchOnCreate)
        }
    }

    @Inject
    lateinit var countryCodeViewModelFactory: CountryCodeViewModel.CountryCodeViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first so the lateinit factory is set; reading it earlier throws
        // UninitializedPropertyAccessException.
        injectIntoCountryCodeDialog()

        super.onCreate(savedInstanceState)

        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_country_code, container, false)

    override fun onDestroy() {
        hideKeyboard()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        AnalyticsTracker.requireInstance().logScreen("Country Code")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the view before the views are set up
        binding
        super.onViewCreated(view, savedInstanceState)
        // setupViews must precede observeCountryCodes, which casts list.adapter to
        // CountryCodeAdapter and would fail on an unset adapter.
        setupViews()
        observeCountryCodes()
    }

    private fun setupViews() {
        with(binding) {
            list.layoutManager = LinearLayoutManager(context)

            icon.setOnClickListener { onCancelClicked(it) }

            refreshLayout.setOnRefreshListener { onRefreshRequested() }

            list.addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    // getDrawable can return null; the tint is then skipped and the InsetDrawable
                    // wraps null.
                    val divider = ContextCompat.getDrawable(
                        root.context,
                        R.drawable.countries_list_item_divider
                    )?.apply {
                        DrawableCompat.setTint(
                            this,
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.cl_ce9061
                            )
                        )
                    }
                    // Insets the divider 16dp from the left and right edges, none vertically.
                    setDrawable(InsetDrawable(divider, 16.dpToPxInt(), 0, 16.dpToPxInt(), 0))
                }
            )

            // A tap forwards the country to the listener, if any, and always closes the dialog.
            val adapter = CountryCodeAdapter {
                listener?.onCountryCodeSelected(it)
                dismiss()
            }

            list.adapter = adapter

            // Every edit, including clearing the field, writes the full current text into the view
            // model's searchQuery.
            etSearch.setOnTextChanged {
                viewModel.searchQuery.value = it.toString()
            }
        }
    }

    private fun observeCountryCodes() {
        viewModel.filteredCountries.observe(viewLifecycleOwner) {
            // Null emissions are ignored, so the adapter keeps showing its previous list.
            if (it != null)
                (binding.list.adapter as CountryCodeAdapter).setCountries(it)
        }

        loadCountryCodes()
    }

    private fun loadCountryCodes(force: Boolean = false) {
        viewModel.fetchCountryCodes(force) {
            // The fetch callback can arrive after the view is destroyed; touching binding then
            // would fail, so it returns early.
            if (view == null) return@fetchCountryCodes
            // The spinner shows only in the Loading state; any other state, success or error,
            // hides it.
            binding.refreshLayout.isRefreshing = it is RequestState.Loading
            if (it is RequestState.Error) showGenericStateForFragment(it.error)
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onRefreshRequested() {
        // force = true is passed on to fetchCountryCodes, unlike the initial load, which uses the
        // default false.
        loadCountryCodes(force = true)
    }

    interface OnCountrySelectedListener {

        fun onCountryCodeSelected(countryCode: CountryCode)
    }
}
