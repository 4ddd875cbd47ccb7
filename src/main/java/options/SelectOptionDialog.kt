package options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.datasource.flow.collectIn
import app.di.module.AppDependencies
import app.sorting.FormField
import app.ui.binding2.OptionPickerBinding
import com.eldarel.wallet.utils.hide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.EntryPointAccessors

/**
 * A form's list question as a searchable pick list: short lists come from the form itself, longer
 * ones or a search are paged from the server. The picked option's value goes to the callback, and
 * the dialog closes. The system's recreation keeps neither the question nor the callback, so
 * onCreateView closes such a dialog.
 */
class SelectOptionDialog(
    private val selected: String?,
    private val form: FormField,
    private val optionCount: Int,
    private val callback: (String) -> Unit,
) : BottomSheetDialogFragment() {

    constructor() : this(null, FormField("", FormField.FieldType.Select, "", false, false, false, null, "", emptyList(), null, null), 0, {})

    private val viewModel by viewModels<OptionSelectViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val api = EntryPointAccessors
                    .fromApplication(requireContext(), AppDependencies::class.java)
                    .getMerchantWalletApi()
                return OptionSelectViewModel(selected, form, optionCount, api) as T
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (savedInstanceState != null) dismiss()
        return OptionPickerBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = OptionPickerBinding.bind(view)
        binding.title.text = form.question
        binding.bReset.hide()

        val adapter = OptionsAdapter(selected) { option ->
            callback(option.value)
            dismiss()
        }
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter

        binding.etSearch.doAfterTextChanged { viewModel.searchQuery.value = it?.toString() }
        viewModel.pagingData.collectIn(viewLifecycleOwner.lifecycleScope) { adapter.submitData(it) }
    }
}
