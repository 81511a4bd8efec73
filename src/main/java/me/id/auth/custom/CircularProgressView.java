/*
 * Custom view that draws a progress ring: a dark full-circle track, then a white arc starting at
 * the top whose sweep grows with progress. setProgress stores the value and asks for a redraw, and
 * onDraw recomputes the bounds from the current size on every pass.
 */
package me.id.auth.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The countdown ring of the code screen: an arc of progress percent (100 = a full circle) over a
 * faint track.
 */
public class CircularProgressView extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Starts at 100, so a new view shows a full ring.
     */
    private float progress = 100;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp turned into pixels, e.g. 12 px at density 3.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(Color.DKGRAY);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
        arc.setColor(Color.WHITE);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are inset by half the stroke, so the stroke's outer edge stays inside the
        // view and is not clipped.
        float inset = arc.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, track);
        // The arc starts at -90 degrees, the top, and sweeps clockwise; e.g. progress 25 gives a
        // 90-degree quarter arc. The value is not clamped here.
        canvas.drawArc(bounds, -90, 360 * progress / 100, false, arc);
    }
}
