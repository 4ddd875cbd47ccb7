/*
 * Abstract RecyclerView view holder, generic over a non-null model type, with no members of its
 * own.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<Model: Any>(v: View) : RecyclerView.ViewHolder(v) {

}
