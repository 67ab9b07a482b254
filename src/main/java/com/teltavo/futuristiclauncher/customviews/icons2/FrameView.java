/*
 * Draws two bracket-shaped lines, one along the top edge and a vertically flipped copy along the
 * bottom, and caches them in a bitmap built on the first draw with a nonzero size. Later draws
 * only copy that bitmap. onSizeChanged discards it so the next draw rebuilds at the new size.
 */
package com.teltavo.futuristiclauncher.customviews.icons2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.widget.RelativeLayout;

public class FrameView extends RelativeLayout {
    Paint linePaint;
    Path path;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    Canvas bitmapCanvas = null;
    String color = "00FF00";

    public FrameView(Context context, String clr) {
        super(context);
        setWillNotDraw(false);
        this.color = clr;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int unitX = width / 80;
        int unitY = height / 100;


        // A zero size would make Bitmap.createBitmap throw, so nothing is drawn until layout
        // completes.
        if (width != 0 && height != 0) {
            if (bitmap == null) {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                this.bitmapCanvas = new Canvas(bitmap);
                this.bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                linePaint.setColor(Color.parseColor("#" + color));
                // Stroke width is unitX / 4 in integer math; at width 800 unitX is 10 and the
                // stroke is 2.
                linePaint.setStrokeWidth(unitX / 4);
                linePaint.setStyle(Paint.Style.STROKE);

                path.reset();
                // Vertical offsets are also multiples of unitX, so they scale with width. At width
                // 800 the outer ledges sit at y 30 and the raised middle at y 10, between x 20 and
                // 780.
                path.moveTo(0, unitX * 3);
                path.lineTo(unitX * 2, unitX * 3);
                path.lineTo(unitX * 2, unitX);
                path.lineTo(width - unitX * 2, unitX);
                path.lineTo(width - unitX * 2, unitX * 3);
                path.lineTo(width, unitX * 3);
                this.bitmapCanvas.drawPath(path, linePaint);
                path.reset();
                // Same outline flipped vertically, with each y measured up from height.
                path.moveTo(0, height - unitX * 3);
                path.lineTo(unitX * 2, height - unitX * 3);
                path.lineTo(unitX * 2, height - unitX);
                path.lineTo(width - unitX * 2, height - unitX);
                path.lineTo(width - unitX * 2, height - unitX * 3);
                path.lineTo(width, height - unitX * 3);
                this.bitmapCanvas.drawPath(path, linePaint);
                canvas.drawBitmap(bitmap, 0, 0, paint);
            } else {
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
