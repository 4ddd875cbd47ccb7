/*
 * Lists pages of craftsman program cards. onBindViewHolder writes each card's name, phone,
 * description and balances into its row and makes a tap pass that card to itemClick; DIFF_CALLBACK
 * decides which rows a new page reuses or redraws.
 */
package com.eldarel.wallet.ui.pre_registration

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui2.NumberFormatter
import com.eldarel.wallet.databinding.ItemCraftmanProgramBinding

/**
 * The program cards of craftsmen; a tap on a row hands its program to itemClick.
 */
class ProgramAdapter(
    private val itemClick: (ProgramModel) -> Unit,
) : PagingDataAdapter<ProgramModel, ProgramAdapter.ViewHolder>(DIFF_CALLBACK) {

    inner class ViewHolder(val binding: ItemCraftmanProgramBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemCraftmanProgramBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * A not-yet-loaded placeholder gives null, and the row is then left untouched.
         */
        val item = getItem(position) ?: return
        with(holder.binding) {
            tvName.text = item.name
            tvPhone.text = item.phone
            tvProgram.text = item.cardDescription
            // One line per balance: the formatted amount, a space, then the name, with nothing
            // after the space when the name is null.
            tvBalance.text = item.balanceList.joinToString("\n") {
                NumberFormatter.formatDecimal(it.amount) + " " + it.name.orEmpty()
            }
            root.setOnClickListener { itemClick(item) }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProgramModel>() {
            // Identity is the card number alone, so two cards with null numbers match.
            override fun areItemsTheSame(oldItem: ProgramModel, newItem: ProgramModel) =
                oldItem.cardNumber == newItem.cardNumber

            override fun areContentsTheSame(oldItem: ProgramModel, newItem: ProgramModel) = oldItem == newItem
        }
    }
}
