/*
 * Draws two mirrored circuit-style marks hanging from the top edge, one near each side, into a
 * cached bitmap that is reused on each draw. onDraw creates the bitmap and its canvas once the
 * view has a size, then calls drawLeftMark and drawRightMark. Both draw onto the shared
 * cacheCanvas with the shared path and strokePaint, resetting the path and setting color and style
 * before each shape. onSizeChanged recycles the bitmap so the next draw rebuilds it.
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

public class MarkShapeView extends RelativeLayout {

    String colorHex = "00FF00";
    Path path;
    Paint strokePaint;
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MarkShapeView(Context context, String colorHex) {
        super(context);
        setWillNotDraw(false);
        this.colorHex = colorHex;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Needs cacheCanvas to be set, so it runs only from onDraw after the cache exists. It draws an
     * opaque polyline, then two translucent quads along its diagonal segments, each outlined again
     * in the opaque color, and finally a dot at the line's lower end. For w = 800, h = 400: blwOne
     * = 10, the stroke is 10/4 = 2, and the polyline runs (160,0), (160,20), (100,40), (40,40),
     * (20,60), (20,100).
     */
    private void drawLeftMark(int w, int h, int blwOne) {
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        strokePaint.setStrokeWidth(blwOne / 4);
        strokePaint.setStyle(Style.STROKE);
        path.reset();
        path.moveTo(w / 5, 0);
        path.lineTo(w / 5, h / 20);
        path.lineTo(w / 8, h / 10);
        path.lineTo(blwOne * 4, h / 10);
        path.lineTo(blwOne * 2, blwOne * 2 + h / 10);
        path.lineTo(blwOne * 2, h / 4);

        cacheCanvas.drawPath(path, strokePaint);
        // Prefixing 4D builds an AARRGGBB string with alpha 0x4D, about 30% opacity.
        strokePaint.setColor(Color.parseColor("#4d" + colorHex));
        strokePaint.setStyle(Style.FILL_AND_STROKE);
        // This quad widens the first diagonal: it starts blwOne above the diagonal's top end and
        // blwOne left of its bottom end.
        path.reset();
        path.moveTo(w / 5, h / 20 - blwOne);
        path.lineTo(w / 5, h / 20);
        path.lineTo(w / 8, h / 10);
        path.lineTo(w / 8 - blwOne, h / 10);
        path.close();
        cacheCanvas.drawPath(path, strokePaint);

        // Stroking the same path again in the opaque color after the fill puts the outline on top
        // of the translucent interior.
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        strokePaint.setStyle(Style.STROKE);
        cacheCanvas.drawPath(path, strokePaint);

        strokePaint.setColor(Color.parseColor("#4D" + colorHex));
        strokePaint.setStyle(Style.FILL_AND_STROKE);
        // This quad lies along the second diagonal and extends it one blwOne further right along
        // the top and one further down the side.
        path.reset();
        path.moveTo(blwOne * 2, h / 10 + blwOne * 3);
        path.lineTo(blwOne * 2, h / 10 + blwOne * 2);
        path.lineTo(blwOne * 4, h / 10);
        path.lineTo(blwOne * 5, h / 10);
        path.close();
        cacheCanvas.drawPath(path, strokePaint);

        strokePaint.setColor(Color.parseColor("#" + colorHex));
        strokePaint.setStyle(Style.STROKE);
        cacheCanvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Style.FILL_AND_STROKE);
        // The dot keeps the opaque color set above. With FILL_AND_STROKE it covers radius blwOne/2
        // plus half the stroke, so at w = 800 that is about 5 + 1 px around (20,100).
        cacheCanvas.drawCircle(blwOne * 2, h / 4, blwOne / 2, strokePaint);
    }

    /**
     * Draws the same shapes as drawLeftMark with each x replaced by w - x, so the two marks mirror
     * each other about the vertical center. It has the same cacheCanvas precondition.
     */
    private void drawRightMark(int w, int h, int blwOne) {
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        strokePaint.setStrokeWidth(blwOne / 4);
        strokePaint.setStyle(Style.STROKE);
        path.reset();
        path.moveTo(w - w / 5, 0);
        path.lineTo(w - w / 5, h / 20);
        path.lineTo(w - w / 8, h / 10);
        path.lineTo(w - blwOne * 4, h / 10);
        path.lineTo(w - blwOne * 2, blwOne * 2 + h / 10);
        path.lineTo(w - blwOne * 2, h / 4);

        cacheCanvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#4d" + colorHex));
        strokePaint.setStyle(Style.FILL_AND_STROKE);
        path.reset();
        path.moveTo(w - w / 5, h / 20 - blwOne);
        path.lineTo(w - w / 5, h / 20);
        path.lineTo(w - w / 8, h / 10);
        // w - (w/8 - blwOne) mirrors the left quad's corner at w/8 - blwOne. For w = 800 the left
        // corner is at 90 and this one is at 710.
        path.lineTo(w - (w / 8 - blwOne), h / 10);
        path.close();
        cacheCanvas.drawPath(path, strokePaint);

        strokePaint.setColor(Color.parseColor("#" + colorHex));
        strokePaint.setStyle(Style.STROKE);
        cacheCanvas.drawPath(path, strokePaint);

        strokePaint.setColor(Color.parseColor("#4D" + colorHex));
        strokePaint.setStyle(Style.FILL_AND_STROKE);
        path.reset();
        path.moveTo(w - blwOne * 2, h / 10 + blwOne * 3);
        path.lineTo(w - blwOne * 2, h / 10 + blwOne * 2);
        path.lineTo(w - blwOne * 4, h / 10);
        path.lineTo(w - blwOne * 5, h / 10);
        path.close();
        cacheCanvas.drawPath(path, strokePaint);

        strokePaint.setColor(Color.parseColor("#" + colorHex));
        strokePaint.setStyle(Style.STROKE);
        cacheCanvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Style.FILL_AND_STROKE);
        cacheCanvas.drawCircle(w - blwOne * 2, h / 4, blwOne / 2, strokePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        int blwOne = w / 80;
        int blhOne = h / 100;

        if (w == 0 || h == 0) return;

        if (cacheBitmap == null) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // Both marks draw onto the freshly cleared cacheCanvas before the bitmap is blitted
            // below.
            drawLeftMark(w, h, blwOne);
            drawRightMark(w, h, blwOne);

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
