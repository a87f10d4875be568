/*
 * Draws a ring as a full background oval plus an arc covering progress/maxProgress of 360 degrees
 * from 12 o'clock, both with 4dp strokes. The setters store the value and call postInvalidate, so
 * they can be called from a worker thread.
 */
package com.ixterex.gyong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixterex.gyong.R;

/**
 * The red-packet ring: an arc that fills clockwise from the top as progress goes from 0 to max.
 */
public class CircularProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * volatile so that a value set on another thread is seen by onDraw on the UI thread.
     */
    private volatile int progress, maxProgress = 100;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in pixels, e.g. 12px at density 3.
        float width = 4 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(width);
        backPaint.setColor(getResources().getColor(R.color.start_ring_bg));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.color_ffd800));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps it inside the view: a 12px stroke centred 6px in
        // reaches exactly to the edge.
        float inset = backPaint.getStrokeWidth() / 2;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(rect, backPaint);
        // progress 25 of 100 sweeps 90 degrees, top to 3 o'clock; Math.max avoids a division by
        // zero when maxProgress is 0.
        canvas.drawArc(rect, -90, 360f * progress / Math.max(1, maxProgress), false, progressPaint);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate rather than invalidate so that this works off the UI thread.
        postInvalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        postInvalidate();
    }
}
