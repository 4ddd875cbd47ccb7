/*
 * Shows a fixed list of craftman programs passed in through the fragment arguments, using the same
 * ProgramAdapter as the searchable screen. Tapping a program opens receipt scanning with that
 * program's number. The list is read from the arguments on each view creation and submitted as a
 * single static page.
 */
package com.eldarel.wallet.ui.pre_registration

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentSelectCraftmanProgramBinding
import com.eldarel.wallet.ui.home.detail.scan.receipt.ScanReceiptFragment
import kotlinx.coroutines.launch
import by.kirich1409.viewbindingdelegate.viewBinding
class SelectCraftmanProgramFragment : BaseFragment(R.layout.fragment_select_craftman_program) {

    private val binding by viewBinding(FragmentSelectCraftmanProgramBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument gives null, and both null and an empty list skip submission, leaving
        // the list empty.
        val programList = arguments?.getParcelableArrayList<ProgramModel>(ARG_PROGRAM_LIST)

        with(binding) {
            btnBack.setOnClickListener(::onBackClick)

            val adapter = ProgramAdapter { item ->
                navigate(
                    R.id.scan_receipt_from_program,
                    ScanReceiptFragment.createCardArgs(item.number)
                )
            }

            rvProgram.apply {
                layoutManager = LinearLayoutManager(requireContext())
                setAdapter(adapter)
            }

            adapter.addLoadStateListener { loadStates ->
                when (loadStates.source.refresh) {
                    is LoadState.Loading -> loader?.show()
                    else -> loader?.dismiss()
                }
            }

            if (!programList.isNullOrEmpty()) {
                // submitData is a suspend call, hence the coroutine; it is launched in the
                // fragment's lifecycleScope, not the view's.
                lifecycleScope.launch {
                    adapter.submitData(PagingData.from(programList.toList()))
                }
            }
        }
    }

    private fun onBackClick(view: View) {
        findNavController().navigateUp()
    }

    companion object {

        private const val ARG_PROGRAM_LIST = "ARG_PROGRAM_LIST"

        /**
         * The list is stored under the key that onViewCreated reads back as a parcelable array
         * list.
         */
        fun buildArgs(craftmanProgramList: List<ProgramModel>): Bundle {
            return bundleOf(ARG_PROGRAM_LIST to craftmanProgramList)
        }
    }
}
