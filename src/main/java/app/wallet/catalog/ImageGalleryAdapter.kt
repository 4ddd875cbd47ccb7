/*
 * Displays a list of image Uris as square image views in a RecyclerView. Assigning photos replaces
 * the list and redraws every row. Each bound row loads its Uri, uses the Uri's string as its
 * transition name, and reports clicks with the clicked view and its position.
 */
package app.wallet.catalog

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.common.widget.SquareImageView
import com.eldarel.wallet.utils.loadUri

class ImageGalleryAdapter(
    private val onItemClick: (View, Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var photos: List<Uri> = emptyList()
        set(value) {
            field = value
            @SuppressLint("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = photos.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = photos[position]
        // The listener keeps the position from bind time; because every change to photos redraws
        // all rows, each row is rebound and gets a fresh position.
        holder.itemView.setOnClickListener {
            onItemClick(it, position)
        }

        // This cast holds because onCreateViewHolder makes every item view a SquareImageView.
        val imageView = holder.itemView as SquareImageView
        // The name is the same for equal Uris and differs for different ones, which lets a
        // shared-element transition pick out this exact image.
        imageView.transitionName = item.toString()
        imageView.loadUri(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = SquareImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        return ImageViewHolder(view)
    }

    class ImageViewHolder(itemView: SquareImageView) : RecyclerView.ViewHolder(itemView)
}
