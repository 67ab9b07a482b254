/*
 * Draws one of three decorative icons chosen by a style string: "arc" gives the same ring emblem
 * as the all-apps icon, while "leftapps" and "rightapps" give mirrored bracket outlines. onDraw
 * renders the chosen shape once into an offscreen bitmap and then copies that bitmap on each later
 * draw. onSizeChanged recycles the bitmap so the next draw rebuilds it at the new size. Nothing is
 * drawn while either dimension is zero. Paint, path and bounds are scratch objects reused by each
 * drawing method.
 */
package com.teltavo.futuristiclauncher.customviews.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public class StyledIconView extends RelativeLayout {

    /**
     * Used only to copy the cached bitmap onto the view's canvas.
     */
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cleared when the size changes, so the next draw renders at the new size.
     */
    Bitmap buffer = null;
    /**
     * Wraps buffer; the draw methods paint through it, so it is set just before any of them runs.
     */
    Canvas bufferCanvas = null;

    /**
     * Six hex digits without '#'; the draw methods prepend it, and the constructor always replaces
     * this default.
     */
    String colorHex = "00FF00";
    /**
     * Matched case-sensitively in onDraw against "arc", "leftapps" and "rightapps"; any other
     * value leaves the cached bitmap transparent.
     */
    String style;

    PolygonPath polygon;
    
    float ratio = 0.49f;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // One fortieth of the width, used only by the arc style; e.g. 400 px gives 10.
        int iconPadding = width/40;
        // Bitmap.createBitmap rejects zero dimensions, so a view not yet laid out draws nothing
        // and keeps buffer null for a later pass.
        if(width != 0 && height!= 0)
        {
            if(width > height){
                float currentRatio = ratio;
            }else
            {
                float currentRatio = ratio;
            }

            // Render once into an offscreen bitmap and reuse it on later draws
            if(buffer == null) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                bufferCanvas = new Canvas(buffer);
                // Wipes the new bitmap to transparent before the chosen shape is painted.
                bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // Separate checks rather than else-if; since the three strings differ, at most one
                // draw method runs.
                if (this.style.equals("arc")){
                    drawArcIcon(width,height, iconPadding);
                }
                if (this.style.equals("leftapps")){
                    drawLeftApps(width,height);
                }
                if (this.style.equals("rightapps")){
                    drawRightApps(width,height);
                }
                canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
            } else {
                canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
            }
        }
    }


    /**
     * Black disc inset 4 units, thin outer arcs at 3 units, thick 30° ticks at 2.5 units and an
     * inner ring of 80° arcs on the disc edge, all centred on the four compass directions.
     */
    private void drawArcIcon(int width, int height, int iconPadding){
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor("#000000"));
        bounds.set(iconPadding*4,iconPadding*4,width-(iconPadding*4),height-(iconPadding*4));
        bufferCanvas.drawArc(bounds,0,360,false,strokePaint);

        // Integer division sets the widths: unit 10 gives strokes of 2, 12 and 2 px for the three
        // arc sets.
        strokePaint.setStrokeWidth(iconPadding/4);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#"+colorHex));
        bounds.set(iconPadding*3,iconPadding*3,width-(iconPadding*3),height-(iconPadding*3));
        bufferCanvas.drawArc(bounds,240,60,false,strokePaint);
        bufferCanvas.drawArc(bounds,-30,60,false,strokePaint);
        bufferCanvas.drawArc(bounds,60,60,false,strokePaint);
        bufferCanvas.drawArc(bounds,150,60,false,strokePaint);

        strokePaint.setStrokeWidth(iconPadding+iconPadding/4);
        bounds.set(iconPadding*5/2,iconPadding*5/2,width-(iconPadding*5/2),height-(iconPadding*5/2));
        bufferCanvas.drawArc(bounds,255,30,false,strokePaint);
        bufferCanvas.drawArc(bounds,-15,30,false,strokePaint);
        bufferCanvas.drawArc(bounds,75,30,false,strokePaint);
        bufferCanvas.drawArc(bounds,165,30,false,strokePaint);

        strokePaint.setStrokeWidth(iconPadding/5);
        bounds.set(iconPadding*4,iconPadding*4,width-(iconPadding*4),height-(iconPadding*4));
        bufferCanvas.drawArc(bounds,275,80,false,strokePaint);
        bufferCanvas.drawArc(bounds,5,80,false,strokePaint);
        bufferCanvas.drawArc(bounds,95,80,false,strokePaint);
        bufferCanvas.drawArc(bounds,185,80,false,strokePaint);
    }

    /**
     * Open outline with bevelled corners facing right and short tabs reaching the left edge; every
     * coordinate is a multiple of width/20, e.g. width 400 gives padding 20 and stroke 6 (20/3 in
     * integer maths).
     */
    private void drawLeftApps(int width, int height){
        int padding = width/20;
        strokePaint.setStrokeWidth(padding/3);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#"+colorHex));
        path.reset();
        // Trace at 400x400: (0,80) to (40,80), up to (40,20), across to (320,20), bevel to
        // (380,80), down to (380,320), bevel to (320,380), back to (40,380), up to (40,320), out
        // to (0,320); the path is never closed, so the left side stays open.
        path.moveTo(0,padding*4);
        path.lineTo(padding*2,padding*4);
        path.lineTo(padding*2,padding);
        path.lineTo(width-padding*4,padding);
        path.lineTo(width-padding,padding*4);
        path.lineTo(width-padding,height-padding*4);
        path.lineTo(width-padding*4,height-padding);
        path.lineTo(padding*2,height-padding);
        path.lineTo(padding*2,height-padding*4);
        path.lineTo(0,height-padding*4);
        bufferCanvas.drawPath(path,strokePaint);
    }


    /**
     * Horizontal mirror of drawLeftApps: each x becomes width minus x, so the bevels face left and
     * the tabs reach the right edge.
     */
    private void drawRightApps(int width, int height){
        int padding = width/20;
        strokePaint.setStrokeWidth(padding/3);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#"+colorHex));
        path.reset();
        path.moveTo(width,padding*4);
        path.lineTo(width-padding*2,padding*4);
        path.lineTo(width-padding*2,padding);
        path.lineTo(padding*4,padding);
        path.lineTo(padding,padding*4);
        path.lineTo(padding,height-padding*4);
        path.lineTo(padding*4,height-padding);
        path.lineTo(width-padding*2,height-padding);
        path.lineTo(width-padding*2,height-padding*4);
        path.lineTo(width,height-padding*4);
        bufferCanvas.drawPath(path,strokePaint);
    }

    /**
     * The only constructor, so colour and style always come from the caller; setWillNotDraw(false)
     * lets this layout's onDraw run.
     */
    public StyledIconView(Context context, String colorHex, String style) {
        super(context);
        setWillNotDraw(false);
        this.colorHex = colorHex;
        this.bounds = new RectF();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.style = style;
        this.polygon=new PolygonPath();
    }

    /**
     * Scratch drawing objects shared by the draw methods, created in the constructor.
     */
    Path path;
    Paint strokePaint;
    RectF bounds;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Dropping the cache makes the next onDraw redraw at the new size.
        if (buffer != null) {
            buffer.recycle();
            buffer = null;
        }
    }
}
