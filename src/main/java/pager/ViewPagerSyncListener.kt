package pager

import androidx.viewpager.widget.ViewPager

/**
 * Makes [target] follow [source]: it scrolls by the same share of a page while [source] is
 * dragged, and settles on the same page once [source] comes to rest.
 */
class ViewPagerSyncListener(
    private val source: ViewPager,
    private val target: ViewPager,
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        target.scrollTo(((position + positionOffset) * (target.width + target.pageMargin)).toInt(), 0)
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            target.setCurrentItem(source.currentItem, false)
        }
    }
}
