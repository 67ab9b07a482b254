/*
 * Paints a fixed circuit-style decoration in one hex color and caches it in an offscreen bitmap.
 * On the first onDraw with a nonzero size, onDraw builds the bitmap and points the canvas field at
 * it. drawPattern, drawMirroredPattern and drawStripes then paint into that field through the
 * shared linePaint and path. Later draws only copy the bitmap, and onSizeChanged drops it so the
 * next draw rebuilds it at the new size.
 */
package com.teltavo.futuristiclauncher.customviews.decor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.widget.RelativeLayout;

public class PatternView extends RelativeLayout {
    Paint linePaint;
    Path path;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    /**
     * Wraps bitmap; the draw helpers paint into this field, not into the canvas passed to onDraw,
     * so they can only run after onDraw has set it.
     */
    Canvas canvas = null;
    /**
     * Must be exactly six hex digits, because the helpers use both "#" + color and "#4d" + color,
     * and any other length makes one of the Color.parseColor calls throw.
     */
    String color = "00FF00";

    public PatternView(Context context, String clr) {
        super(context);
        setWillNotDraw(false);
        this.color = clr;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Draws the lower-left ornament: a stepped trace rising from the bottom-left corner, a tinted
     * parallelogram on its step, six hatch strokes and a row of dots. At width 800 and height 700,
     * unitX is 10 and the trace runs (0,700), (53,600), (266,600), (286,560), (347,560),
     * (362,525).
     */
    private void drawPattern(int width, int height, int unitX) {
        linePaint.setColor(Color.parseColor("#" + color));
        // In integer math, widths below 400 give a unitX under 5 and a stroke width of 0, which
        // Paint draws as a one-pixel hairline.
        linePaint.setStrokeWidth(unitX / 5);
        linePaint.setStyle(Paint.Style.STROKE);

        path.reset();
        path.moveTo(0, height);
        path.lineTo(width / 15, height - height / 7);
        path.lineTo(width / 3, height - height / 7);
        path.lineTo(width / 3 + unitX * 2, height - height / 5);
        path.lineTo(width / 2 - width / 15, height - height / 5);
        path.lineTo(width / 2 - width / 15 + unitX + unitX / 2, height - height / 4);
        canvas.drawPath(path, linePaint);

        // The 4d prefix forms #AARRGGBB with alpha 0x4D, about 30 percent opacity, for the fill;
        // the same path is then outlined at full opacity.
        linePaint.setColor(Color.parseColor("#4d" + color));
        linePaint.setStyle(Paint.Style.FILL);
        path.reset();
        // Parallelogram one unitX wide shadowing the trace's slanted step; at 800 by 700 its
        // corners are (256,600), (266,600), (286,560), (276,560).
        path.moveTo(width / 3 - unitX, height - height / 7);
        path.lineTo(width / 3, height - height / 7);
        path.lineTo(width / 3 + unitX * 2, height - height / 5);
        path.lineTo(width / 3 + unitX, height - height / 5);
        path.close();
        canvas.drawPath(path, linePaint);
        linePaint.setColor(Color.parseColor("#" + color));
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, linePaint);

        // Six parallel strokes from the lower level to the upper one, each shifted by unitX; at
        // 800 by 700 the first runs from (53,600) to (78,560).
        for (int i = 0; i < 6; i++) {
            canvas.drawLine(i * unitX + width / 15, height - height / 7, (i + 2) * unitX + width / 15 + unitX / 2, height - height / 5, linePaint);
        }
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2 - width / 15 + unitX + unitX / 2, height - height / 4, unitX / 2, linePaint);
        // Four dots two units apart starting at width / 5, raised half a unit so they sit just
        // above height - height / 6.
        canvas.drawCircle(width / 5, height - height / 6 - unitX / 2, unitX / 2, linePaint);
        canvas.drawCircle(width / 5 + unitX * 2, height - height / 6 - unitX / 2, unitX / 2, linePaint);
        canvas.drawCircle(width / 5 + unitX * 4, height - height / 6 - unitX / 2, unitX / 2, linePaint);
        canvas.drawCircle(width / 5 + unitX * 6, height - height / 6 - unitX / 2, unitX / 2, linePaint);
    }

    /**
     * Draws a symmetric bar across the upper middle: an outline dipping from height / 3 to height
     * / 2 and back, four tinted parallelograms on its slants, and a dot at each end. Each
     * right-hand x is width minus the matching left-hand x; at 800 by 700 the outline runs
     * (80,233), (160,233), (180,303), (230,303), (246,350), (554,350) and back out to (720,233).
     */
    private void drawStripes(int width, int height, int unitX) {
        linePaint.setColor(Color.parseColor("#" + color));
        linePaint.setStrokeWidth(unitX / 5);
        linePaint.setStyle(Paint.Style.STROKE);

        path.reset();
        path.moveTo(width / 10, height / 3);
        path.lineTo(width / 5, height / 3);
        path.lineTo(width / 5 + unitX * 2, height / 3 + height / 10);
        path.lineTo(width / 4 + unitX * 3, height / 3 + height / 10);
        path.lineTo(width / 3 - unitX * 2, height / 2);
        path.lineTo(width - (width / 3 - unitX * 2), height / 2);
        path.lineTo(width - (width / 4 + unitX * 3), height / 3 + height / 10);
        path.lineTo(width - (width / 5 + unitX * 2), height / 3 + height / 10);
        path.lineTo(width - (width / 5), height / 3);
        path.lineTo(width - (width / 10), height / 3);
        canvas.drawPath(path, linePaint);

        linePaint.setColor(Color.parseColor("#4D" + color));
        linePaint.setStyle(Paint.Style.FILL);
        path.reset();
        // First-slant accent with corners (160,233), (170,233), (190,303), (180,303) at 800 by
        // 700; each accent is filled at alpha 4D, then outlined at full color.
        path.moveTo(width / 5, height / 3);
        path.lineTo(width / 5 + unitX, height / 3);
        path.lineTo(width / 5 + unitX * 3, height / 3 + height / 10);
        path.lineTo(width / 5 + unitX * 2, height / 3 + height / 10);
        path.close();
        canvas.drawPath(path, linePaint);
        linePaint.setColor(Color.parseColor("#" + color));
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, linePaint);

        linePaint.setColor(Color.parseColor("#4D" + color));
        linePaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(width / 4 + unitX * 3, height / 3 + height / 10);
        path.lineTo(width / 4 + unitX * 4, height / 3 + height / 10);
        path.lineTo(width / 3 - unitX, height / 2);
        path.lineTo(width / 3 - unitX * 2, height / 2);
        path.close();
        canvas.drawPath(path, linePaint);
        linePaint.setColor(Color.parseColor("#" + color));
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, linePaint);

        linePaint.setColor(Color.parseColor("#4D" + color));
        linePaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(width - (width / 5), height / 3);
        path.lineTo(width - (width / 5 + unitX), height / 3);
        path.lineTo(width - (width / 5 + unitX * 3), height / 3 + height / 10);
        path.lineTo(width - (width / 5 + unitX * 2), height / 3 + height / 10);
        path.close();
        canvas.drawPath(path, linePaint);
        linePaint.setColor(Color.parseColor("#" + color));
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, linePaint);

        linePaint.setColor(Color.parseColor("#4D" + color));
        linePaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(width - (width / 4 + unitX * 3), height / 3 + height / 10);
        path.lineTo(width - (width / 4 + unitX * 4), height / 3 + height / 10);
        path.lineTo(width - (width / 3 - unitX), height / 2);
        path.lineTo(width - (width / 3 - unitX * 2), height / 2);
        path.close();
        canvas.drawPath(path, linePaint);
        linePaint.setColor(Color.parseColor("#" + color));
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, linePaint);
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width - (width / 10), height / 3, unitX / 2, linePaint);
        canvas.drawCircle(width / 10, height / 3, unitX / 2, linePaint);
    }

    /**
     * Mirror of drawPattern about the vertical center: every x becomes width - x while each y is
     * unchanged, so the ornament starts at (width, height) and sits in the lower-right corner.
     */
    private void drawMirroredPattern(int width, int height, int unitX) {
        linePaint.setColor(Color.parseColor("#" + color));
        linePaint.setStrokeWidth(unitX / 5);
        linePaint.setStyle(Paint.Style.STROKE);

        path.reset();
        path.moveTo(width, height);
        path.lineTo(width - width / 15, height - height / 7);
        path.lineTo(width - width / 3, height - height / 7);
        path.lineTo(width - (width / 3 + unitX * 2), height - height / 5);
        path.lineTo(width - (width / 2 - width / 15), height - height / 5);
        path.lineTo(width - (width / 2 - width / 15 + unitX + unitX / 2), height - height / 4);
        canvas.drawPath(path, linePaint);

        linePaint.setColor(Color.parseColor("#4d" + color));
        linePaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(width - (width / 3 - unitX), height - height / 7);
        path.lineTo(width - width / 3, height - height / 7);
        path.lineTo(width - (width / 3 + unitX * 2), height - height / 5);
        path.lineTo(width - (width / 3 + unitX), height - height / 5);
        path.close();
        canvas.drawPath(path, linePaint);
        linePaint.setColor(Color.parseColor("#" + color));
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, linePaint);

        for (int i = 0; i < 6; i++) {
            canvas.drawLine(width - (i * unitX + width / 15), height - height / 7, width - ((i + 2) * unitX + width / 15 + unitX / 2), height - height / 5, linePaint);
        }
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width - (width / 2 - width / 15 + unitX + unitX / 2), height - height / 4, unitX / 2, linePaint);
        canvas.drawCircle(width - (width / 5), height - height / 6 - unitX / 2, unitX / 2, linePaint);
        canvas.drawCircle(width - (width / 5 + unitX * 2), height - height / 6 - unitX / 2, unitX / 2, linePaint);
        canvas.drawCircle(width - (width / 5 + unitX * 4), height - height / 6 - unitX / 2, unitX / 2, linePaint);
        canvas.drawCircle(width - (width / 5 + unitX * 6), height - height / 6 - unitX / 2, unitX / 2, linePaint);
    }


    /**
     * The parameter canvas shadows the canvas field: the helpers draw into the bitmap, and the
     * parameter only receives the finished bitmap. The geometry is therefore computed only on a
     * first draw or after a size change.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int unitX = width / 80;
        int unitY = height / 100;
        int centerX = width / 2;
        int centerY = height / 2;
        // A zero dimension would make Bitmap.createBitmap throw, so nothing is drawn until layout
        // gives a real size.
        if (width != 0 && height != 0) {
            if (bitmap == null) {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                this.canvas = new Canvas(bitmap);
                this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                drawPattern(width, height, unitX);
                drawMirroredPattern(width, height, unitX);
                // Each helper sets its own color, stroke width and style first, so none relies on
                // paint state left by another; later shapes paint over earlier ones where they
                // overlap.
                drawStripes(width, height, unitX);
                canvas.drawBitmap(bitmap, 0, 0, paint);
            } else {
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
        }
    }

    /**
     * Recycling and nulling the cache forces onDraw to rebuild it at the new size; before the
     * first draw bitmap is still null and nothing happens.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
