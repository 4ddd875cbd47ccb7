/*
 * Shows the stores passed in the arguments as a searchable bottom sheet that opens full height.
 * Search text goes into the view model's query LiveData. Its map keeps only stores with an address
 * and then filters them by the query, and the observer hands each result to StoreAdapter. Tapping
 * a store opens it in maps. In onStart the sheet is set to match its parent, and after a posted
 * layout pass its peek height is set to the measured container height.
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
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.base.openStoreInMaps
import com.eldarel.wallet.databinding.BottomSheetStoreListBinding
import com.eldarel.wallet.model.StoreV2
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui2.lazyViewModel

class StoreListBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {

        /**
         * The fragment's view model reads the list back from the "arg-list" key, so the arguments
         * must be built here.
         */
        fun createArguments(stores: List<StoreV2>): Bundle {
            return bundleOf(
                "arg-list" to stores
            )
        }
    }

    /**
     * Filtering runs only while stores is observed, and it runs again for each new query value.
     */
    class StoreListViewModel(stores: List<StoreV2>) : ScopedViewModel() {

        val query = MutableLiveData("")
        private val filteredStores = query
            .map { s ->
                val stores = stores.filter { it.hasAddress() }

                // A null query, as set in onDestroy, counts as blank here and yields every store
                // that has an address.
                if (s.isNullOrBlank()) {
                    stores
                } else {
                    // match the query anywhere in the store's name or address
                    stores.filter { store ->
                        (store.name?.contains(s, ignoreCase = true)
                            ?: false) || (store.address?.contains(s, ignoreCase = true) ?: false)
                    }
                }
            }
        private val allStores = MutableLiveData(stores)

        /**
         * The list is exposed read-only, so the only way to change it from outside is through
         * query.
         */
        val stores: LiveData<List<StoreV2>>
            get() = filteredStores


    }

    private val viewModel by lazyViewModel {
        // The !! throws if the fragment was created without the createArguments bundle.
        StoreListViewModel(requireArguments().getParcelableArrayList<StoreV2>("arg-list")!!)
    }

    private val binding by viewBinding(BottomSheetStoreListBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The viewBinding delegate later binds to the root returned here.
        return BottomSheetStoreListBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            imageView.setOnClickListener { dismissFragment(it) }

            val adapter = StoreAdapter {
                openStoreInMaps(it)
            }
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Each keystroke sets the query, which refilters the list, and the observer
                    // then resubmits it to the adapter.
                    viewModel.query.value = s.toString()
                }

            })
            recyclerView.adapter = adapter
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // and the initial empty query fills the list as soon as observing starts.
            viewModel.stores.observe(viewLifecycleOwner) { stores ->
                stores ?: return@observe
                adapter.submitList(stores)
            }
        }
    }

    override fun onDestroy() {
        viewModel.query.value = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // Before the dialog exists there is nothing to resize, so the method returns early.
        val dialog = dialog ?: return
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The post runs after layout, when the container's measuredHeight is available.
        view?.post { expandBottomSheet(bottomSheet) }
    }

    private fun expandBottomSheet(refView: View?) {
        // the bottom sheet container is the parent of this fragment's root view
        val coordinatorLayoutParent = view?.parent as? View ?: return

        // its layout params belong to the dialog's CoordinatorLayout and hold the BottomSheetBehavior
        val bottomSheetBehavior =
            (coordinatorLayoutParent.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>?

        refView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Setting peekHeight to the full measured height makes the collapsed state show the whole
        // sheet; launchWhenStarted delays this until the lifecycle is at least STARTED.
        lifecycleScope.launchWhenStarted {
            bottomSheetBehavior?.peekHeight = coordinatorLayoutParent.measuredHeight
        }
    }

    private fun dismissFragment(v: View) {
        dismiss()
    }
}
