/*
 * Draws one stroked arc whose sweep follows a progress value of 0 to 100. setProgress stores the
 * value and invalidates, so the next onDraw shows it.
 */
package com.valrevia.authenticator.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that shows how much of a code's period is left, from 0 to 100 percent.
 */
class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private var progress = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = 0xFF00A79D.toInt()
    }
    private val bounds = RectF()

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    fun resetProgress() {
        setProgress(0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the stroke width is taken off each side, so the stroke, which is centred on the
        // arc, is not clipped at the view's edges.
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        // -90° is the top, and the sweep runs clockwise. Progress 25 gives 360 × 25 / 100 = 90°, a
        // quarter ring.
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, paint)
    }
}
