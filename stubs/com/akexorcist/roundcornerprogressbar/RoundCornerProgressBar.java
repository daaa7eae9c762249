// Stand-in for RoundCornerProgressBar (com.akexorcist:round-corner-progress-bar is not served here):
// a plain View that keeps max, progress (and a secondary progress behind it) and colours and draws the
// filled parts as bars.
package com.akexorcist.roundcornerprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library, XML progress attributes are not read and both bars are square-cornered
 * rectangles with no corner radius, padding or background colour; the secondary colour starts
 * black, as a new Paint does.
 */
public class RoundCornerProgressBar extends View {
    private float max = 100f;
    private float progress = 0f;
    private float secondaryProgress = 0f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1565C0);
    }

    public float getMax() { return max; }

    public void setMax(float max) { this.max = max; invalidate(); }

    public float getProgress() { return progress; }

    public void setProgress(float progress) { this.progress = progress; invalidate(); }

    public void setProgressColor(int color) { paint.setColor(color); invalidate(); }

    public float getSecondaryProgress() { return secondaryProgress; }

    public void setSecondaryProgress(float secondaryProgress) { this.secondaryProgress = secondaryProgress; invalidate(); }

    public int getSecondaryProgressColor() { return secondaryPaint.getColor(); }

    public void setSecondaryProgressColor(int color) { secondaryPaint.setColor(color); invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float secondary = max <= 0f ? 0f : Math.min(secondaryProgress / max, 1f);
        canvas.drawRect(0f, 0f, getWidth() * secondary, getHeight(), secondaryPaint);
        float part = max <= 0f ? 0f : Math.min(progress / max, 1f);
        canvas.drawRect(0f, 0f, getWidth() * part, getHeight(), paint);
    }
}
