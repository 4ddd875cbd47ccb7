/*
 * Shows a full-height bottom sheet that lists the stores passed in the fragment arguments, with a
 * search field that narrows the list, and opens a tapped store through openStoreInMaps. Typed text
 * goes into the view model's searchQuery. A MediatorLiveData combines the query with the store
 * list, filters it and posts the result, which onViewCreated submits to the adapter. onStart
 * stretches the sheet and, after layout, sets its peek height.
 */
package com.eldarel.wallet.ui.common.store

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.ui2.lazyViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.base.openStoreInMaps
import com.eldarel.wallet.model.StoreV2
import app.ui.binding2.SearchScreenBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class StoreListBottomSheetFragment2 : BottomSheetDialogFragment() {

    /**
     * Built on first use; the !! fails if the arguments were not made by newInstance or
     * createArguments, so they lack ARG_STORE_LIST.
     */
    private val viewModel: StoreListViewModel by lazyViewModel {
        StoreListViewModel(
            requireArguments().getParcelableArrayList<StoreV2>(
                ARG_STORE_LIST
            )!!
        )
    }

    private val binding by viewBinding(SearchScreenBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return SearchScreenBinding.inflate(inflater, container, false).root
    }

    override fun onDestroy() {
        viewModel.searchQuery.value = null

        super.onDestroy()
    }


    override fun onStart() {
        super.onStart()

        dialog?.run {
            val bottomSheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Posted so that expandSheet runs after the view has been laid out and measured; the
            // sheet view found above may be null.
            view?.post { expandSheet(bottomSheet) }
        }
    }

    private fun expandSheet(view: View?) {
        val insetContainer = this.view?.parent
        if (insetContainer is View) {
            val layoutParams = insetContainer.layoutParams
            // The cast throws unless the fragment view's parent sits in a CoordinatorLayout.
            val layoutCoordinatorLayoutParams = layoutParams as CoordinatorLayout.LayoutParams
            val bottomSheetBehavior =
                layoutCoordinatorLayoutParams.behavior as BottomSheetBehavior<*>?

            view?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

            // Hands the container's measured height to the sheet behavior
            lifecycleScope.launchWhenStarted {
                // launchWhenStarted holds the call until the lifecycle is at least STARTED. Using
                // the container's full measured height as the peek height lets the collapsed sheet
                // show its whole height.
                bottomSheetBehavior?.setPeekHeight(insetContainer.measuredHeight)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)

        binding.imageView.setOnClickListener {
            dismissSheet(it)
        }

        val adapter = StoreAdapter(::onStoreClicked)
        // Each keystroke writes the whole current text to searchQuery, which makes the view model
        // filter again; the other two callbacks are empty.
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.searchQuery.value = s.toString()
            }
        })
        binding.recyclerView.adapter = adapter

        viewModel.filteredStores.observe(viewLifecycleOwner) { storeList ->
            if (storeList != null) {
                adapter.submitList(storeList)
            }
        }
    }

    private fun dismissSheet(view: View?) {
        dismiss()
    }

    private fun onStoreClicked(store: StoreV2) {
        openStoreInMaps(store)
    }

    class StoreListViewModel(stores: List<StoreV2>) : ScopedViewModel() {
        val searchQuery = MutableLiveData<String?>()
        val stores = MutableLiveData(stores)
        val filteredStores = MediatorLiveData<List<StoreV2>>()

        init {
            // Each source reads the current value of the other, so the result reflects the latest
            // query and list together.
            filteredStores.addSource(searchQuery) { query ->
                updateFilteredStores(filteredStores, query, this.stores.value)
            }
            // stores starts with a value, so once filteredStores is observed, this source
            // publishes the stores that have an address before any text is typed.
            filteredStores.addSource(this.stores) { stores ->
                updateFilteredStores(filteredStores, searchQuery.value, stores)
            }
        }

        private fun updateFilteredStores(
            filteredStores: MediatorLiveData<List<StoreV2>>,
            query: String?,
            stores: List<StoreV2>?
        ) {
            filterStores(filteredStores, query, stores)
        }

        private fun filterStores(
            filteredStores: MediatorLiveData<List<StoreV2>>,
            query: String?,
            stores: List<StoreV2>?
        ) {
            stores?.run {
                // Stores for which hasAddress() is false are dropped whatever the query.
                val filteredList = filter { it.hasAddress() }

                if (query.isNullOrBlank()) {
                    // postValue delivers on the main thread; if several posts arrive before
                    // delivery, observers get only the last one.
                    filteredStores.postValue(filteredList)
                } else {
                    // The match is a case-insensitive substring test on name or address, so the
                    // query "main" keeps a store whose address is "12 Main St". A null field never
                    // matches.
                    val tempList = filteredList.filter { store ->
                        store.name?.contains(query, ignoreCase = true) == true ||
                                store.address?.contains(query, ignoreCase = true) == true
                    }
                    filteredStores.postValue(tempList)
                }
            }
        }
    }


    companion object {
        private const val ARG_STORE_LIST = "arg-list"

        fun newInstance(stores: List<StoreV2>): StoreListBottomSheetFragment2 =
            StoreListBottomSheetFragment2().apply { arguments = createArguments(stores) }

        fun createArguments(list: List<StoreV2>): Bundle =
            bundleOf(ARG_STORE_LIST to list)

    }
}
