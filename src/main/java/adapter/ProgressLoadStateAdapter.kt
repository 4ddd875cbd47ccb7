/*
 * Paging load-state adapter whose holder inflates the progress layout and shows its indicator only
 * while a paging load is running.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ProgressBinding
import com.eldarel.wallet.R

class ProgressLoadStateAdapter : LoadStateAdapter<ProgressLoadStateAdapter.LoadStateViewHolder>() {

    class LoadStateViewHolder(
        viewGroup: ViewGroup
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.progress, viewGroup, false)
    ) {
        private val binding = ProgressBinding.bind(itemView)

        fun bind(loadState: LoadState) {
            // Every state other than Loading, including NotLoading and Error, sets GONE rather
            // than INVISIBLE, so the indicator takes up no space.
            binding.progressIndicator.visibility = when (loadState) {
                is LoadState.Loading -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    /**
     * The loadState argument is not used here, because bind sets the visibility after creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        return LoadStateViewHolder(parent)
    }
}
