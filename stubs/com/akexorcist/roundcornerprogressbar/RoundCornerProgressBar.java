// Stand-in for RoundCornerProgressBar (com.akexorcist:round-corner-progress-bar is not served here):
// a plain View that keeps max, progress and colour and draws the filled part as a bar.
package com.akexorcist.roundcornerprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RoundCornerProgressBar extends View {
    private float max = 100f;
    private float progress = 0f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1565C0);
    }

    public float getMax() { return max; }

    public void setMax(float max) { this.max = max; invalidate(); }

    public float getProgress() { return progress; }

    public void setProgress(float progress) { this.progress = progress; invalidate(); }

    public void setProgressColor(int color) { paint.setColor(color); invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float part = max <= 0f ? 0f : Math.min(progress / max, 1f);
        canvas.drawRect(0f, 0f, getWidth() * part, getHeight(), paint);
    }
}
