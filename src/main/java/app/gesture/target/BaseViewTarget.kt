/*
 * Adapts an Android View into a GestureTarget for hit-testing and gesture logging. The view is
 * held only weakly, so each query first reads it back and throws IllegalArgumentException once it
 * has been collected. The queries answer type, visibility, geometry and elevation questions, and
 * createGestureInfo builds a record from the view's class, resource name, shortened text and the
 * holder's class. hitTest adds a check to the interface default that also rejects inert
 * containers. Subclasses get the reference and the transformer they use to wrap child views.
 */
package app.gesture.target

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsSeekBar
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.GridView
import android.widget.HorizontalScrollView
import android.widget.ListView
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import app.consolelog.GestureInfo
import app.repro.PrefetchHub
import app.repro.PrefetchResult
import java.lang.ref.WeakReference
import java.util.concurrent.Future
import ui2.SdkInfo
import ui2.StringUtils
import formatter.GestureFormatter

internal abstract class BaseViewTarget<CT>(
    originView: View,
    nextGenTransformer: TargetTransformer<CT>
) : GestureTarget {

    /**
     * Weak, so a target kept after the screen goes away does not keep the view alive; every
     * accessor below must handle the cleared case.
     */
    protected val originRef = WeakReference(originView)

    override fun createGestureInfo(
        gesture: String,
        holder: Context
    ): GestureInfo {
        val view = originRef.get()
            ?: throw IllegalArgumentException("Origin View is null")

        val gestureInfo = GestureInfo()
        // Computed once so the target string and the details carry the same text.
        val viewText = view.truncate()

        // Must be set before Details is built below, because Details reads gestureInfo.timestamp
        // back.
        gestureInfo.timestamp = SdkInfo.getCurrentTime()
        gestureInfo.setType(gesture)
        // The resource name and text may both be null, for example for a view with no id, or for a
        // non-TextView.
        gestureInfo.setTarget(
            GestureFormatter.formatTarget(
                gesture,
                getClassName(),
                view.getResourceName(holder),
                viewText,
                holder.javaClass.name
            )
        )
        gestureInfo.setInfo(
            GestureInfo.Details(
                gestureInfo.timestamp,
                viewText,
                getClassName(),
                holder.javaClass.name
            )
        )

        return gestureInfo
    }

    override fun isEditText(): Boolean {
        val view = originRef.get()
            ?: throw IllegalArgumentException("Origin View is null")

        return view is EditText
    }

    override fun isCheckable(): Boolean {
        val view = originRef.get()
            ?: throw IllegalArgumentException("Origin View is null")

        return view is CompoundButton
    }

    override fun isChecked(): Boolean {
        val view = originRef.get()
            ?: throw IllegalArgumentException("Origin View is null")

        // A view that is not a CompoundButton reports false instead of throwing.
        return (view as? CompoundButton)?.isChecked ?: false
    }

    override fun isSdkView(): Boolean {
        val className = originRef.get()
            ?.javaClass?.name
            ?: throw IllegalArgumentException("Origin View is null")

        // Compares the runtime class's fully qualified name to a fixed package prefix, so a
        // subclass declared in another package does not match.
        return className.startsWith("com.instabug")
    }

    override fun isFocusable2(): Boolean {
        val view = originRef.get()
            ?: throw IllegalArgumentException("Origin View is null")

        return view.isFocusable
    }

    override fun isVisible(): Boolean {
        val view = originRef.get()
            ?: throw IllegalArgumentException("Origin View is null")

        // INVISIBLE and GONE both count as hidden; the visibility of ancestors is not checked
        // here.
        return view.visibility == View.VISIBLE
    }

    override fun containsPoint(x: Float, y: Float): Boolean {
        val view = originRef.get()
            ?: throw IllegalArgumentException("Origin View is null")

        val loc = IntArray(2)
        // Fills loc with the top-left corner in screen coordinates, the same space as raw touch
        // coordinates.
        view.getLocationOnScreen(loc)

        val left = loc[0]
        val top = loc[1]
        val right = left + view.width
        val bottom = top + view.height

        // Edges are inclusive: with left 100 and width 50, x = 100 and x = 150 are inside, while x
        // = 150.5 is outside.
        return !(x < left.toFloat()) && !(x > right.toFloat()) &&
                !(y < top.toFloat()) && !(y > bottom.toFloat())
    }

    fun getClassName(): String {
        val view = originRef.get()
            ?: throw IllegalArgumentException("Origin View is null")
         return view.javaClass.name
    }

    /**
     * Text of a TextView cut to [limit] characters, with "..." when it was cut;
     * null for other views or non-plain text.
     */
    private fun View.truncate(limit: Int = 15): String? {
        // Only text held as a String is used; styled text such as a Spanned gives null.
        val fullText = (this as? TextView)?.text as? String ?: return null
        val trimmed = StringUtils.truncate(fullText, limit)
        // The ellipsis is added only when truncate returned something shorter than the input.
        return trimmed + if (trimmed.length < fullText.length) "..." else ""
    }

    /**
     * Gets the view's resource entry name, or null if it has none.
     */
    private fun View.getResourceName(
        context: Context
    ): String? {
        // NO_ID skips the lookup; an id with no resource entry makes getResourceEntryName throw,
        // which becomes null.
        return runCatching {
            id.takeIf { it != View.NO_ID }
                ?.let { requireNotNull(context.resources).getResourceEntryName(it) }
        }.getOrNull()
    }

    /**
     * RecyclerView and TabLayout are matched by exact class name, so their subclasses do not
     * count; the other types match subclasses as well.
     */
    private fun isScrollView(view: View): Boolean =
        view is ScrollView ||
                view is HorizontalScrollView ||
                view is GridView ||
                view is ListView ||
                view is WebView ||
                view is NestedScrollView ||
                view.javaClass.name == "androidx.recyclerview.widget.RecyclerView" ||
                view.javaClass.name == "com.google.android.material.tabs.TabLayout"

    private fun isSwipeView(view: View): Boolean =
        view is SwitchCompat ||
                view is AbsSeekBar ||
                view is ViewPager

    override fun getElevation(): Float {
        val view = originRef.get()
            ?: throw IllegalArgumentException("Origin View is null")
        // z is elevation plus translationZ, so a view raised by animation ranks higher.
        return view.z
    }

    /**
     * A non-clickable group with no nested groups and at most one
     * non-clickable child; such containers are skipped on hit-testing.
     */
    private fun isInertContainer(): Boolean {
        // Any exception, including the one thrown for a missing view, gives false; the early
        // returns leave the method directly.
        return runCatching {
            val view = originRef.get()
                ?: throw IllegalArgumentException("Origin View is null")

            if (view !is ViewGroup)
                return false

            if (view.isClickable || view.isLongClickable)
                return false

            var visibleChildCount = 0
            var lastVisibleChildIndex = -1

            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)

                // Checked before visibility, so even a GONE nested group disqualifies the
                // container.
                if (child is ViewGroup)
                    return false

                if (child.visibility != View.VISIBLE)
                    continue

                visibleChildCount++
                lastVisibleChildIndex = i
            }

            if (visibleChildCount > 1)
                return false

            // A group that is empty or has only hidden children is inert.
            if (visibleChildCount == 0)
                return true

            // exactly one child
            val child = view.getChildAt(lastVisibleChildIndex)
            // For example, a non-clickable FrameLayout around one non-clickable ImageView is
            // inert, but it is not inert if the ImageView is clickable.
            !(child.isClickable || child.isLongClickable)
        }.getOrDefault(false)
    }

    /**
     * Used by subclasses to wrap child views as targets.
     */
    protected val transformer: TargetTransformer<CT> = nextGenTransformer

    override fun isGroup(): Boolean =
        originRef.get()
            ?.let { it is ViewGroup }
            ?: throw IllegalArgumentException("Origin View is null")

    override fun isScrollable(): Boolean =
        (originRef.get() ?: throw IllegalArgumentException("Origin View is null")).let { isScrollView(it) }
    override fun isSwipeable(): Boolean =
        (originRef.get() ?: throw IllegalArgumentException("Origin View is null")).let { isSwipeView(it) }
    /**
     * Inert containers fail the hit test, so a search does not stop at them or attribute gestures
     * to them.
     */
    override fun hitTest(x: Float, y: Float): Boolean =
        super.hitTest(x, y) && !isInertContainer()

    override fun isSeekBar(): Boolean {
        val view = originRef.get()
            ?: throw IllegalArgumentException("Origin View is null")
        return view is SeekBar
    }

    override fun prefetch(): Future<PrefetchResult> {
        val view = originRef.get()
            ?: throw IllegalArgumentException("Origin View is null")
        // Passes the live view to the shared PrefetchHub instance.
        return PrefetchHub.getInstance().prefetch(view)
    }

}
