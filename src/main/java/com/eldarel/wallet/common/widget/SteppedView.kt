/*
 * Draws a vertical step tracker whose labels, colors and active index live in fields and paints
 * that readAttributes seeds from XML and updateSteps changes later. onMeasure and onDraw derive
 * every coordinate from stepSize, stepHeight, strokeWidth and textMargin. Drawing stacks the
 * inactive bar, the active bar over it, then one indicator and label per step.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.eldarel.wallet.R
import app.ui2.dpToPxInt
import helpers.drawMultilineText
import app.ui2.spToPx
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Draws a vertical bar of steps, each with a circular indicator and a label. The bar is filled
 * with the active color up to the active step.
 */
class SteppedView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    // Paint properties for shapes.
    private val indicatorPaint: Paint
    private val inactivePaint: Paint
    private val activePaint: Paint

    private var labels: List<String> = listOf()

    // Text properties.
    private val inactiveTextPaint: TextPaint
    private val activeTextPaint: TextPaint
    /**
     * These initializers run before the init block below, which copies textSize into both text
     * paints; moving them after init would leave the paints with a zero size.
     */
    private var stepSize: Int = dpToPxInt(16)
    private var stepHeight: Int = dpToPxInt(50)
    private var textMargin: Int = dpToPxInt(16)
    private var textSize: Float = spToPx(14)
    private var activeAt: Int = 0
    private var strokeWidth: Int = dpToPxInt(6)

    init {
        indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }

        inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.GRAY // Default inactive color
            style = Paint.Style.FILL
        }

        activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.RED // Default active color
            style = Paint.Style.FILL
        }

        inactiveTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize = this@SteppedView.textSize
        }

        activeTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize = this@SteppedView.textSize
            typeface = Typeface.DEFAULT_BOLD
        }
        readAttributes(context, attrs)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With stepHeight 50 px and stepSize 16 px, three labels give a full bar of 2 * 50 + 16 =
        // 116 px; activeAt 1 gives an active bar of 66 px, activeAt 9 is clamped to index 2 and
        // fills all 116 px, and a negative activeAt still leaves a 16 px stub through max.
        if (labels.isNotEmpty()) {

            // Draw the full path.
            drawBar(canvas, 0f, 0f, ((labels.size - 1) * stepHeight + stepSize).toFloat(), false)

            // Draw the active path.
            drawBar(
                canvas, 0f, 0f,
                max(stepSize, min(activeAt, labels.size - 1) * stepHeight + stepSize).toFloat(),
                true
            )

            // Draw the indicators/labels
            for (i in labels.indices) {
                drawIndicator(canvas, 0f, i)
                drawLabel(canvas, 0f, i)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height reaches the bottom of the last indicator plus textSize for the label; with no
        // labels, stepHeight 50, stepSize 16 and textSize 14 px, -50 + 16 + 14 = -20, which max
        // clamps to 0.
        val desiredHeight = max(
            (labels.size - 1) * stepHeight + stepSize + textSize.roundToInt(),
            0
        )
        setMeasuredDimension(widthMeasureSpec, desiredHeight)
    }

    fun updateSteps(
        data: List<String>? = null,
        inactiveColor: Int? = null,
        activeColor: Int? = null,
        indicatorColor: Int? = null,
        textColor: Int? = null,
        activeAt: Int? = null
    ) {
        // Only non-null arguments replace state, so updateSteps(activeAt = 2) keeps the labels and
        // colors; requestLayout follows because the label count sets the measured height.
        data?.let { this.labels = it }
        inactiveColor?.let { this.inactivePaint.color = it }
        activeColor?.let { this.activePaint.color = it }
        indicatorColor?.let { this.indicatorPaint.color = it }
        textColor?.let {
            this.inactiveTextPaint.color = it
            this.activeTextPaint.color = it
        }
        activeAt?.let { this.activeAt = it }

        requestLayout()
        invalidate()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs == null) return
        // Indices follow the SteppedView styleable: 0 active, 1 step height, 2 inactive, 3
        // indicator, 4 step size, 5 stroke width, 6 text color, 7 text margin; defaults repeat the
        // field initializers, and text size is not read from XML.
        context.obtainStyledAttributes(attrs, R.styleable.SteppedView).apply {
            val colorActive =
                getColor(0, Color.RED)
            val colorInactive =
                getColor(2, Color.GRAY)
            val textColor =
                getColor(6, Color.BLACK)
            val indicatorColor =
                getColor(3, Color.WHITE)

            stepSize =
                getDimensionPixelSize(4, dpToPxInt(16))
            textMargin =
                getDimensionPixelSize(7, dpToPxInt(16))
            strokeWidth =
                getDimensionPixelSize(5, dpToPxInt(6))
            stepHeight =
                getDimensionPixelSize(1, dpToPxInt(50))

            activePaint.color = colorActive
            inactivePaint.color = colorInactive
            inactiveTextPaint.color = textColor
            activeTextPaint.color = textColor
            indicatorPaint.color = indicatorColor

            recycle()
        }
    }

    // Draws the active or inactive path.
    private fun drawBar(canvas: Canvas, x: Float, y: Float, height: Float, isActive: Boolean) {
        val barPaint = barPaint(isActive)
        canvas.drawRoundRect(x, y, x + stepSize, y + height, (stepSize / 2).toFloat(), (stepSize / 2).toFloat(), barPaint)
    }

    // Draws the indicator at the given index.
    private fun drawIndicator(canvas: Canvas, xPos: Float, index: Int) {
        // Integer division: with stepSize 16 and strokeWidth 6 the radius is (16 - 6) / 2 = 5,
        // leaving a 3 px rim of bar color around each dot, whose centers sit at 8, 58, 108 px
        // down.
        canvas.drawCircle(
            xPos + stepSize / 2,
            xPos + index * stepHeight + stepSize / 2,
            ((stepSize - strokeWidth) / 2).toFloat(),
            indicatorPaint
        )
    }

    // Draws the label for the given index.
    private fun drawLabel(canvas: Canvas, xPos: Float, index: Int) {
        val labelXPos = xPos + stepSize + textMargin
        // Moving up by half the text size centers the single label line on its indicator; the
        // label may use the canvas width right of labelXPos.
        val labelYPos = xPos + index * stepHeight + stepSize / 2 - textSize / 2
        val label = labels[index]
        // The bold paint applies only when index equals activeAt exactly, so an activeAt beyond
        // the last step bolds no label even though the bar is full.
        val labelPaint = textPaint(index == activeAt)
        drawMultilineText(
            canvas,
            label,
            labelPaint,
            (canvas.width - labelXPos).toInt(),
            labelXPos,
            labelYPos,
            includePad = false,
            maxLines = 1
        )
    }

    private fun barPaint(isActive: Boolean): Paint {
        return if (isActive) activePaint else inactivePaint
    }

    private fun textPaint(isActive: Boolean): TextPaint {
        return if (isActive) activeTextPaint else inactiveTextPaint
    }

    companion object
}
