/*
 * A ListView that takes every touch in its subtree for itself. While it is scrolled away from its
 * top, it asks its ancestors not to intercept the gesture, so it can scroll inside a parent that
 * would otherwise claim the drag.
 */
package com.eldarel.wallet.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class BottomSheetListView extends ListView {
    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns false for null or a list with no children. Otherwise it returns true unless the
     * first item is showing with its top flush at 0; for example, a first visible position of 2
     * gives true.
     */
    public boolean isScrolledToEdge(AbsListView listView) {
        boolean result = false;
        if (listView != null && listView.getChildCount() > 0) {
            boolean canScrollUp = !(listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() == 0);
            boolean canScrollDown = canScrollUp && (listView.getLastVisiblePosition() == listView.getChildCount());
            result = canScrollUp || canScrollDown;
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true for every event routes all touches to this view's onTouchEvent instead of
        // its rows.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isScrolledToEdge(this)) {
            // This happens only while the list is away from its top; at the top, the parent may
            // still take the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
