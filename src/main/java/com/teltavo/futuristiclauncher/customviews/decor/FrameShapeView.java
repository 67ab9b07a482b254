/*
 * Draws a symmetric outline frame and two small corner brackets in one color into a cached bitmap,
 * then blits that bitmap on each later draw. onDraw builds the cache lazily once the view has a
 * nonzero size, reusing the shared path and strokePaint for every shape. onSizeChanged recycles
 * the bitmap so the next draw rebuilds it at the new dimensions.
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
import android.view.View;
import android.widget.RelativeLayout;

public class FrameShapeView extends RelativeLayout {

    String colorHex = "00FF00";
    Path path;
    Paint strokePaint;
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FrameShapeView(Context context, String colorHex) {
        super(context);
        setWillNotDraw(false);
        this.colorHex = colorHex;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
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

        // Zero width or height would make Bitmap.createBitmap throw, so nothing is drawn until
        // layout gives a size.
        if (w == 0 || h == 0) return;

        if (cacheBitmap == null) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            strokePaint.setColor(Color.parseColor("#" + colorHex));
            // This is integer division, so for w below 400 blwOne is under 5 and the width is 0,
            // which Android strokes as a one-pixel hairline.
            strokePaint.setStrokeWidth(blwOne / 5);
            strokePaint.setStyle(Style.STROKE);
            // A closed outline. For w = 800, h = 400 the points are (0,390), (800,390), (747,343),
            // (747,274), (700,274), (640,200), (160,200), (100,274), (53,274) and (53,343), and
            // close() returns to (0,390), giving a shape symmetric about x = 400.
            path.reset();
            path.moveTo(0, h - blwOne);
            path.lineTo(w, h - blwOne);
            path.lineTo(w - w / 15, h - h / 7);
            path.lineTo(w - w / 15, h - h / 4 - h / 15);
            path.lineTo(w - w / 8, h - h / 4 - h / 15);
            path.lineTo(w - w / 5, h - midh);
            path.lineTo(w / 5, h - midh);
            path.lineTo(w / 8, h - h / 4 - h / 15);
            path.lineTo(w / 15, h - h / 4 - h / 15);
            path.lineTo(w / 15, h - h / 7);
            path.close();
            cacheCanvas.drawPath(path, strokePaint);

            strokePaint.setStrokeWidth(blwOne / 3);
            // The right bracket is an L with legs 2 * blwOne long, whose corner sits on the frame
            // vertex at (w - w/15, h - h/4 - h/15). One leg points down and one points left; with
            // w = 800 these are 20-px legs meeting at (747,274).
            path.reset();
            path.moveTo(w - w / 15, h - h / 4 - h / 15 + blwOne * 2);
            path.lineTo(w - w / 15, h - h / 4 - h / 15);
            path.lineTo(w - w / 15 - blwOne * 2, h - h / 4 - h / 15);
            cacheCanvas.drawPath(path, strokePaint);

            strokePaint.setStrokeWidth(blwOne / 3);
            // This mirrors the right bracket at x = w/15, with the horizontal leg pointing right
            // instead.
            path.reset();
            path.moveTo(w / 15, h - h / 4 - h / 15 + blwOne * 2);
            path.lineTo(w / 15, h - h / 4 - h / 15);
            path.lineTo(w / 15 + blwOne * 2, h - h / 4 - h / 15);
            cacheCanvas.drawPath(path, strokePaint);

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
