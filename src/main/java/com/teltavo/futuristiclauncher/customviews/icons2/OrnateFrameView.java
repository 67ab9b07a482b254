/*
 * Draws a left-right mirrored decorative frame in one colour into an off-screen bitmap, then
 * copies that bitmap to the screen on each draw. onDraw builds the bitmap at the view's size,
 * clears it, and runs drawOrnament and then drawBorder with unit sizes taken from the width and
 * height. onSizeChanged throws the bitmap away so the next draw rebuilds it. Both helpers share
 * one Paint and one Path, so each shape resets the path and sets colour, width and style again.
 * The helpers draw through bufferCanvas, so they can only run once onDraw has created it.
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

public class OrnateFrameView extends RelativeLayout {
    /**
     * Anti-aliased paint used only to copy the cached bitmap onto the view's canvas.
     */
    Paint bitmapPaint;
    /**
     * Cached rendering of the whole frame; null means the next onDraw must rebuild it.
     */
    Bitmap buffer = null;
    Canvas bufferCanvas = null;
    /**
     * Six-digit hex RGB without '#'. Outlines parse it as "#"+color and fills as "#80"+color,
     * which gives half alpha. Any other length makes Color.parseColor throw.
     */
    String color = "00FF00";
    /**
     * Shared by every shape, so colour, width and style left by one block carry into the next
     * unless they are set again.
     */
    Paint strokePaint;
    Path path;
    public OrnateFrameView(Context context, String _color) {
        super(context);
        // ViewGroups skip onDraw by default; without this the frame would never be painted.
        setWillNotDraw(false);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        color = _color;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Draws the top half of the frame. The open outline runs down from the top edge, in along the
     * shoulder at h/3, curves through the centre and mirrors out on the right. Half-alpha tabs and
     * thicker spurs sit on its corners. Example with w=800, h=1000, xUnits=10: (114,0) to (114,58)
     * to (80,83) to (10,83) to (10,303) to (40,333) to (160,333) to (266,399) to (286,399).
     */
    private void drawBorder(int w, int h, int xUnits, int yUnits) {
        strokePaint.setColor(Color.parseColor("#"+this.color));
        // Integer division, so the width is 2 at xUnits=10 and 0 below xUnits=4; a width of 0
        // draws a hairline.
        strokePaint.setStrokeWidth(xUnits/4);
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(w / 7, 0);
        path.lineTo(w / 7, h / 17);
        path.lineTo(w / 10, h / 12);
        path.lineTo(xUnits, h / 12);
        path.lineTo(xUnits, h / 3 - xUnits*3);
        path.lineTo(xUnits*4, h / 3);
        path.lineTo(w / 5, h / 3);
        path.lineTo(w / 3, h / 3 + h / 15);
        path.lineTo(w / 3 + xUnits*2, h / 3 + h / 15);
        // The control point (w/2, h/3) lies above both ends at h/3+h/15, so the curve bows toward
        // the top. With w=800 it ends at 800-266-20 = 514, the mirror of 286.
        path.quadTo(w/2, h/3, w - w / 3 - xUnits*2, h / 3 + h / 15);
        path.lineTo(w - w/ 3, h / 3 + h / 15);
        path.lineTo(w - w/ 5, h / 3);
        path.lineTo(w - xUnits*4, h / 3);
        path.lineTo(w - xUnits, h / 3 - xUnits*3);
        path.lineTo(w - xUnits, h / 12);
        path.lineTo(w - w / 10, h / 12);
        path.lineTo(w - w / 7, h / 17);
        path.lineTo(w - w / 7, 0);
        bufferCanvas.drawPath(path, strokePaint);

        //left
        strokePaint.setColor(Color.parseColor("#80"+this.color));
        strokePaint.setStrokeWidth(xUnits/4);
        strokePaint.setStyle(Paint.Style.FILL);
        path.reset();
        // Small quad tab on the first diagonal, e.g. (114,48), (114,58), (80,83), (70,83).
        path.moveTo(w / 7, h / 17 - xUnits);
        path.lineTo(w / 7, h / 17);
        path.lineTo(w / 10, h / 12);
        path.lineTo(w / 10 - xUnits, h / 12);
        path.close();
        bufferCanvas.drawPath(path, strokePaint);
        // Each tab is filled at half alpha first and then outlined opaque with the same path, so
        // the outline sits on top of the fill.
        strokePaint.setColor(Color.parseColor("#"+this.color));
        strokePaint.setStrokeWidth(xUnits/4);
        strokePaint.setStyle(Paint.Style.STROKE);
        bufferCanvas.drawPath(path, strokePaint);

        strokePaint.setColor(Color.parseColor("#80"+this.color));
        strokePaint.setStrokeWidth(xUnits/4);
        strokePaint.setStyle(Paint.Style.FILL);
        path.reset();
        // Triangle in the inner top-left corner, e.g. (30,83), (10,83), (10,103).
        path.moveTo(xUnits*3, h / 12);
        path.lineTo(xUnits, h / 12);
        path.lineTo(xUnits, h / 12 + xUnits*2);
        path.close();
        bufferCanvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#"+this.color));
        strokePaint.setStrokeWidth(xUnits/4);
        strokePaint.setStyle(Paint.Style.STROKE);
        bufferCanvas.drawPath(path, strokePaint);

        //right
        strokePaint.setColor(Color.parseColor("#80"+this.color));
        strokePaint.setStrokeWidth(xUnits/4);
        strokePaint.setStyle(Paint.Style.FILL);
        path.reset();
        // Right-hand tabs mirror the left ones with x replaced by w - x.
        path.moveTo(w - w / 7, h / 17 - xUnits);
        path.lineTo(w - w / 7, h / 17);
        path.lineTo(w - w / 10, h / 12);
        path.lineTo(w - (w / 10 - xUnits), h / 12);
        path.close();
        bufferCanvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#"+this.color));
        strokePaint.setStrokeWidth(xUnits/4);
        strokePaint.setStyle(Paint.Style.STROKE);
        bufferCanvas.drawPath(path, strokePaint);

        strokePaint.setColor(Color.parseColor("#80"+this.color));
        strokePaint.setStrokeWidth(xUnits/4);
        strokePaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(w - xUnits*3, h / 12);
        path.lineTo(w - xUnits, h / 12);
        path.lineTo(w - xUnits, h / 12 + xUnits*2);
        path.close();
        bufferCanvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#"+this.color));
        strokePaint.setStrokeWidth(xUnits/4);
        strokePaint.setStyle(Paint.Style.STROKE);
        bufferCanvas.drawPath(path, strokePaint);

        // The thicker spur keeps the opaque colour and STROKE style left by the previous block. At
        // w=800, h=1000 it runs (130,333) to (160,333) to (207,363), with 5 and 2 coming from
        // xUnits/2 and xUnits/5.
        strokePaint.setStrokeWidth(xUnits/2);
        path.reset();
        path.moveTo(w / 5 - xUnits*3, h / 3);
        path.lineTo(w / 5, h / 3);
        path.lineTo(w/4 + xUnits/2 + xUnits/5, h / 3 + yUnits*3);
        bufferCanvas.drawPath(path, strokePaint);

        strokePaint.setStrokeWidth(xUnits/2);
        path.reset();
        path.moveTo(w - w / 5 + xUnits*3, h / 3);
        path.lineTo(w - w / 5 , h / 3);
        path.lineTo(w - (w/4 + xUnits/2 + xUnits/5), h / 3 + yUnits*3);
        bufferCanvas.drawPath(path, strokePaint);

        // Width returns to xUnits/4 before the bevel tabs.
        strokePaint.setStrokeWidth(xUnits/4);
        //left
        strokePaint.setColor(Color.parseColor("#80"+this.color));
        strokePaint.setStyle(Paint.Style.FILL);
        path.reset();
        // Tab along the bevel below the side line, e.g. (10,293), (10,303), (40,333), (50,333).
        path.moveTo(xUnits, h / 3 - xUnits*4);
        path.lineTo(xUnits, h / 3 - xUnits*3);
        path.lineTo(xUnits*4, h / 3);
        path.lineTo(xUnits*5, h / 3);
        path.close();
        bufferCanvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#"+this.color));
        strokePaint.setStyle(Paint.Style.STROKE);
        bufferCanvas.drawPath(path, strokePaint);

        //right
        strokePaint.setColor(Color.parseColor("#80"+this.color));
        strokePaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(w - xUnits, h / 3 - xUnits*4);
        path.lineTo(w - xUnits, h / 3 - xUnits*3);
        path.lineTo(w - xUnits*4, h / 3);
        path.lineTo(w - xUnits*5, h / 3);
        path.close();
        bufferCanvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#"+this.color));
        strokePaint.setStyle(Paint.Style.STROKE);
        bufferCanvas.drawPath(path, strokePaint);
    }
    /**
     * Draws the lower half: the border outline reflected about mid-height (y becomes h - y), plus
     * end dots, a band between h - h/6 and h - h/8 with tabs, and connector lines. With h=1000
     * these rows are 667, 834, 875, and h/60 is 16.
     */
    private void drawOrnament(int w, int h, int xUnits, int yUnits) {
        strokePaint.setColor(Color.parseColor("#"+this.color));
        strokePaint.setStrokeWidth(xUnits/4);
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        // The outline is left open at both ends, (10,875) and (790,875), where the dots are drawn.
        path.moveTo(xUnits, h - h / 8);
        path.lineTo(xUnits, h - h / 3 + xUnits*3);
        path.lineTo(xUnits*4, h - h / 3);
        path.lineTo(w / 5, h - h / 3);
        path.lineTo(w / 3, h - h / 3 - h / 15);
        path.lineTo(w / 3 + xUnits*2, h - h / 3 - h / 15);
        // The control point at h - h/3 lies below the ends at 601, so this curve bows toward the
        // bottom, mirroring the top one.
        path.quadTo(w/2, h-h/3, w - w / 3 - xUnits*2, h - h / 3 - h / 15);
        path.lineTo(w - w/ 3, h - h / 3 - h / 15);
        path.lineTo(w - w/ 5, h - h / 3);
        path.lineTo(w - xUnits*4, h - h / 3);
        path.lineTo(w - xUnits, h - h / 3 + xUnits*3);
        path.lineTo(w - xUnits, h - h / 8);
        bufferCanvas.drawPath(path, strokePaint);

        strokePaint.setStrokeWidth(xUnits/2);
        path.reset();
        path.moveTo(w / 5 - xUnits*3, h - h / 3);
        path.lineTo(w / 5, h - h / 3);
        path.lineTo(w/4 + xUnits/2 + xUnits/5, h - h / 3 - yUnits*3);
        bufferCanvas.drawPath(path, strokePaint);

        strokePaint.setStrokeWidth(xUnits/2);
        path.reset();
        path.moveTo(w - w / 5 + xUnits*3, h - h / 3);
        path.lineTo(w - w / 5 , h - h / 3);
        path.lineTo(w - (w/4 + xUnits/2 + xUnits/5), h - h / 3 - yUnits*3);
        bufferCanvas.drawPath(path, strokePaint);

        strokePaint.setStrokeWidth(xUnits/4);
        //left
        strokePaint.setColor(Color.parseColor("#80"+this.color));
        strokePaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(xUnits, h - h / 3 + xUnits*4);
        path.lineTo(xUnits, h - h / 3 + xUnits*3);
        path.lineTo(xUnits*4, h - h / 3);
        path.lineTo(xUnits*5, h - h / 3);
        path.close();
        bufferCanvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#"+this.color));
        strokePaint.setStyle(Paint.Style.STROKE);
        bufferCanvas.drawPath(path, strokePaint);

        //right
        strokePaint.setColor(Color.parseColor("#80"+this.color));
        strokePaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(w - xUnits, h - h / 3 + xUnits*4);
        path.lineTo(w - xUnits, h - h / 3 + xUnits*3);
        path.lineTo(w - xUnits*4, h - h / 3);
        path.lineTo(w - xUnits*5, h - h / 3);
        path.close();
        bufferCanvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#"+this.color));
        strokePaint.setStyle(Paint.Style.STROKE);
        bufferCanvas.drawPath(path, strokePaint);

        // The colour is still the opaque one set for the last outline, so the dots of radius
        // xUnits/2 are solid.
        strokePaint.setStyle(Paint.Style.FILL);
        bufferCanvas.drawCircle(xUnits, h - h / 8, xUnits/2, strokePaint);
        bufferCanvas.drawCircle(w - xUnits, h - h / 8, xUnits/2, strokePaint);

        strokePaint.setColor(Color.parseColor("#"+this.color));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Stepped band, e.g. (20,834), (66,834), (80,850), (114,850), (133,875), then mirrored
        // from (667,875) back to (780,834).
        path.moveTo(xUnits*2, h - h / 6);
        path.lineTo( w/12, h - h / 6);
        path.lineTo( w/10, h - h / 6 + h/60);
        path.lineTo( w/7, h - h / 6  + h /60);
        path.lineTo( w/6, h - h / 8);
        path.lineTo( w-w/6, h - h / 8);
        path.lineTo( w-w/7, h - h / 6  + h /60);
        path.lineTo( w-w/10, h - h / 6 + h/60);
        path.lineTo( w-w/12, h - h / 6);
        path.lineTo( w-xUnits*2, h - h / 6);
        bufferCanvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#80"+this.color));
        strokePaint.setStyle(Paint.Style.FILL);

        path.reset();
        // Parallelogram tab on a slanted step of the band, shifted xUnits to the right. The
        // right-hand tabs shift left instead.
        path.moveTo(w/12, h - h / 6);
        path.lineTo( w/12+xUnits, h - h / 6);
        path.lineTo( w/10+xUnits, h - h / 6 + h/60);
        path.lineTo( w/10, h - h / 6 + h/60);
        path.close();
        bufferCanvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#"+this.color));
        strokePaint.setStyle(Paint.Style.STROKE);
        bufferCanvas.drawPath(path, strokePaint);

        strokePaint.setColor(Color.parseColor("#80"+this.color));
        strokePaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(w/7, h - h / 6  + h /60);
        path.lineTo( w/7+xUnits, h - h / 6 + h/60);
        path.lineTo( w/6+xUnits, h - h / 8);
        path.lineTo( w/6, h - h / 8);
        path.close();
        bufferCanvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#"+this.color));
        strokePaint.setStyle(Paint.Style.STROKE);
        bufferCanvas.drawPath(path, strokePaint);

        strokePaint.setColor(Color.parseColor("#80"+this.color));
        strokePaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo( w-w/12, h - h / 6);
        path.lineTo( w-w/12-xUnits, h - h / 6);
        path.lineTo( w-w/10-xUnits, h - h / 6 + h/60);
        path.lineTo( w-w/10, h - h / 6 + h/60);
        path.close();
        bufferCanvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#"+this.color));
        strokePaint.setStyle(Paint.Style.STROKE);
        bufferCanvas.drawPath(path, strokePaint);

        strokePaint.setColor(Color.parseColor("#80"+this.color));
        strokePaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo( w-w/7, h - h / 6  + h /60);
        path.lineTo( w-w/7-xUnits, h - h / 6  + h /60);
        path.lineTo( w-w/6-xUnits, h - h / 8);
        path.lineTo( w-w/6, h - h / 8);
        path.close();
        bufferCanvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#"+this.color));
        strokePaint.setStyle(Paint.Style.STROKE);
        bufferCanvas.drawPath(path, strokePaint);

        //connectors
        path.reset();
        // Connectors keep the opaque STROKE state from the last tab. Example: (133,834) to
        // (160,865) to (266,865), where 865 = 875 - yUnits.
        path.moveTo(w/6, h - h / 6);
        path.lineTo( w/5,  h - h / 8 - yUnits);
        path.lineTo( w/3, h - h / 8 - yUnits);
        bufferCanvas.drawPath(path, strokePaint);


        path.reset();
        path.moveTo(w-w/6, h - h / 6);
        path.lineTo( w-w/5,  h - h / 8 - yUnits);
        path.lineTo( w-w/3, h - h / 8 - yUnits);
        bufferCanvas.drawPath(path, strokePaint);

        path.reset();
        // Centre dash from w/2 - w/12 to w/2 + w/12, e.g. 334 to 466 at w=800.
        path.moveTo(w/2-w/12, h - h / 8 - yUnits);
        path.lineTo( w/2+w/12,  h - h / 8 - yUnits);
        bufferCanvas.drawPath(path, strokePaint);
    }
        /**
         * The first draw at a given size renders both halves into the buffer. Later draws only
         * copy it.
         */
        @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = this.getWidth();
        int h = this.getHeight();
        // Integer division: xUnits is 10 at w=800 and 0 below 80 px, which collapses most offsets.
        int xUnits = w/80;
        int yUnits = h/100;
        // Bitmap.createBitmap rejects a zero width or height, so an unmeasured view draws nothing.
        if (w==0 || h==0)
            return;

        // render once into an off-screen bitmap, then reuse it
        if (buffer == null){
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // ARGB_4444 uses two bytes per pixel (1.6 MB at 800x1000) and keeps only 4 bits per
            // channel.
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bufferCanvas = new Canvas(buffer);
            // Starts from fully transparent pixels so only the drawn lines show over what lies
            // behind.
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // The ornament goes down first, so the border paints over it where the two meet.
            drawOrnament( w, h ,xUnits,yUnits);
            drawBorder( w, h ,xUnits,yUnits);
            canvas.drawBitmap(buffer,0,0,bitmapPaint);
        }
        else{
            canvas.drawBitmap(buffer,0,0,bitmapPaint);
        }
    }

    /**
     * Recycling frees the old pixels. Setting buffer to null is required so onDraw rebuilds at the
     * new size instead of drawing a recycled bitmap.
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
