/*
 * Maps each activity of the day to a rectangle. Its start and end are scaled from the day group's
 * span onto the view width times the zoom and then shifted by the pan offset; its height and
 * colour follow its state. Pinch and drag change only scale and offset, and clampOffset keeps
 * these in range before each redraw. activitiesModel and styles are plain properties, so setting
 * them does not redraw the view by itself.
 */
package com.cyvavan.app.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.cyvavan.app.models.activitygraph.Styles
import com.cyvavan.app.models.activitygraph.activity.ActivityData
import com.cyvavan.app.models.activitygraph.activity.ActivityState

/**
 * Draws one day of activities as bars along the day: rest lowest, then available, work, and
 * driving highest, each in the colour the server's styles give its state. Zoomable charts stretch
 * horizontally with a pinch and scroll with a drag.
 */
class CyvavanChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var activitiesModel: ActivityData? = null
    var styles: Styles? = null

    private var zoomable = false
    private var scale = 1f
    private var offset = 0f
    private var lastX = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val axisPaint = Paint().apply { color = Color.LTGRAY; strokeWidth = 2f }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Zoom stays between 1 and 12 times the view width. For example, 11 times a pinch
            // factor of 1.2 gives 13.2, which is cut to 12.
            scale = (scale * detector.scaleFactor).coerceIn(1f, 12f)
            clampOffset()
            invalidate()
            return true
        }
    })

    fun setIsZoomable(isZoomable: Boolean) {
        zoomable = isZoomable
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A chart that is not zoomable leaves every touch to the default View handling.
        if (!zoomable) return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastX = event.x
            // Panning pauses while a pinch is in progress, so two fingers only zoom.
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress) {
                offset += event.x - lastX
                lastX = event.x
                clampOffset()
                invalidate()
            }
        }
        // Returning true keeps the later events of the gesture coming to this view.
        return true
    }

    private fun clampOffset() {
        // Keeps the stretched chart covering the whole view. With width 400 and scale 2, the
        // offset stays between -400 and 0, so neither edge of the chart moves inside the view.
        offset = offset.coerceIn(width - width * scale, 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val day = activitiesModel ?: return
        // A group whose end is not after its start draws nothing, which also avoids a division by
        // zero.
        val span = (day.group.end - day.group.start).toFloat().takeIf { it > 0 } ?: return
        val w = width * scale
        val h = height.toFloat()
        canvas.drawLine(0f, h - 1, width.toFloat(), h - 1, axisPaint)
        for (activity in day.group.activities) {
            val state = ActivityState.of(activity.state)
            paint.color = colorOf(state)
            // Worked example: a group from 0 to 86400 and an activity from 43200 to 46800, with
            // width 400, scale 2 and offset -400, give w = 800, left = 0 and right of about 33.3.
            val left = offset + (activity.start - day.group.start) / span * w
            val right = offset + (activity.end - day.group.start) / span * w
            canvas.drawRect(left, h - h * heightOf(state), right, h, paint)
        }
    }

    private fun heightOf(state: ActivityState) = when (state) {
        ActivityState.REST -> 0.25f
        ActivityState.AVAILABLE -> 0.5f
        ActivityState.WORK -> 0.75f
        ActivityState.DRIVE -> 1f
        ActivityState.UNKNOWN -> 0.1f
    }

    private fun colorOf(state: ActivityState): Int {
        val style = styles?.let {
            when (state) {
                ActivityState.REST -> it.rest
                ActivityState.AVAILABLE -> it.available
                ActivityState.WORK -> it.work
                ActivityState.DRIVE -> it.drive
                ActivityState.UNKNOWN -> it.unknown
            }
        }
        // Without styles, or with a colour string that Color.parseColor rejects, the bar falls
        // back to grey.
        return style?.let { runCatching { Color.parseColor(it.color) }.getOrNull() } ?: Color.GRAY
    }
}
