/*
 * Draws a single-colour panel outline into a cached off-screen bitmap and copies it to the screen
 * on each draw. The outline dips from the top corners to a lower edge, and solid dots mark its two
 * ends. onSizeChanged drops the bitmap so the next draw rebuilds it at the new size.
 */
package com.teltavo.futuristiclauncher.customviews.icons2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.RelativeLayout;

public class PanelFrameView extends RelativeLayout {
    Paint bitmapPaint;
    Bitmap buffer = null;
    Canvas bufferCanvas = null;
    String color = "00FF00";
    Paint strokePaint;
    Path path;
    public PanelFrameView(Context context, String _color) {
        super(context);
        // Without this, the RelativeLayout would never call onDraw.
        setWillNotDraw(false);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        color = _color;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = this.getWidth();
        int h = this.getHeight();
        int xUnits = w/80;
        int yUnits = h/25;
        if (w==0 || h==0)
            return;

        // render once into an off-screen bitmap, then reuse it
        if (buffer == null){
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bufferCanvas = new Canvas(buffer);
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            strokePaint.setColor(Color.parseColor("#"+this.color));
            // The stroke is xUnits/2 wide, e.g. 5 at w=800.
            strokePaint.setStrokeWidth(xUnits/2);
            strokePaint.setStyle(Paint.Style.STROKE);
            path.reset();
            // Example with w=800, h=100, xUnits=10: (10,10) to (114,10) to (213,90) to (587,90) to
            // (686,10) to (790,10).
            path.moveTo(xUnits, xUnits);
            path.lineTo(w/7, xUnits);
            path.lineTo(w/5+w/15, h-xUnits);
            path.lineTo(w-(w/5+w/15), h-xUnits);
            path.lineTo(w-w/7, xUnits);
            path.lineTo(w-xUnits, xUnits);

            bufferCanvas.drawPath(path, strokePaint);

            strokePaint.setStyle(Paint.Style.FILL);
            // Solid dots of radius xUnits cap both ends of the open path.
            bufferCanvas.drawCircle(xUnits, xUnits, xUnits, strokePaint);
            bufferCanvas.drawCircle(w-xUnits, xUnits, xUnits, strokePaint);
            canvas.drawBitmap(buffer,0,0,bitmapPaint);
        }
        else{
            canvas.drawBitmap(buffer,0,0,bitmapPaint);
        }
    }

    /**
     * Recycles and clears the cache so a resized view is redrawn at its new size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        if (buffer != null){
            buffer.recycle();
            buffer = null;
        }
    }

}
