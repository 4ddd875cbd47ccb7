/*
 * Lays out a table of per-period achievement and target figures inside the inflated layout.
 * bindData scans every item once to decide which value columns exist, turns the column count into
 * a weight, then adds a bold header row followed, for each item, by a 1dp divider row and a
 * content row. Text cells share the row width equally, with fixed 1dp column dividers between
 * them. Rows are only ever added, so each call appends to whatever the table already holds.
 */
package com.eldarel.wallet.ui.home.detail.targetAchievement

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.eldarel.common.model.network.response.MissionDetailResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import app.ui.binding2.TargetAchievementBinding
import app.ui2.NumberFormatter
import app.ui2.dpToPxInt

class TargetAchievementView @JvmOverloads constructor(
    context: Context,
) : LinearLayout(context) {

    /**
     * Inflating with attachToParent set to true makes the inflated layout a child of this
     * LinearLayout.
     */
    private val binding = TargetAchievementBinding.inflate(LayoutInflater.from(context), this, true)

    val tvTitle: TextView = binding.tvTitle

    private fun addColumnDivider(row: TableRow) {
        val divider = View(row.context).apply {
            // The divider is 1dp wide and spans the full row height; it has no weight, so it takes
            // no share of the width split between the text cells.
            val params = TableRow.LayoutParams(1.dpToPxInt, FrameLayout.LayoutParams.MATCH_PARENT)
            layoutParams = params
            setBackgroundColor(ContextCompat.getColor(context, R.color.app_color_border))
        }
        row.addView(divider)
    }

    private fun addDividerRow(table: TableLayout) {
        // The horizontal rule is an empty TableRow that is 1dp tall and filled with the border
        // colour.
        val divider = TableRow(table.context).apply {
            layoutParams = TableLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                1.dpToPxInt
            )
            setBackgroundColor(ContextCompat.getColor(context, R.color.app_color_border))
        }
        table.addView(divider)
    }

    /**
     * Creates the row and sets the table's weightSum, then runs body to add the cells, and only
     * then attaches the row to the table.
     */
    private fun addContentRow(
        table: TableLayout,
        weight: Float,
        shouldAddBackground: Boolean,
        body: TableRow.() -> Unit
    ) {
        val tableRow = TableRow(table.context).apply {
            layoutParams = TableLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            setBackgroundColor(
                if (shouldAddBackground) {
                    ContextCompat.getColor(table.context, R.color.app_color_background)
                } else {
                    Color.TRANSPARENT
                }
            )
        }

        // The table's weightSum is reset on every row, but within one bindData call it is always
        // the same value.
        table.weightSum = weight
        tableRow.body()
        table.addView(tableRow)
    }

    private fun addTextCell(row: TableRow, text: String, isBold: Boolean) {
        val tv = TextView(row.context).apply {
            // A width of 0 with weight 1 makes the text cells split the row's width equally.
            val param = TableRow.LayoutParams(0, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 16.dpToPxInt, 0, 16.dpToPxInt)
                weight = 1f
            }
            layoutParams = param
            textAlignment = TEXT_ALIGNMENT_CENTER
            gravity = Gravity.CENTER_HORIZONTAL
            if (isBold) setTypeface(null, Typeface.BOLD)
            textSize = 16f
            this.text = text
        }

        row.addView(tv)
    }

    fun bindData(
        data: List<MissionDetailResponse.AchievementDetail.Data>,
        cycle: Cycle
    ) {
        // A column is shown if even one item has the value; items without it show "-" in that
        // column.
        val hasAchievement = data.any { it.outletAchievement?.achievement != null }
        val hasTarget = data.any { it.target != null }

        // The weight equals the number of text columns, counting the period column. With both
        // values present it is 1 + 2 = 3; with only targets it is 2.
        val weight = if (hasAchievement && hasTarget) {
            3f
        } else if (hasAchievement || hasTarget) {
            2f
        } else {
            1f
        }

        addContentRow(binding.tableLayout, weight, true) {
            // Yearly, and any other cycle, falls to the else branch and shows the enum constant
            // name instead of a string resource.
            val title = when (cycle) {
                Cycle.Monthly -> context.getString(R.string.mission_cycle_monthly)
                Cycle.Quarterly -> context.getString(R.string.mission_cycle_quarterly)
                else -> cycle.name
            }
            addTextCell(this, title, true)

            if (hasAchievement) {
                addColumnDivider(this)
                addTextCell(this, context.getString(R.string.label_achievement), true)
            }

            if (hasTarget) {
                addColumnDivider(this)
                addTextCell(this, context.getString(R.string.label_target), true)
            }
        }

        // Every item row is preceded by a divider row, so there is also a divider between the
        // header and the first item.
        data.forEachIndexed { index, item ->
            addDividerRow(binding.tableLayout)

            // The header is always shaded. Items at index 1, 3, 5 and so on are shaded and index 0
            // is not, so the shading alternates down the table.
            addContentRow(binding.tableLayout, weight, index % 2 != 0) {
                val period = item.period ?: "-"
                addTextCell(this, period, false)

                if (hasAchievement) {
                    addColumnDivider(this)

                    // The value is converted to Double before formatting, and null becomes "-".
                    val achievement = item.outletAchievement?.achievement?.let {
                        NumberFormatter.formatDecimal(it.toDouble())
                    } ?: "-"
                    addTextCell(this, achievement, true)
                }

                if (hasTarget) {
                    addColumnDivider(this)

                    val target = item.target?.let {
                        NumberFormatter.formatDecimal(it.toDouble())
                    } ?: "-"
                    addTextCell(this, target, true)
                }
            }
        }
    }
}
