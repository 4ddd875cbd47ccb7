/*
 * Tab layout whose tabs use an inflated TextView as their custom view, styled through a selection
 * listener. Each selectTab call gives the tab a fresh custom view in the unselected look before
 * the base class selects it. The listener then recolours the selected tab with the primary colour
 * on a faintly tinted background. Tabs that lose selection get the unselected drawable and the
 * placeholder text colour.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.eldarel.wallet.R
import kotlin.math.roundToInt

class AppTabLayout(context: Context, attrs: AttributeSet) : TabLayout(context, attrs) {

    init {
        setupTabListener(context, attrs)
    }

    private fun setupTabListener(context: Context, attrs: AttributeSet) {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                val textView = tab?.customView as? TextView
                applySelectedState(this@AppTabLayout, textView)
            }

            override fun onTabUnselected(tab: Tab?) {
                val textView = tab?.customView as? TextView

                // Unlike setUnselected, this keeps the drawable's own colour instead of tinting
                // it.
                textView?.background = ResourcesCompat.getDrawable(context.resources, R.drawable.tab_item_ripple_unselected, null)
                textView?.setTextColor(ContextCompat.getColor(context, R.color.text_placeholder))
            }

            override fun onTabReselected(tab: Tab?) = Unit
        })
    }


    private fun setSelected(tv: TextView?) {
        if (tv == null) return

        val textColor = ContextCompat.getColor(context, R.color.primary)
        // Alpha 51 of 255, about 20% opacity of the primary colour.
        val backgroundColor = ColorUtils.setAlphaComponent(textColor, 51.0.roundToInt())

        (ResourcesCompat.getDrawable(tv.context.resources, R.drawable.tab_item_ripple_selected, null) as GradientDrawable)
            .apply { setColor(backgroundColor) }
            .also { tv.background = it }

        tv.setTextColor(textColor)
    }

    private fun setUnselected(tv: TextView?) {
        if (tv == null) return

        val textColor = ContextCompat.getColor(context, R.color.text_placeholder)
        // Alpha 1 of 255, so the background tint is almost transparent.
        val backgroundColor = ColorUtils.setAlphaComponent(textColor, 0x1)

        (ResourcesCompat.getDrawable(tv.context.resources, R.drawable.tab_item_ripple_unselected, null) as GradientDrawable)
            .apply { setColor(backgroundColor) }
            .also { tv.background = it }

        tv.setTextColor(textColor)
    }

    override fun selectTab(tab: Tab?, updateIndicator: Boolean) {
        // Replaces any earlier custom view on every call, so only the newest inflated TextView
        // gets styled from then on.
        tab?.customView = LayoutInflater.from(context).inflate(R.layout.tab_item_pager, null)
        // Runs before super so the selected listener, which super triggers for a newly selected
        // tab, overrides this look.
        setUnselected(tab?.customView as? TextView)
        super.selectTab(tab, updateIndicator)
    }

    companion object {
        fun applySelectedState(vw: AppTabLayout, tv: TextView?) {
            vw.setSelected(tv)
        }
    }
}
