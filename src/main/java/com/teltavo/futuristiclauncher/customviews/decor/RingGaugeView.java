/*
 * Draws three concentric rings into a cached bitmap that is reused on each draw: a wide
 * translucent band between two thin opaque outlines. onDraw builds the bitmap once the view has a
 * size, and onSizeChanged recycles it so the next onDraw rebuilds it at the new size.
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

public class RingGaugeView extends RelativeLayout {

    String colorHex = "00FF00";
    Path path;
    RectF rect;
    Paint strokePaint;
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RingGaugeView(Context context, String colorHex) {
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
        int blhOne = h / 100;
        int midw = w / 2;
        int midh = h / 2;

        if (w == 0 || h == 0) return;

        if (cacheBitmap == null) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // The 4D prefix gives alpha 0x4D, about 30% opacity, for the wide band.
            strokePaint.setColor(Color.parseColor("#4D" + colorHex));
            strokePaint.setStrokeWidth(w / 10);
            strokePaint.setStyle(Style.STROKE);
            // The vertical insets use w, so the rings are circles only when the view is square.
            // For w = h = 400 the 40-px stroke is centered on an inset of 26 and covers roughly 6
            // to 46 px from each edge.
            rect.set(w / 15, w / 15, w - w / 15, h - w / 15);
            // A sweep of 0 to 360 with useCenter false strokes the whole oval.
            cacheCanvas.drawArc(rect, 0, 360, false, strokePaint);

            strokePaint.setStrokeWidth(w / 7);
            rect.set(w / 15 + blwOne, w / 15 + blwOne, w - w / 15 - blwOne, h - w / 15 - blwOne);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            // The width blwOne/2 applies to both thin rings that follow; for w = 400 it is 2 px.
            strokePaint.setStrokeWidth(blwOne / 2);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            // The outer thin ring is inset by blwOne, which is 5 at w = 400, just outside the
            // band's outer edge.
            rect.set(blwOne, blwOne, w - blwOne, h - blwOne);
            cacheCanvas.drawArc(rect, 0, 360, false, strokePaint);

            // The inner thin ring is inset by w/9, which is 44 at w = 400, near the band's inner
            // edge.
            rect.set(w / 9, w / 9, w - w / 9, h - w / 9);
            cacheCanvas.drawArc(rect, 0, 360, false, strokePaint);

            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        } else {
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
    }

}
