/*
 * Builds a short text label for a view hierarchy from the text views it contains. The constructor
 * does all the gathering. It walks a few levels breadth first, keeps weak references to the views
 * it finds, and turns visible text views with text into labels carrying their screen position. It
 * then sorts those labels. buildLabelText joins the sorted labels with separators up to a length
 * cap and fills them into the template.
 */
package app.repro

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.lang.ref.WeakReference
import ui2.StringUtils

class ViewLabelBuilder(
    baseView: ViewGroup,
    private val labelTemplate: String = "UI that contains \"%s\""
) {
    /**
     * These caps bound the work. No more than 60 views are visited, no more than 20 labels are
     * kept, and the joined text stays within 500 characters, separators included.
     */
    private val MAX_VIEWS_TO_CHECK = 60
    private val MAX_LABELS_TO_COLLECT = 20
    private val MAX_LABEL_LENGTH = 500

    private val labels = ArrayList<ViewLabel>()
    private val viewRefs = ArrayList<WeakReference<View?>>()
    /**
     * Each list holds the groups found at one depth. The walk reads it to visit the next depth.
     */
    private val level0Groups = ArrayList<WeakReference<ViewGroup?>>()
    private val level1Groups = ArrayList<WeakReference<ViewGroup?>>()
    private val level2Groups = ArrayList<WeakReference<ViewGroup?>>()

    private val labelBuilder: StringBuilder? = StringBuilder()

    init {
        collectViews(baseView)
        buildLabels()
        sortLabels()
    }

    private fun compareLabels(a: ViewLabel, b: ViewLabel): Int {
        return a.compareTo(b)
    }

    private fun readText(textView: TextView?): String? {
        // A view yields text only if it is visible, non-null and not excluded. Otherwise it gives
        // null, and buildLabels skips it.
        return if (textView.isVisible() && textView != null && !textView.isExcludedView()) textView.getText()
            .toString() else null
    }

    // Collects views level by level, at most four levels below the parent
    private fun collectViews(parent: ViewGroup) {
        this.collectChildren(parent, level0Groups)
        this.collectFromGroups(level0Groups, level1Groups)
        this.collectFromGroups(level1Groups, level2Groups)
        this.collectFromGroups(level2Groups, null)
    }

    /**
     * Records each child and queues the child groups for the next depth. With a null list, no
     * deeper groups are queued. It stops once 60 views are held, even partway through a group.
     */
    private fun collectChildren(group: ViewGroup, nextLevelGroups: MutableList<WeakReference<ViewGroup?>>?) {
        for (i in 0 until group.getChildCount()) {
            if (viewRefs.size >= MAX_VIEWS_TO_CHECK) {
                break
            }

            viewRefs.add(WeakReference<View?>(group.getChildAt(i)))

            if (group.getChildAt(i) is ViewGroup && nextLevelGroups != null) {
                nextLevelGroups.add(WeakReference<ViewGroup?>(group.getChildAt(i) as ViewGroup))
            }
        }
    }

    /**
     * Skips groups whose weak reference has already been cleared.
     */
    private fun collectFromGroups(groups: MutableList<WeakReference<ViewGroup?>>, nextLevelGroups: MutableList<WeakReference<ViewGroup?>>?) {
        for (i in 0..<groups.size) {
            if (viewRefs.size >= MAX_VIEWS_TO_CHECK) {
                break
            }

            val group = groups.get(i).get()

            if (group != null) {
                collectChildren(group, nextLevelGroups)
            }
        }
    }

    private fun sortLabels() {
        labels.sortWith(Comparator { a: ViewLabel, b: ViewLabel -> compareLabels(a, b) })
    }

    /**
     * Views that were collected earlier may since have been cleared. get() then returns null,
     * which is not a TextView, so those views are skipped.
     */
    private fun buildLabels() {
        for (viewRef in viewRefs) {
            val view = viewRef.get()

            if (view is TextView) {
                val text = readText(view)

                if (text == null || text.isEmpty()) {
                    continue
                }

                // The label stores y before x. location[1] is the y coordinate.
                val location = IntArray(2)
                view.getLocationOnScreen(location)

                labels.add(ViewLabel(text, location[1], location[0]))
            }

            // The cap check comes after each view. With exactly 20 labels, the loop stops. A
            // skipped view leaves the count unchanged.
            if (labels.size == MAX_LABELS_TO_COLLECT) {
                break
            }
        }
    }

    fun buildLabelText(): String? {
        if (labelBuilder == null) {
            return null
        }

        for (label in labels) {
            val labelText = label.text()
            val addSeparator = labelBuilder.length > 0
            // Works out the room left, minus 3 for the separator when text is already there. For
            // example, with 490 characters already written, only 7 remain for the next label. At
            // 497 characters nothing remains and the loop ends.
            var charsToTake: Int = MAX_LABEL_LENGTH - labelBuilder.length

            if (addSeparator) {
                charsToTake -= REPLACEMENT.length
            }

            if (charsToTake <= 0) {
                break
            }

            val truncatedLabel: String = StringUtils.truncate(labelText, charsToTake)

            if (addSeparator) {
                labelBuilder.append(REPLACEMENT)
            }

            labelBuilder.append(truncatedLabel)
        }

        // Blank text gives null. Otherwise the joined text fills the %s in the template. The
        // builder is a field that is never cleared, so a second call appends onto the first call's
        // text.
        return if (labelBuilder.isBlank()) null else String.format(this.labelTemplate, labelBuilder)
    }

    companion object {
        private const val REPLACEMENT = " - "
    }
}
