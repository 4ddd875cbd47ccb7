/*
 * Builds and styles Material chips and offers small view and color helpers. createVariantChip
 * calls inflateChip, which inflates the chip layout and swaps its background for a three-state
 * list built from the layout's own checked color. The variant is stored as the chip's tag and also
 * decides whether the chip is enabled. createColorStateList builds a similar ordered state list
 * from plain colors, findParentOfType walks up the view tree, and parseColorOrNull turns a color
 * string into an int or null. The object holds no state.
 */
package app.ui2

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.core.graphics.ColorUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.wallet.R
import kotlin.math.roundToInt

object ChipHelper {

    /**
     * Builds a ColorStateList with an optional selected color, a disabled color and a fallback
     * default. Android picks the first state set that matches, so order matters: selected comes
     * first when given, then disabled, then default. For example, with no selected color, a
     * disabled view gets the disabled color and every other view gets the default.
     */
    fun createColorStateList(
        defaultColor: Int,
        disabled: Int,
        selected: Int? = null
    ): ColorStateList {
        val colorList = listOfNotNull(
            selected?.let { it to intArrayOf(android.R.attr.state_selected) },
            disabled to intArrayOf(-android.R.attr.state_enabled),
            defaultColor to intArrayOf()
        )

        // Copies the colors into an IntArray in the same order as the states, so each index pairs
        // a state set with its color.
        val colors = IntArray(colorList.size) { idx ->
            (colorList[idx].first).toInt()
        }

        val states = colorList.map { it.second }.toTypedArray()

        return ColorStateList(states, colors)
    }

    fun inflateChip(parent: ViewGroup): Chip {
        val inflater = LayoutInflater.from(parent.context)
        inflater.inflate(R.layout.chip_input, parent, false).run {
            return (this as Chip).apply {
                // If the inflated layout has no background list, the chip keeps whatever it has.
                // Otherwise the checked and enabled color is read from that list, with colorAccent
                // as the fallback, and then replaced.
                chipBackgroundColor?.let { colorStateLists ->
                    val selectedEnableColor = colorStateLists.getColorForState(
                        intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled),
                        getColorValue(context, R.color.colorAccent)
                    )

                    val colors = intArrayOf(
                        ColorUtils.setAlphaComponent(selectedEnableColor, 15.299999999999999.roundToInt()),
                        getColorValue(context, R.color.grayBackgroundColor),
                        getColorValue(context, R.color.white)
                    )

                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf()
                    )

                    chipBackgroundColor = ColorStateList(
                        states,
                        colors
                    )
                }
            }
        }
    }

    fun createVariantChip(parent: ChipGroup, variant: ItemDetail.Variant, id: Int): Chip {
        return inflateChip(parent).apply {
            textSize = 14f
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1

            this.id = id
            text = variant.name
            tag = variant
            // A variant stays selectable unless stock is tracked, the count is zero or below, and
            // backorder is off. For example, trackStock true, stockCount 0 and allowBackorder
            // false gives a disabled chip.
            isEnabled = !variant.trackStock || variant.stockCount > 0 || variant.allowBackorder
        }
    }

    /**
     * Matches the exact runtime class only, so subclasses of type are skipped. The search recurses
     * upward and returns null once a parent is not a View or there is no parent.
     */
    fun findParentOfType(view: View, type: Class<out View>): ViewParent? {
        return if (view.parent == null) {
            null
        } else if (view.parent.javaClass == type) {
            view.parent
        } else if (view.parent is View) {
            findParentOfType(view.parent as View, type)
        } else {
            null
        }
    }

    /**
     * Color.parseColor throws on unknown or malformed strings. That error is printed and turned
     * into null here.
     */
    fun parseColorOrNull(color: String): Int? {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


}
