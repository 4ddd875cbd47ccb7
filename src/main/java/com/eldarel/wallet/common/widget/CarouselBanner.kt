/*
 * Shows banner images in a horizontal pager with a tab indicator, timed auto-advance and tap
 * handling. setBanners sorts the banners by position, installs the adapter, re-attaches the
 * TabLayoutMediator and hooks a tap listener on the pager's first child. Auto-play is a message
 * loop: startAutoScroll posts one delayed message, and each handled message calls advance and
 * reposts after interval until stopAutoScroll removes it. Touches pause and resume auto-play
 * through the shared isTouchStart flag, and slideBorderMode decides whether a drag past the first
 * or last page goes to the parent or wraps around.
 */
package com.eldarel.wallet.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Scroller
import java.lang.ref.WeakReference

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.setGrayscale
import com.eldarel.wallet.utils.show

class CarouselBanner(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Delay in milliseconds between automatic advances, read by startAutoScroll and by every
     * repost in WeakHandler.
     */
    var interval: Long = 5000
    var direction = Direction.RIGHT
    var slideBorderMode = SlideBorderMode.NONE

    private val defaultInterval = 5000
    /**
     * Message code for the auto-scroll loop; postScrollDelayed removes any pending message with
     * this code before sending, so at most one advance is queued.
     */
    private var scrollMessageWhat = 0
    /**
     * Set only when auto-play starts with more than one item; ACTION_DOWN pauses auto-play only
     * while this is true.
     */
    private var isAutoPlay = false
    private var isCycle = true
    /**
     * Controls whether the wrap-around jumps in advance and the CYCLE border jump animate;
     * ordinary page steps always animate.
     */
    private var isBorderAnimation = true

    /**
     * 按下暂停自动翻页后为 true
     */
    private var isTouchStart = false
    var actionListener: ActionListener? = null
    private var viewPager: ViewPager2
    private var tabIndicator: TabLayout

    private val bannerAdapter = BannerAdapter()
    private val handler: Handler
    private var scroller: BannerScroller? = null
    private var tabMediator: TabLayoutMediator? = null

    /**
     * 暂停autoplay的用户动作标志，默认就是 true
     */
    private var stopScrollWhenTouch = true

    /**
     * Horizontal touch positions compared in onTouchEvent to tell which way a drag moved from its
     * down point.
     */
    private var lastTouchX = 0f
    private var touchDownX = 0f

    init {
        // The inflated layout must contain vpBanner and tabIndicator, which the next lines look
        // up.
        View.inflate(context, 2131558860, this)
        viewPager = findViewById(R.id.vpBanner)
        tabIndicator = findViewById(R.id.tabIndicator)
        // Holds this view only weakly, so a queued delayed message does not keep it strongly
        // reachable.
        handler = WeakHandler(this)

        setupScroller()
    }

    /**
     * Reads ViewPager2 fields by reflection; every exception is caught and printed, so if a lookup
     * fails scroller stays null and setScrollDurationFactor has no effect.
     */
    private fun setupScroller() {
        try {
            val mScroller = ViewPager2::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            val sInterpolator = ViewPager2::class.java.getDeclaredField("sInterpolator")
            sInterpolator.isAccessible = true
            scroller = BannerScroller(
                this.context,
                sInterpolator[null] as Interpolator
            )
            mScroller[this] = scroller
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the enabled state to the adapter's setAutoPlay before the normal View handling.
     */
    override fun setEnabled(enabled: Boolean) {
        bannerAdapter.setAutoPlay(enabled)
        super.setEnabled(enabled)
    }

    private fun postScrollDelayed(delayTimeInMills: Long) {
        handler.removeMessages(scrollMessageWhat)
        handler.sendEmptyMessageDelayed(scrollMessageWhat, delayTimeInMills)
    }

    /**
     * Steps one page in the current direction and does nothing with fewer than two items. With 3
     * items going RIGHT from page 2, nextItem is 3 == total, so it jumps to page 0 when isCycle is
     * set and stays put otherwise; going LEFT from page 0 gives -1 and jumps to page 2.
     */
    fun advance() {
        val adapter = viewPager.adapter ?: return
        val total = adapter.itemCount
        if (total > 1) {
            val currentItem = viewPager.currentItem
            val nextItem = if (direction == Direction.LEFT) currentItem - 1 else currentItem + 1
            if (nextItem < 0) {
                if (isCycle) {
                    viewPager.setCurrentItem(total - 1, isBorderAnimation)
                }
            } else if (nextItem == total) {
                if (isCycle) {
                    viewPager.setCurrentItem(0, isBorderAnimation)
                }
            } else {
                viewPager.setCurrentItem(nextItem, true)
            }
        }
    }

    /**
     * Starts only when the adapter has more than one item; otherwise isAutoPlay is left unchanged.
     */
    fun startAutoScroll() {
        val adapter = viewPager.adapter
        if ((adapter?.itemCount ?: 0) > 1) {
            isAutoPlay = true
            postScrollDelayed(interval)
        }
    }

    /**
     * Same as startAutoScroll but with a custom first delay; later reposts from the handler use
     * interval.
     */
    fun startAutoScrollDelayed(delayTimeInMills: Long) {
        val adapter = viewPager.adapter
        if ((adapter?.itemCount ?: 0) > 1) {
            isAutoPlay = true
            postScrollDelayed(delayTimeInMills)
        }
    }

    fun stopAutoScroll() {
        isAutoPlay = false
        handler.removeMessages(scrollMessageWhat)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // 用户手指动作暂停自动翻页
        if (stopScrollWhenTouch) {
            // isTouchStart records that this touch paused auto-play, so only that touch restarts
            // it on ACTION_UP.
            if (ev.action == MotionEvent.ACTION_DOWN && isAutoPlay) {
                isTouchStart = true
                stopAutoScroll()
            } else if (ev.action == MotionEvent.ACTION_UP && isTouchStart) {
                isTouchStart = false
                startAutoScroll()
            }
        }
        // The border check runs only in TO_PARENT and CYCLE modes; NONE falls through to keeping
        // the parent from intercepting.
        if (slideBorderMode == SlideBorderMode.TO_PARENT || slideBorderMode == SlideBorderMode.CYCLE) {
            lastTouchX = ev.x
            if (ev.action == MotionEvent.ACTION_DOWN) {
                touchDownX = lastTouchX
            }
            val currentItem = viewPager.currentItem
            val totalCount = viewPager.adapter?.itemCount ?: 0
            // The touch is at a border when it is on the first page and has moved right of the
            // down point, or on the last page and has moved left of it.
            if ((currentItem == 0 && touchDownX < lastTouchX) ||
                (currentItem == totalCount - 1 && touchDownX > lastTouchX)
            ) {
                if (slideBorderMode == SlideBorderMode.TO_PARENT) {
                    // Lets the parent intercept, so a drag past the edge page scrolls the parent
                    // instead.
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Jumps to the mirrored index totalCount - currentItem - 1: with 5 items, page
                    // 0 goes to 4 and page 4 goes to 0.
                    if (totalCount > 1) {
                        viewPager.setCurrentItem(
                            totalCount - currentItem - 1,
                            isBorderAnimation
                        )
                    }
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                return super.onTouchEvent(ev)
            }
        }
        // Outside the border case the parent is kept from intercepting, so horizontal drags stay
        // with the pager.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(ev)
    }

    /**
     * The listener below captures sortedData, so a tap looks up the banner in the same order the
     * adapter was given.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setBanners(data: List<CardDetail.Banner>) {
        // 按照 priority 从低到高排序
        val sortedData = data.sortedBy { it.position }
        bannerAdapter.setBanners(sortedData)

        // The indicator is hidden when there are zero or one banners.
        if (bannerAdapter.itemCount > 1) {
            tabIndicator.show()
        } else {
            tabIndicator.hide()
        }

        viewPager.adapter = bannerAdapter
        // Detaches the previous mediator first, so repeated calls leave only one mediator bound;
        // the tab configuration lambda is empty.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(tabIndicator, viewPager) { _, _ -> }.also { it.attach() }

        // Returning true from onSingleTapUp makes the detector report the up event of a tap as
        // handled.
        val tapGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent) = true

            override fun onSingleTapConfirmed(e: MotionEvent) = true
        })
        viewPager.getChildAt(0).setOnTouchListener { v, event ->
            if (tapGestureDetector.onTouchEvent(event)) {
                // getOrNull returns null for an out-of-range page, and the listener fires only
                // when isRedirect is true and bannerValue is non-blank.
                val banner = sortedData.getOrNull(viewPager.currentItem)
                if (banner?.isRedirect == true) {
                    banner.bannerValue?.let {
                        if (it.isNotBlank()) {
                            actionListener?.onBannerClick(banner)
                        }
                    }
                }
                // A tap is consumed here and never reaches onTouchEvent's ACTION_UP branch, so
                // auto-play paused by the down event is restarted here.
                if (stopScrollWhenTouch && isTouchStart) {
                    isTouchStart = false
                    startAutoScroll()
                }
                true
            } else {
                // All other events go through this view's onTouchEvent for the pause and border
                // logic.
                onTouchEvent(event)
            }
        }
    }

    // 各种set方法
    fun setBorderAnimation(isBorderAnimation: Boolean) {
        this.isBorderAnimation = isBorderAnimation
    }

    fun setCycle(isCycle: Boolean) {
        this.isCycle = isCycle
    }

    /**
     * Scales page-change durations; does nothing if setupScroller left scroller null.
     */
    fun setScrollDurationFactor(scrollFactor: Double) {
        scroller?.scrollFactor = scrollFactor
    }

    fun setStopScrollWhenTouch(stopScrollWhenTouch: Boolean) {
        this.stopScrollWhenTouch = stopScrollWhenTouch
    }

    /**
     * banner图片视图
     */
    class BannerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.FIT_XY
        }
    ) {

        // The image is drawn in grayscale when the banner is not enabled.
        fun bind(data: CardDetail.Banner, enabled: Boolean) {
            val imageView = itemView as ImageView
            imageView.loadUrl(data.imageUrl)
            imageView.setGrayscale(!enabled)
        }
    }

    companion object {
        /**
         * timer滚动处理
         */
        private class WeakHandler(carouselBanner: CarouselBanner) : Handler() {
            private val bannerRef = WeakReference(carouselBanner)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Returns quietly once the banner view has been collected.
                val carouselBanner = bannerRef.get() ?: return
                if (msg.what == carouselBanner.scrollMessageWhat) {
                    carouselBanner.advance()
                    // Reposting after each advance keeps the loop running until stopAutoScroll
                    // removes the message.
                    carouselBanner.postScrollDelayed(carouselBanner.interval)
                }
            }
        }
    }

    /**
     * 翻页时间处理
     */
    private class BannerScroller constructor(context: Context, interpolator: Interpolator?) : Scroller(context, interpolator) {
        // 用来控制viewPager滚动时间的因子
        var scrollFactor = 1.0

        /**
         * Scales every scroll duration: factor 2.0 turns 250 ms into 500, and the product is
         * truncated by toInt.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, (duration * scrollFactor).toInt())
        }
    }

    /**
     * Called from the tap listener in setBanners with the banner on the current page.
     */
    interface ActionListener {
        fun onBannerClick(banner: CardDetail.Banner)
    }

    enum class Direction {
        LEFT, RIGHT
    }

    /**
     * 各种模式处理
     * <ul>
     * <li>{@link #NONE}: 默认，父类处理滑动事件
     * <li>{@link #CYCLE}: 在至最后一个page时，不再向父类分发事件(将page切换到第一页)
     * <li>{@link #TO_PARENT}: 在至最后一个page时，不再拦截parent的滑动事件，使parent接收滑动事件
     * </ul>
     */
    enum class SlideBorderMode {
        NONE, CYCLE, TO_PARENT
    }
}
