/*
 * Shows perks as rows, taken either from a paged list or from a plain list set through setPerks,
 * and greys out perks the member's level does not unlock. The level info given to setLevelInfo is
 * read on every bind and is passed to the click callback along with the tapped perk. Rows match by
 * id and are redrawn when the Perk differs by equality.
 */
package app.ui.perk

import adapter.BasePagedListAdapter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui2.DateTimeUtils
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.db.cache.entity.Perk
import com.eldarel.wallet.datasource.model.Loyalty
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import app.ui.binding2.ItemPerkBinding

class PerkAdapter(
    val onItemClick: (Perk, Loyalty.LevelInfo?) -> Unit,
) : BasePagedListAdapter<Perk, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Read on every bind. setLevelInfo rebinds the rows when it changes, so rows already bound
     * take the new lock styling.
     */
    private var levelInfo: Loyalty.LevelInfo? = null

    companion object {
        /**
         * Matching by id lets a perk whose fields changed be rebound in its row rather than
         * treated as a removal plus an insertion.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Perk>() {
            override fun areItemsTheSame(oldItem: Perk, newItem: Perk) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Perk, newItem: Perk) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ) = PerkViewHolder(viewGroup)

    fun setLevelInfo(levelArg: Loyalty.LevelInfo?) {
        // An equal value returns early, so repeated emissions with unchanged level info do not
        // rebind every row.
        if (levelArg == levelInfo) return
        this.levelInfo = levelArg
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * A plain list (the card's first perks) shown instead of a paged one.
     */
    private var perks: List<Perk>? = null

    /**
     * Once set, the plain list takes precedence over the paged one in getItemCount and getItem.
     * notifyDataSetChanged redraws every row because no diff is computed for it.
     */
    fun setPerks(perks: List<Perk>) {
        this.perks = perks
        notifyDataSetChanged()
    }

    override fun getItemCount() = perks?.size ?: super.getItemCount()

    override fun getItem(position: Int) = perks?.getOrNull(position) ?: super.getItem(position)

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // A null item leaves the row without a bind, so it keeps whatever the recycled view last
        // showed.
        if (viewHolder is PerkViewHolder) {
            getItem(position)?.let { viewHolder.bind(it) }
        }
    }

    inner class PerkViewHolder(viewGroup: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_perk, viewGroup, false)
        ) {
        private val binding = ItemPerkBinding.bind(itemView)

        // Greys out perks that the member's current level does not unlock
        private fun applyLevelStyle(isLocked: Boolean) = with(binding) {
            val context = root.context

            // Saturation 0 renders the image in grey. The else branch clears the filter and
            // colours because recycled views may still carry the locked style.
            if (isLocked) {
                val grayScale = ColorMatrix().apply { setSaturation(0f) }
                ivImage.colorFilter = ColorMatrixColorFilter(grayScale)
                ContextCompat.getColor(context, R.color.base_60).let { color ->
                    tvName.setTextColor(color)
                    tvExpiry.setTextColor(color)
                }
            } else {
                ivImage.colorFilter = null
                tvName.setTextColor(ContextCompat.getColor(context, R.color.base_90))
                tvExpiry.setTextColor(ContextCompat.getColor(context, R.color.base_70))
            }
        }

        private fun onClickPerk(perk: Perk) {
            onItemClick(perk, levelInfo)
        }

        fun bind(perk: Perk) {
            val context = binding.root.context

            binding.ivImage.loadUrl(url = perk.imageUrl, errorDrawableRes = R.drawable.card_loading_thumbnail)
            binding.tvName.text = perk.name
            binding.tvExpiry.text =
                if (perk.expiredDate == null) context.getString(R.string.perk_item_never_expired)
                else "${context.getString(R.string.label_expiry)} ${DateTimeUtils.formatDateOrDash(perk.expiredDate)}"

            itemView.setOnClickListener { onClickPerk(perk) }

            val currentLevelInfo = levelInfo
            val perkLevels = perk.levels
            // Lock styling applies only when level info is set and both the perk and the level
            // info list levels. Otherwise every perk shows unlocked. When Perk.containsLevel
            // returns true for the member's levelId the row is unlocked. If it returns false, the
            // row is greyed and labelled with the perk's first level.
            if (currentLevelInfo != null && perkLevels?.isNotEmpty() == true && currentLevelInfo.levels?.isNotEmpty() == true) {
                if (Perk.containsLevel(levelId = currentLevelInfo.levelId, levelList = perk.levels)) {
                    applyLevelStyle(isLocked = false)
                    binding.tvLevelInfo.hide()
                } else {
                    applyLevelStyle(isLocked = true)
                    // The list is known to be non-empty here, so only a null level name produces
                    // the empty label.
                    binding.tvLevelInfo.text = perk.levels?.firstOrNull()?.name ?: ""
                    binding.tvLevelInfo.show()
                }
            } else {
                applyLevelStyle(isLocked = false)
                binding.tvLevelInfo.hide()
            }
        }
    }
}
