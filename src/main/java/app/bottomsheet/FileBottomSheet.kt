/*
 * Offers up to three pick actions (camera, gallery, file) in a sheet, and each is shown only when
 * its callback was passed to the constructor. The callbacks and the optional Options texts live in
 * constructor fields rather than in arguments, so a sheet restored with saved state and no
 * callbacks dismisses itself at once. Non-blank Options strings replace the layout's default
 * texts. Each visible action dismisses the sheet before running its callback.
 */
package app.bottomsheet

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.wallet.databinding.BottomSheetFileBinding
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

/**
 * Every parameter has a default, so the class can also be built with no arguments, as the system
 * does when it restores the fragment.
 */
class FileBottomSheet(
    private val onCameraClick: (() -> Unit)? = null,
    private val onGalleryClick: (() -> Unit)? = null,
    private val onFileClick: (() -> Unit)? = null,
    private val options: Options? = null,
): BottomSheetDialogFragment() {
    private val binding: BottomSheetFileBinding by viewBinding(BottomSheetFileBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates through a local binding only to return its root; the delegated binding field
        // binds to that same view later, in onViewCreated.
        val binding: BottomSheetFileBinding = BottomSheetFileBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A sheet recreated by the system has no callbacks, so it is closed instead of shown empty.
        if (savedInstanceState != null && onCameraClick == null && onFileClick == null && onGalleryClick == null) {
            dismiss()
            return
        }

        with(binding) {
            options?.let {
                // A null or blank string leaves the layout text unchanged.
                it.title?.takeIf { it.isNotBlank() }?.let { title.text = it }
                it.galleryText?.takeIf { it.isNotBlank() }?.let { tvGallery.text = it }
                it.fileText?.takeIf { it.isNotBlank() }?.let { tvFile.text = it }
                it.cameraText?.takeIf { it.isNotBlank() }?.let { tvCamera.text = it }
            }

            closeButton.setOnClickListener {
                dismiss()
            }

            onCameraClick?.let {
                tvCamera.show()
                tvCamera.setOnClickListener {
                    // The sheet is dismissed first, so the callback runs after the sheet has
                    // already been asked to close.
                    dismiss()
                    onCameraClick.invoke()
                }
            } ?: tvCamera.hide()

            onFileClick?.let {
                tvFile.show()
                tvFile.setOnClickListener {
                    dismiss()
                    onFileClick.invoke()
                }
            } ?: tvFile.hide()

            onGalleryClick?.let {
                tvGallery.show()
                tvGallery.setOnClickListener {
                    dismiss()
                    onGalleryClick.invoke()
                }
            } ?: tvGallery.hide()
        }
    }

    data class Options(
        val title: String? = null,
        val galleryText: String? = null,
        val fileText: String? = null,
        val cameraText: String? = null
    ) : Parcelable {
        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the four strings in a fixed order that createFromParcel reads back by position;
         * changing one order without the other swaps the fields.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(galleryText)
            dest.writeString(fileText)
            dest.writeString(cameraText)
        }


        companion object CREATOR : Parcelable.Creator<Options> {
            override fun createFromParcel(parcel: Parcel): Options {
                return Options(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Options?> {
                return arrayOfNulls(size)
            }
        }
    }
}
