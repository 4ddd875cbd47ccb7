/*
 * Shows a dialog that lists stored members from a view model shared across the payment graph, and
 * lets the user pick one, remove one, or go to the screen for adding a new one. The members
 * LiveData drives the list, and each emission is paired with the current selection before the
 * adapter is refreshed, so the selected row is marked and inactive rows are greyed out. Tapping a
 * row other than the current selection runs a member check first. An active result becomes the new
 * shared selection and closes the dialog, and a not-found result removes the member.
 */
package com.eldarel.catalog.ui.category.pointExchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.GarudaMilesMember
import app.catalog.garuda.GarudaMilesRepo.MemberStatus
import app.settings.LoadingDialogHelper
import app.ui.binding.ConstraintIconsBinding
import databinding.PointExchangeSelectMemberBinding
import app.ui2.showStateForFragment
import com.eldarel.catalog.R
import com.eldarel.wallet.base.navigateIfNotCurrent
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast

class PointExchangeSelectMemberDialog : DialogFragment() {

    /**
     * Scoped to the payment graph, so members and selection are shared with other
     * destinations in that graph.
     */
    private val viewModel by navGraphViewModels<DetailFormViewModel>(R.id.payment_graph)

    /**
     * Created on first use because it needs a context, which exists only once the fragment is
     * attached. Every call site uses a safe call, so a null dialog means the loader is neither
     * shown nor dismissed.
     */
    val loader by lazy {
        LoadingDialogHelper().createDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PointExchangeSelectMemberBinding.inflate(inflater, container, false)

        // Runs once the fragment is started and the dialog is showing, and makes its window full
        // width with a height that follows the content.
        lifecycleScope.launchWhenStarted {
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val pointExchangeAdapter = MemberAdapter()

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        val divider =
            DividerItemDecoration(context, (binding.recyclerView.layoutManager as LinearLayoutManager).orientation)
        val drawable = ContextCompat.getDrawable(binding.root.context, R.drawable.item_decoration)
        // Throws if the drawable cannot be resolved.
        divider.setDrawable(drawable!!)
        binding.recyclerView.addItemDecoration(divider)

        binding.recyclerView.adapter = pointExchangeAdapter
        binding.addButton.setOnClickListener { onAddMemberClicked(it) }
        binding.backButton.setOnClickListener { onBackClicked(it) }

        // Null lists are skipped. The adapter is only filled once a non-null selection is also
        // available, using the list from this emission.
        viewModel.members.observe(viewLifecycleOwner) { list ->
            if (list == null) return@observe

            if (list.isEmpty())
                // Pops this dialog's own destination inclusively, so the dialog closes when no
                // members remain, for example after the last one is removed.
                findNavController().popBackStack(R.id.navigation_dest_point_exchange_select_member, true)

            return@observe viewModel.selectedMember.observe(viewLifecycleOwner) { selected ->
                if (selected == null) return@observe
                pointExchangeAdapter.update(list, selected)
            }
        }

        return binding.root
    }

    private fun onAddMemberClicked(view: View){
        findNavController().navigateIfNotCurrent(R.id.navigation_dest_register_garuda_miles_member)
    }

    private fun onBackClicked(view: View){
        findNavController().navigateUp()
    }

    inner class MemberAdapter : RecyclerView.Adapter<MemberAdapter.MemberViewHolder>() {
        private var items = listOf<GarudaMilesMember>()
        private var selected: GarudaMilesMember? = null

        inner class MemberViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.constraint_icons, parent, false)
        ) {
            private val binding = ConstraintIconsBinding.bind(itemView)

            fun bindMember(member: GarudaMilesMember, isSelected: Boolean) {
                when {
                    isSelected -> binding.ivSelected.show()
                    else -> binding.ivSelected.hide()
                }
                binding.thirdText.text = member.sanitizedName
                // The member number is shown with a fixed "GA ID." prefix, so 12345 is displayed
                // as "GA ID. 12345".
                binding.firstText.text = "GA ID. ${member.number}"
                // Only the exact status "INACTIVE" disables the texts and shows the inactive
                // label. Any other value, including null, is displayed as active.
                when (member.status) {
                    "INACTIVE" -> {
                        binding.thirdText.isEnabled = false
                        binding.firstText.isEnabled = false
                        binding.tvInActive.show()
                    }
                    else -> {
                        binding.thirdText.isEnabled = true
                        binding.firstText.isEnabled = true
                        binding.tvInActive.hide()
                    }
                }

                // The listeners are set again on every bind because view holders are reused for
                // different members.
                binding.root.setOnClickListener { onSelectClicked(member) }
                binding.secondIcon.setOnClickListener { onRemoveClicked(member) }
            }

            private fun onSelectClicked(member: GarudaMilesMember) {
                // A member without a number cannot be checked, so tapping its row does nothing.
                val memberId = member.number ?: return
                when(member) {
                    // Tapping the member that equals the current selection skips the check and
                    // simply closes the dialog.
                    viewModel.selectedMember.value -> findNavController().navigateUp()
                    else -> {
                        loader?.show()
                        viewModel.checkMember(
                            searchQuery = memberId
                        ) { status ->
                            when (status) {
                                is DetailFormViewModel.CheckResult.Failure -> status.failure?.run {
                                    // A failure with a null payload shows nothing, and the loader
                                    // is still dismissed below.
                                    showStateForFragment(this)
                                }
                                is DetailFormViewModel.CheckResult.Success -> when (val s = status.status) {
                                    is MemberStatus.Error -> {
                                        s.exception.printStackTrace()
                                        showToast(
                                            "${getString(R.string.error_generic)}\nreason: ${s.exception.message}"
                                        )
                                    }
                                    MemberStatus.NotFound -> {
                                        // Dropping the member from the shared list re-triggers the
                                        // members observer, which closes the dialog if the list
                                        // becomes empty.
                                        viewModel.removeMember(member)
                                        showToast(
                                            R.string.loyalty_input_garuda_miles_member_not_found
                                        )
                                    }
                                    // For an inactive member the selection is left unchanged and
                                    // the dialog stays open. Only the loader is dismissed.
                                    MemberStatus.Inactive -> {
                                        // ignore
                                    }
                                    is MemberStatus.Active -> {
                                        // The result returned by the check, not the tapped item,
                                        // becomes the selection seen by the other destinations in
                                        // the graph.
                                        viewModel.selectedMember.value = s.result
                                        findNavController().navigateUp()
                                    }
                                }
                            }
                            // This runs after every result branch, so the loader shown before the
                            // check is always closed when the callback fires.
                            loader?.dismiss()
                        }
                    }
                }
            }

            private fun onRemoveClicked(member: GarudaMilesMember) {
                viewModel.removeMember(member)
            }
        }

        /**
         * The whole list is redrawn, because the selection mark can move between any two rows.
         */
        fun update(list: List<GarudaMilesMember>, selected: GarudaMilesMember) {
            this.items = list
            this.selected = selected
            this.notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder =
            MemberViewHolder(parent)

        override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
            val member = items[position]
            // The selection mark depends on equality with the stored selection, so it matches how
            // the tapped item is compared with the current selection.
            holder.bindMember(member, member == selected)
        }

        override fun getItemCount(): Int = items.size

    }
}
