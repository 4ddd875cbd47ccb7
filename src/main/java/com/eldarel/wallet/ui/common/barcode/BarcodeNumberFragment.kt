/*
 * Shows a loyalty number full-screen as a QR code, a CODE_128 barcode and grouped text, with the
 * screen at full brightness while the fragment lives. onCreateView reads the number, brand and
 * title from the arguments that newArgs builds. It raises brightness there, and onDestroy restores
 * a value captured lazily on the first call. A bus subscription made at construction pops back to
 * the program detail when a notification's deeplink ends in this number, and onDestroy disposes
 * it.
 */
package com.eldarel.wallet.ui.common.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import com.google.zxing.BarcodeFormat
import io.reactivex.rxjava3.disposables.Disposable
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import app.ui.binding2.ScrollViewBinding
import com.eldarel.wallet.utils.onBackPressed
import com.eldarel.wallet.utils.showToast
import app.deeplink.DeeplinkFormatter
import app.push.NotificationBroadcast
import app.ui2.RxBus
import app.ui2.copyToClipboard
import app.ui2.encodeBarcode

class BarcodeNumberFragment : BaseFragment(R.layout.scroll_view) {

    // Return to the program detail when a notification for this number arrives
    private val disposable: Disposable = RxBus
        .listen(NotificationBroadcast::class.java).subscribe {
            // Only the last path segment is compared, so a deeplink like a/b/1234 matches number
            // 1234; passing false to popBackStack keeps the detail fragment itself on the stack.
            it.deeplink
                ?.substringAfterLast("/")
                ?.let { deeplink ->
                    if (number == deeplink) {
                        findNavController().popBackStack(R.id.loyaltyProgramDetailFragment, false)
                    }
                }
        }

    /**
     * Read lazily from the arguments, so the bus callback and onCreateView share one value; the
     * key must match newArgs.
     */
    private val number: String by lazy {
        requireArguments().getString("number")!!
    }

    /**
     * Captured once, on first access; later reads return that same value even after the window's
     * brightness changes.
     */
    private val originalBrightness by lazy {
        activity?.window?.attributes?.screenBrightness
    }

    companion object {

        fun newArgs(brand: String?, number: String, title: String? = null) = bundleOf(
            "brand" to brand, "number" to number, "title" to title
        )
    }


    private fun applyBrightness(isFull: Boolean) {
        if (isFull) {
            // Resolve the original brightness before it is overridden
            originalBrightness
        }

        val layoutParams = activity?.window?.attributes
        layoutParams?.screenBrightness = if (isFull) 1f else originalBrightness!!
        // Reassigning the attributes is what makes the window apply the changed brightness.
        activity?.window?.attributes = layoutParams
    }

    private fun generateBarcode(view: ImageView, number: String) {
        // Posting defers rendering until after layout, so the view's width and height are measured
        // rather than zero.
        view.post {
            renderBarcode(number, view)
        }
    }

    private fun renderBarcode(number: String, view: ImageView) {
        val barcode = encodeBarcode(
            number, BarcodeFormat.CODE_128, view.width, view.height, 0
        )
        view.setImageBitmap(barcode)
    }

    private fun generateQRCode(view: ImageView, number: String) {
        view.post {
            renderQrCode(number, view)
        }
    }

    private fun renderQrCode(number: String, view: ImageView) {
        // Width is passed for both dimensions, so the QR bitmap is square and as wide as the view.
        val barcode = encodeBarcode(
            number, BarcodeFormat.QR_CODE, view.width, view.width, 0
        )
        view.setImageBitmap(barcode)
    }

    private fun applyInsetMargins(v: View, gestureInsets: WindowInsetsCompat): WindowInsetsCompat {
        val newLayoutParams = (v.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Assign the top inset to the top margin, keeping the other margins
            setMargins(
                (v.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                gestureInsets.systemWindowInsetTop,
                (v.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                (v.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
            )
        }
        v.layoutParams = newLayoutParams
        // Consuming the insets stops them being dispatched further, so the top inset is applied
        // once, here.
        return gestureInsets.consumeSystemWindowInsets()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = ScrollViewBinding.inflate(inflater, container, false)

        // Apply the window insets as margins
        ViewCompat.setOnApplyWindowInsetsListener(binding.closeButton) { v, gestureInsets -> applyInsetMargins(v, gestureInsets) }

        // Runs before any restore, so the lazy original is captured while the window still has its
        // prior value.
        applyBrightness(true)

        val brand = requireArguments().getString("brand")
        val title = requireArguments().getString("title")
        // A null or blank title leaves the layout's own body text in place.
        if (title.isNullOrBlank().not()) {
            binding.bodyText.text = title
        }

        binding.subtitleText.text =
            if (brand.isNullOrBlank()) binding.root.context.resources.getString(R.string.action_scan_barcode)
            else brand

        // Groups the number by 4 characters for display; the click listener below copies the
        // ungrouped number.
        binding.titleText.text = DeeplinkFormatter.run { number.groupCharacters(4) }
        binding.titleText.setOnClickListener { view ->
            copyToClipboard(number, view.context)
            showToast(getString(R.string.message_copy_success))
        }
        generateQRCode(binding.ivQRCode, number)
        generateBarcode(binding.ivBarcode, number)

        binding.closeButton.setOnClickListener { view -> onBackPressed() }

        return binding.root
    }

    override fun onDestroy() {
        // The subscription is disposed here rather than with the view because it was created with
        // the fragment itself.
        applyBrightness(false)
        if (disposable.isDisposed.not()) {
            disposable.dispose()
        }
        super.onDestroy()
    }
}
