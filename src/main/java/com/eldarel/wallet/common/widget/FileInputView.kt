/*
 * An image-file picker box: while it has no URL it shows an upload group, and setImage with a URL
 * loads the image through Glide, shows a file name and can show a remove icon. Taps are passed to
 * onActionListener: the upload area calls onPick and the back icon calls onRemove, and the host
 * then calls setImage with the result. Error text and labels are separate rows that hide when
 * blank. clChangeImage is shown only while the view is enabled and an image is displayed; setImage
 * and setEnabled both check this.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.setVisibilityIf
import com.eldarel.wallet.utils.show
import databinding.FileInputBinding

class FileInputView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * While null, taps on upload and remove do nothing.
     */
    var onActionListener: OnActionListener? = null
    /**
     * Initialised in declaration order before the init block, so initAttributes can use it.
     */
    internal val binding: FileInputBinding = FileInputBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Attached to every Glide request made in setImage.
     */
    private val imageLoadListener = FileImageListener(this)

    init {
        initAttributes(context, attrs)
    }

    internal var imageUrl: String? = null

    /**
     * Only index 0 of the styleable, the label, is read. The view is then reset to the empty,
     * error-free state whatever the layout XML says.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.FileInputView)
                .apply {
                    getString(0).run {
                        setLabel(this)
                    }

                    recycle()
                }
        }

        setImage(null, null)
        setError(null)

        binding.clUpload.setOnClickListener(this::onUploadClick)
    }

    private fun onUploadClick(view: View) {
        onActionListener?.onPick()
    }

    private fun onBackClick(view: View) {
        onActionListener?.onRemove()
    }

    /**
     * A blank URL restores the upload state: the image is cleared, and the back icon is hidden and
     * its click handler removed. Otherwise the shown name is fileName, or the last "/" segment of
     * the URL: "a/b/photo.jpg" gives "photo.jpg", and a URL ending in "/" gives an empty name.
     */
    fun setImage(url: String?, fileName: String?, showClose: Boolean = false) {
        if (url.isNullOrBlank()) {
            binding.gUpload.show()
            binding.clChangeImage.hide()
            binding.tvFileName.setText(2132019766)
            binding.clContainer.setBackgroundColor(ContextCompat.getColor(context, 2131099692))

            binding.ivImage.hide()
            binding.ivBack.setOnClickListener(null)
            binding.ivBack.hide()
            binding.ivImage.setImageResource(0)
        } else {
            binding.clContainer.setBackgroundColor(ContextCompat.getColor(context, 2131099697))
            val name = url.split("/")
            binding.tvFileName.text = fileName ?: name.last()
            if (isEnabled) binding.clChangeImage.show()
            binding.gUpload.hide()
            binding.ivImage.show()
            Glide.with(context)
                .load(url)
                .centerCrop()
                .listener(imageLoadListener)
                .into(binding.ivImage)

            // The remove icon shows only when showClose is passed as true, which is not the
            // default.
            binding.ivBack.setVisibilityIf { showClose }
            binding.ivBack.setOnClickListener(this::onBackClick)
        }
    }

    /**
     * The colour is applied only when a message is shown; blank text just hides the row.
     */
    fun setErrorMessage(info: String?, @ColorRes resTextColor: Int = 2131101047) {
        if (info.isNullOrBlank()) {
            binding.tvError.visibility = View.GONE
        } else {
            binding.tvError.setTextColor(
                ContextCompat.getColor(
                    binding.tvError.context,
                    resTextColor
                )
            )
            binding.tvError.visibility = View.VISIBLE
            binding.tvError.text = info
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding.clUpload.isEnabled = enabled
        binding.ivBack.isEnabled = enabled
        if (enabled) {
            // An upload group that is not visible means an image is displayed, so the change
            // control comes back only in that case.
            if (binding.gUpload.visibility != View.VISIBLE) binding.clChangeImage.show()
        } else {
            binding.clChangeImage.hide()
        }
    }

    /**
     * The background switches on isNullOrEmpty while setErrorMessage hides on blank, so a
     * whitespace-only error selects the error background with no message shown.
     */
    fun setError(error: String?) {
        binding.clUpload.setBackgroundResource(if (error.isNullOrEmpty()) 2131230929 else 2131231797)

        setErrorMessage(error, 2131099819)
    }

    /**
     * Both branches show the upload group and only swap the container colour and upload icon; the
     * image and the change control are not touched.
     */
    fun setInvalidImageMode(invalidImageMode: Boolean) {
        binding.gUpload.show()

        if (invalidImageMode) {
            binding.clContainer.setBackgroundColor(ContextCompat.getColor(context, 2131100031))
            binding.ivUploadIcon.setImageResource(2131231439)
        } else {
            binding.clContainer.setBackgroundColor(ContextCompat.getColor(context, 2131099692))
            binding.ivUploadIcon.setImageResource(2131231386)
        }
    }

    fun setLabel(label: String?) {
        if (label.isNullOrBlank()) {
            binding.lbImage.hide()
        } else {
            binding.lbImage.show()
            binding.lbImage.text = label
        }
    }

    fun setSubLabel(@StringRes id: Int) {
        // getString throws for an id that does not exist, including 0.
        setSubLabel(context.getString(id))
    }

    fun setSubLabel(label: String?) {
        if (label.isNullOrBlank()) {
            binding.lbInfo.hide()
        } else {
            binding.lbInfo.show()
            binding.lbInfo.text = label
        }
    }

    fun setLabel(label: SpannedString?) {
        if (label.isNullOrBlank()) {
            binding.lbImage.hide()
        } else {
            binding.lbImage.show()
            binding.lbImage.text = label
        }
    }

    var onLoadImageResult: ((Throwable?) -> Boolean)? = null

    /**
     * onPick is called from the upload area and onRemove from the back icon next to a loaded
     * image.
     */
    interface OnActionListener {
        fun onRemove()

        fun onPick()
    }
}
