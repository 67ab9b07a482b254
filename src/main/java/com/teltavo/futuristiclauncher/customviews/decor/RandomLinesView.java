/*
 * Draws 21 thin vertical lines rising from the bottom edge to randomly varied heights, above a
 * thick horizontal base line, into a cached bitmap. drawLines picks new random values each time it
 * runs. It runs only when onDraw finds no cache, so the heights stay fixed across redraws and
 * change only after onSizeChanged recycles the bitmap and the next draw rebuilds it.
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

import java.util.Random;

public class RandomLinesView extends RelativeLayout {

    String colorHex = "00FF00";
    Path path;
    Paint linePaint;
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RandomLinesView(Context context, String colorHex) {
        super(context);
        setWillNotDraw(false);
        this.colorHex = colorHex;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Draws on the canvas it is given, which onDraw passes as cacheCanvas, using the shared
     * linePaint and path. Lines sit 2 * oneWidth apart from midw - 20 * oneWidth to midw + 20 *
     * oneWidth. Since oneWidth is w/40, that spans about the full width.
     */
    private void drawLines(Canvas canvas, int w, int h, int blwOne, int blhOne) {
        // A new Random per call means each rebuild of the cache gets a fresh set of heights.
        Random r = new Random();

        int midw = w / 2;
        int oneWidth = w / 40;

        // The bounds are exclusive: r0 is 0 to 14, r1 0 to 9, r2 0 to 6, r3 0 to 4 and r4 0 to 19.
        // Each value is shared by several lines, so those lines shift together, each top moving by
        // r * blhOne.
        int r0 = r.nextInt(15);
        int r1 = r.nextInt(10);
        int r2 = r.nextInt(7);
        int r3 = r.nextInt(5);
        int r4 = r.nextInt(20);

        linePaint.setColor(Color.parseColor("#" + colorHex));
        // For w = 800, oneWidth is 20 and these lines are 4 px wide.
        linePaint.setStrokeWidth(oneWidth / 5);
        linePaint.setStyle(Style.STROKE);

        // Each line runs from y = h up to its computed top. For example, with h = 200, blhOne = 8
        // and r3 = 2, the first top is 200/7 = 28 plus 16, which is 44.
        canvas.drawLine(midw - oneWidth * 20, h, midw - oneWidth * 20, h / 7 + r3 * blhOne, linePaint);
        canvas.drawLine(midw - oneWidth * 18, h, midw - oneWidth * 18, h / 3 + r3 * blhOne, linePaint);

        canvas.drawLine(midw - oneWidth * 16, h, midw - oneWidth * 16, h / 10 + r4 * blhOne, linePaint);
        canvas.drawLine(midw - oneWidth * 14, h, midw - oneWidth * 14, h / 2 - r3 * blhOne, linePaint);

        canvas.drawLine(midw - oneWidth * 12, h, midw - oneWidth * 12, h / 3 + r2 * blhOne, linePaint);
        canvas.drawLine(midw - oneWidth * 10, h, midw - oneWidth * 10, h - h / 3 - r2 * blhOne, linePaint);

        canvas.drawLine(midw - oneWidth * 8, h, midw - oneWidth * 8, h - h / 4 - r1 * blhOne, linePaint);
        canvas.drawLine(midw - oneWidth * 6, h, midw - oneWidth * 6, h - h / 5 - r4 * blhOne, linePaint);

        canvas.drawLine(midw - oneWidth * 4, h, midw - oneWidth * 4, h - h / 3 - r1 * blhOne, linePaint);
        canvas.drawLine(midw - oneWidth * 2, h, midw - oneWidth * 2, h / 3 + r1 * blhOne, linePaint);

        // This is the center line. With h = 200 its top ranges from 20 (r0 = 0) to 20 + 14 * 8 =
        // 132.
        canvas.drawLine(midw , h, midw , h / 10 + r0 * blhOne, linePaint);

        canvas.drawLine(midw + oneWidth * 2, h, midw + oneWidth * 2, h / 2 - r3 * blhOne, linePaint);

        canvas.drawLine(midw + oneWidth * 4, h, midw + oneWidth * 4, h - h / 10 - r0 * blhOne, linePaint);
        canvas.drawLine(midw + oneWidth * 6, h, midw + oneWidth * 6, h / 3 - r2 * blhOne, linePaint);
        canvas.drawLine(midw + oneWidth * 8, h, midw + oneWidth * 8, h / 2 + r3 * blhOne, linePaint);

        canvas.drawLine(midw + oneWidth * 10, h, midw + oneWidth * 10, h / 10 + r4 * blhOne, linePaint);
        canvas.drawLine(midw + oneWidth * 12, h, midw + oneWidth * 12, h / 3 + r2 * blhOne, linePaint);
        canvas.drawLine(midw + oneWidth * 14, h, midw + oneWidth * 14, h / 2 - r3 * blhOne, linePaint);

        canvas.drawLine(midw + oneWidth * 16, h, midw + oneWidth * 16, h - h / 10 - r4 * blhOne, linePaint);

        canvas.drawLine(midw + oneWidth * 18, h, midw + oneWidth * 18, h / 5 + r3 * blhOne, linePaint);
        canvas.drawLine(midw + oneWidth * 20, h, midw + oneWidth * 20, h - h / 3 - r0 * blhOne, linePaint);

        linePaint.setColor(Color.parseColor("#" + colorHex));
        // The base line has a stroke oneWidth thick, centered blhOne/2 above the bottom and inset
        // oneWidth/2 at each end. For w = 800 and h = 200 that is a 20-px stroke along y = 196
        // from x = 10 to x = 790.
        linePaint.setStrokeWidth(oneWidth);
        linePaint.setStyle(Style.STROKE);
        path.reset();
        path.moveTo(oneWidth / 2, h - blhOne / 2);
        path.lineTo(w - oneWidth / 2, h - blhOne / 2);
        canvas.drawPath(path, linePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        int blwOne = w / 80;
        // This is the height step for the random offsets; with h = 200 it is 8 px.
        int blhOne = h / 25;

        if (w == 0 || h == 0) return;

        if (cacheBitmap == null) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            drawLines(cacheCanvas, w, h, blwOne, blhOne);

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
