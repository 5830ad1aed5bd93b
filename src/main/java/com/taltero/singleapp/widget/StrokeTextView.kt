/*
 * Draws a string centred in the view twice: first with a white fill-and-stroke paint that widens
 * the glyphs, then with a primary-colour fill on top, which leaves a white outline. Both paints
 * share size, font and alignment so the layers line up.
 */
package com.taltero.singleapp.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.taltero.singleapp.samoyed.R

import app.util.DensityUtils

/**
 * Text with a border.
 */
class StrokeTextView(context: Context?, attrs: AttributeSet?) : View(
    context!!,
    attrs
) {
    private var text: String = "1"

    private val strokePaint: Paint = Paint().apply {
        color = Color.WHITE
        textSize = DensityUtils.dpToPxF(10f)
        strokeWidth = DensityUtils.dpToPxF(2f)
        style = Paint.Style.FILL_AND_STROKE
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(this@StrokeTextView.context, R.font.opensans_semibold)
    }

    private val fillPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(this@StrokeTextView.context, R.color.colorPrimary)
        textSize = DensityUtils.dpToPxF(10f)
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(this@StrokeTextView.context, R.font.opensans_semibold)
    }

    override fun onDraw(canvas: Canvas) {
        val xPos = (width / 2).toFloat()
        // Subtracting the midpoint of ascent and descent centres the text vertically; with height
        // 40, ascent -9.3 and descent 2.4, the baseline is 20 + 3.45 = 23.45.
        val yPosStroke = ((height / 2) - ((strokePaint.descent() + strokePaint.ascent()) / 2))

        val yPosFill = ((height / 2) - ((fillPaint.descent() + fillPaint.ascent()) / 2))

        canvas.drawText(text, xPos, yPosStroke, strokePaint)
        // This is drawn second so the fill covers the inner half of the stroke.
        canvas.drawText(text, xPos, yPosFill, fillPaint)
    }

    fun setText(text: String) {
        this.text = text
        invalidate()
    }
}
