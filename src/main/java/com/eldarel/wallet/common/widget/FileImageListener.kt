/*
 * Reports the outcome of an image load to a FileInputView. On failure it passes the error to the
 * view's callback and, unless the callback handles it, switches the view to invalid mode. On
 * success it sets the status icon and passes null.
 */
package com.eldarel.wallet.common.widget

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.eldarel.wallet.R

class FileImageListener (private val view: FileInputView) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        val value = view.onLoadImageResult?.invoke(e)

        // If the callback is missing or returns anything other than true, the view is put in
        // invalid mode.
        if (value != true) {
            view.setInvalidImageMode(true)
        }

        view.imageUrl = model as? String

        // Returning false lets Glide carry on with its own failure handling for the target.
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        try {
            view.binding.ivStatus.setImageResource(R.drawable.ic_checklist)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        view.onLoadImageResult?.invoke(null)

        view.imageUrl = null

        return false
    }
}
