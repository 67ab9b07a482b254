/*
 * Draws two thick arcs of one color into an off-screen bitmap, one on the left and one on the
 * right of an oval inset from the view's edges. The bitmap is built on the first draw at a given
 * size and reused on later draws. A size change recycles it so the next onDraw redraws it at the
 * new size.
 */
package com.teltavo.futuristiclauncher.customviews.decor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public class ArcSweepView extends RelativeLayout {

    /**
     * Six hex digits RRGGBB without '#'. onDraw adds the '#', and Color.parseColor throws
     * IllegalArgumentException if the result is not a valid color.
     */
    String colorHex = "00FF00";
    Path path;
    RectF rect;
    Paint strokePaint;
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArcSweepView(Context context, String colorHex) {
        super(context);
        setWillNotDraw(false);
        this.colorHex = colorHex;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        int blwOne = w / 80;
        if (w == 0 || h == 0) return;

        if (cacheBitmap == null) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            // ARGB_4444 stores 16 bits per pixel with 4-bit alpha, and the bitmap is created at
            // the view's current size.
            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            strokePaint.setStyle(Style.STROKE);

            strokePaint.setStrokeWidth(w / 7);
            // The vertical insets also use w rather than h. For w = h = 400: blwOne = 5 and the
            // inset is 26 + 5 = 31, so rect is (31,31)-(369,369). The 57-px stroke reaches about
            // 28 px to each side of that oval and stays inside the view.
            rect.set(w / 15 + blwOne, w / 15 + blwOne, w - w / 15 - blwOne, h - w / 15 - blwOne);

            strokePaint.setColor(Color.parseColor("#" + colorHex));
            // Angles run clockwise from three o'clock, so 150 to 210 sweeps the left side and 330
            // to 30 sweeps the right.
            cacheCanvas.drawArc(rect, 150, 60, false, strokePaint);
            cacheCanvas.drawArc(rect, 330, 60, false, strokePaint);

            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        } else {
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recycling and clearing the field makes the next onDraw rebuild the cache at the new
        // size.
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
    }

}
