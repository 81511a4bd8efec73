/*
 * Draws an image span's drawable vertically centred on the surrounding text rather than resting on
 * the baseline. getSize reports the drawable's right bound as the span width and copies the
 * paint's font metrics, so the image never changes the line height. draw shifts the canvas by a
 * computed offset before drawing. Both methods get the drawable through getCachedDrawable.
 */
package com.valrevia.authenticator.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();
        // fm is null when only the width is asked for; when given, copying the text metrics keeps
        // the line as tall as plain text.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        // The save/restore pair confines the translate below to this image, so later spans draw at
        // their own positions.
        canvas.save();
        // First aligns the drawable's bottom with the line bottom, then adds half the difference
        // between the image height and the text height (descent minus ascent). Example: intrinsic
        // height 20, ascent -30, descent 10 gives (20 - 10 - 30) / 2 = -10, moving the image up 10
        // pixels.
        int transY = bottom - b.getBounds().bottom;
        transY += (b.getIntrinsicHeight() - paint.getFontMetricsInt().descent + paint.getFontMetricsInt().ascent) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    // Keeps the drawable in a weak reference so it is not reloaded on every measure and draw
    private Drawable getCachedDrawable() {
        // Reads the field once into a local, so one reference is checked and used.
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;
        if (wr != null)
            d =  wr.get();
        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }
        return d;
    }

    private WeakReference<Drawable> mDrawableRef;
}
