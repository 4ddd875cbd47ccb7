/*
 * Shows a list of image URIs full-screen in a ViewPager2, one zoomable PhotoView per page, and is
 * opened through the nested Contract, which packs the URIs and start page into the intent.
 * onCreate postpones the shared-element enter transition until a page's image load succeeds or
 * fails, then maps the incoming shared element onto the page at the start position. The strip
 * holding the tabs is shown only when there is more than one image. It is hidden whenever a page
 * is zoomed above scale 1.
 */
package com.eldarel.wallet.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ViewPagerBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadImage
import com.eldarel.wallet.utils.show
import app.ui2.toArrayList

class ImageZoomActivity : AppCompatActivity() {

    /**
     * NONE skips locking, so the binding must only be touched from the main thread, as every use
     * here is.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ViewPagerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val binding = this.binding
        super.onCreate(savedInstanceState)
        // The window waits until a load listener below calls startPostponedEnterTransition;
        // without those calls the enter transition would not run.
        postponeEnterTransition()
        val transition = TransitionInflater.from(this).inflateTransition(R.transition.shared_element_transition)
        window.sharedElementEnterTransition = transition
        setContentView(binding.root)
        // Only the top padding changes, set to the status bar height, so the close icon stays
        // below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, ::applyWindowInsets)
        binding.iconImage.setOnClickListener(::onCloseClicked)

        // A missing extra gives an empty list and a pager with no pages.
        val itemUrls = intent.getParcelableArrayListExtra<Uri>(ARG_IMAGE_URLS) ?: arrayListOf()
        // Not clamped to the list size; the value is passed to setCurrentItem and the
        // shared-element lookup as is.
        val defaultPosition = intent.getIntExtra(ARG_DEFAULT_POSITION, 0)

        class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        val adapter = object : RecyclerView.Adapter<PageViewHolder>() {
            override fun getItemCount() = itemUrls.size

            @SuppressLint("ClickableViewAccessibility")
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int,
            ): PageViewHolder {
                // Each page is a PhotoView that fills the pager, so holder.itemView can be cast to
                // ImageView in onBindViewHolder.
                val view = PhotoView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    scaleType = ImageView.ScaleType.FIT_CENTER

                    val photoView = this
                    setMediumScale(2f)
                    setMaximumScale(4f)
                    setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
                        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = false

                        // Toggles zoom around the tap point: at scale 1 (below medium 2) it zooms
                        // to 2, and at 2 or a pinched 3 it returns to the minimum. Returning true
                        // consumes the double tap.
                        override fun onDoubleTap(ev: MotionEvent): Boolean {
                            try {
                                val scale = photoView.scale
                                val x = ev.x
                                val y = ev.y
                                if (scale < photoView.mediumScale) {
                                    photoView.setScale(photoView.mediumScale, x, y, true)
                                } else {
                                    photoView.setScale(photoView.minimumScale, x, y, true)
                                }
                            } catch (e: ArrayIndexOutOfBoundsException) {
                            }
                            return true
                        }

                        override fun onDoubleTapEvent(e: MotionEvent): Boolean = false
                    })

                    // Each zoom or pan updates the strip and edge handling through
                    // onMatrixChanged.
                    setOnMatrixChangeListener {
                        onMatrixChanged(photoView, binding, it)
                    }
                }
                return PageViewHolder(view)
            }

            override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
                val itemUrl = itemUrls[position]
                val itemView = holder.itemView as ImageView
                // The URI string becomes the transition name, so the caller's shared element can
                // be matched to this page.
                itemView.transitionName = itemUrl.toString()

                itemView.loadImage(itemUrl) {
                    listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Returning false lets Glide handle the failure normally, and the
                            // transition is released even when the image fails.
                            startPostponedEnterTransition()
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Returning false lets Glide put the drawable into the view as usual.
                            startPostponedEnterTransition()
                            return false
                        }
                    })
                }
            }
        }

        val tabLayout = binding.includedLayout.tabLayout
        binding.viewPager.adapter = adapter
        // configureTab leaves every tab blank, so the strip only marks how many pages there are
        // and which one is current.
        TabLayoutMediator(tabLayout, binding.viewPager, ::configureTab).attach()
        if (itemUrls.size > 1) {
            binding.includedLayout.root.show()
        } else {
            binding.includedLayout.root.hide()
        }
        // Jumps without animation, so the start page is the first one bound.
        binding.viewPager.setCurrentItem(defaultPosition, false)

        setEnterSharedElementCallback(object : SharedElementCallback() {
            @SuppressLint("VisibleForTests")
            override fun onMapSharedElements(
                names: MutableList<String>?,
                sharedElements: MutableMap<String, View>?,
            ) {
                super.onMapSharedElements(names, sharedElements)
                // A ViewPager2's first child is its internal RecyclerView. The holder is null if
                // the start page is not laid out yet, and then the default mapping is kept.
                val child = binding.viewPager.getChildAt(0)
                val targetView =
                    (child as? RecyclerView)?.findViewHolderForAdapterPosition(defaultPosition)?.itemView
                // Only the first shared-element name is remapped, onto the start page's view.
                if (targetView != null && !names.isNullOrEmpty() && sharedElements != null) {
                    sharedElements[names[0]] = targetView
                }
            }
        })
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {}

    /**
     * Above scale 1 the strip is hidden and the parent may not intercept at the image edges, so
     * panning a zoomed image does not flip pages. At scale 1 or below, paging is restored and the
     * strip returns only if there are at least two pages.
     */
    private fun onMatrixChanged(photoView: PhotoView, binding: ViewPagerBinding, rect: RectF?) {
        if (photoView.scale > 1f) {
            binding.includedLayout.root.hide()
            photoView.setAllowParentInterceptOnEdge(false)
        } else {
            if ((binding.viewPager.adapter?.itemCount ?: 0) > 1) {
                binding.includedLayout.root.show()
            }
            photoView.setAllowParentInterceptOnEdge(true)
        }
    }

    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        v.setPadding(v.paddingStart, top, v.paddingEnd, v.paddingBottom)
        // Insets are returned unconsumed, so other listeners still receive them.
        return insets
    }

    private fun onCloseClicked(v: View) {
        // The close icon behaves exactly like the back button.
        onBackPressed()
    }

    /**
     * The result is always null, so callers only launch the viewer and get nothing back.
     */
    class Contract : ActivityResultContract<Contract.Argument, Nothing?>() {
        data class Argument(
            val images: List<Uri>,
            val defaultPosition: Int = 0,
        )

        override fun createIntent(context: Context, input: Argument): Intent {
            return Intent(context, ImageZoomActivity::class.java)
                .putParcelableArrayListExtra(ARG_IMAGE_URLS, input.images.toArrayList())
                .putExtra(ARG_DEFAULT_POSITION, input.defaultPosition)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Nothing? {
            return null
        }
    }

    companion object {
        /**
         * These keys must match between createIntent and onCreate.
         */
        private const val ARG_IMAGE_URLS = "arg-imageUrls"
        private const val ARG_DEFAULT_POSITION = "arg-default_position"
    }
}
