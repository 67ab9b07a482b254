/*
 * Draws a circular emblem as a custom view: a black disc ringed by three sets of four arcs in one
 * colour, spaced a quarter turn apart. onDraw paints the emblem once into an offscreen bitmap
 * through drawIcon, then copies that bitmap on every later draw. onSizeChanged recycles the bitmap
 * so the next onDraw rebuilds it at the new size. All geometry scales from one padding unit equal
 * to a fortieth of the width.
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
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.futuristiclauncher.Launcher;

public class AllAppsIconView extends RelativeLayout {

    /**
     * Used only to copy the cached bitmap onto the view's canvas.
     */
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cached rendering of the icon; null means the next onDraw must render it again.
     */
    Bitmap buffer = null;
    /**
     * Wraps buffer; drawIcon paints through it, so it is set just before drawIcon runs.
     */
    Canvas bufferCanvas = null;

    /**
     * Six hex digits without the leading '#', which drawIcon adds before parsing; every
     * constructor replaces this default.
     */
    String colorHex = "00FF00";

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Integer unit for all insets and stroke widths, e.g. width 400 gives 10; widths under 40
        // give 0, collapsing every inset and making every stroke a hairline.
        int iconPadding = width/40;

        // Render once into an offscreen bitmap and reuse it on later draws
        if(buffer == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            bufferCanvas = new Canvas(buffer);
            // Wipes the new bitmap to fully transparent, so areas the icon leaves unpainted show
            // the background.
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            drawIcon(width,height, iconPadding);
            canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
        } else {
            canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if(buffer != null) {
            // recycle frees the pixels at once; null then makes onDraw build a fresh bitmap from
            // the new getWidth and getHeight.
            buffer.recycle();
            buffer = null;
        }
    }

    private void drawIcon(int width, int height, int iconPadding){
        // Black filled disc inset by 4 units; at width 400 the bounds run 40 to 360, and the
        // vertical inset also comes from the width.
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor("#000000"));
        bounds.set(iconPadding*4,iconPadding*4,width-(iconPadding*4),height-(iconPadding*4));
        bufferCanvas.drawArc(bounds,0,360,false,strokePaint);

        // Thin outer ring inset 3 units, stroke unit/4 (2 px at unit 10): four 60° arcs centred on
        // 270° (top), 0°, 90° and 180°, as drawArc measures clockwise from three o'clock.
        strokePaint.setStrokeWidth(iconPadding/4);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#"+colorHex));
        bounds.set(iconPadding*3,iconPadding*3,width-(iconPadding*3),height-(iconPadding*3));
        bufferCanvas.drawArc(bounds,240,60,false,strokePaint);
        bufferCanvas.drawArc(bounds,-30,60,false,strokePaint);
        bufferCanvas.drawArc(bounds,60,60,false,strokePaint);
        bufferCanvas.drawArc(bounds,150,60,false,strokePaint);

        // Thick ticks inset 2.5 units (25 px at unit 10 in integer maths), stroke 1.25 units (12
        // px): 30° arcs covering the middle of each outer arc.
        strokePaint.setStrokeWidth(iconPadding+iconPadding/4);
        bounds.set(iconPadding*5/2,iconPadding*5/2,width-(iconPadding*5/2),height-(iconPadding*5/2));
        bufferCanvas.drawArc(bounds,255,30,false,strokePaint);
        bufferCanvas.drawArc(bounds,-15,30,false,strokePaint);
        bufferCanvas.drawArc(bounds,75,30,false,strokePaint);
        bufferCanvas.drawArc(bounds,165,30,false,strokePaint);

        // Inner ring on the disc edge, stroke unit/5: four 80° arcs leaving 10° gaps centred on
        // the four directions, e.g. 265° to 275° at the top.
        strokePaint.setStrokeWidth(iconPadding/5);
        bounds.set(iconPadding*4,iconPadding*4,width-(iconPadding*4),height-(iconPadding*4));
        bufferCanvas.drawArc(bounds,275,80,false,strokePaint);
        bufferCanvas.drawArc(bounds,5,80,false,strokePaint);
        bufferCanvas.drawArc(bounds,95,80,false,strokePaint);
        bufferCanvas.drawArc(bounds,185,80,false,strokePaint);
    }

    /**
     * setWillNotDraw(false) is required because a RelativeLayout otherwise skips onDraw.
     */
    public AllAppsIconView(Context context, String colorHex) {
        super(context);
        setWillNotDraw(false);
        this.colorHex = colorHex;
        this.bounds = new RectF();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
    }

    /**
     * Inflation constructors take the colour from Launcher.themeColor instead of a caller.
     */
    public AllAppsIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        colorHex = Launcher.themeColor;
        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    public AllAppsIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        colorHex = Launcher.themeColor;
        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Scratch drawing objects shared by drawIcon; they have no initialisers, so each constructor
     * must create them.
     */
    Path path;
    Paint strokePaint;
    RectF bounds;
}
