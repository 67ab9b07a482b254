/*
 * Draws a fixed Wi‑Fi‑style dial of pie-slice wedges around the view's centre, in the color given
 * at construction. onDraw renders every wedge once into an offscreen bitmap and then copies that
 * bitmap onto each later draw. onSizeChanged drops the bitmap so the next draw rebuilds it at the
 * new size. drawSignalArcs uses whatever color and style arcPaint holds, and it needs the bitmap
 * canvas to exist.
 */
package com.teltavo.futuristiclauncher.customviews.dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public class WifiSignalView extends RelativeLayout {
	
	RectF arcBounds;
	Path arcPath;
	Paint arcPaint;
	Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	Bitmap bitmap = null;
	Canvas bitmapCanvas = null;
	
    /**
     * Six hex digits without '#'. onDraw prefixes either "#" or an alpha byte such as "#80" before
     * calling Color.parseColor.
     */
    String colorHex = "00FF00";
	
	public WifiSignalView(Context context, String colorHex) {
		super(context);
		// ViewGroups skip onDraw by default, so clearing this flag lets the dial draw.
		setWillNotDraw(false);
		this.colorHex = colorHex;
		
		arcPath = new Path();
		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arcBounds = new RectF();
	}
	
	/**
	 * Draws four 25-degree wedges at radius, radius/2, radius and radius/3, reusing arcBounds for
	 * each; useCenter true closes each one into a pie slice.
	 */
	private void drawSignalArcs( int xCenter, int yCenter, int radius ) {
		arcBounds.set( xCenter-radius, yCenter-radius, xCenter+radius, yCenter+radius );
		bitmapCanvas.drawArc( arcBounds, 208.0f, 25.0f, true, arcPaint );
		arcBounds.set( xCenter-radius/2, yCenter-radius/2, xCenter+radius/2, yCenter+radius/2 );
		bitmapCanvas.drawArc( arcBounds, 30.0f, 25.0f, true, arcPaint );
		arcBounds.set( xCenter-radius, yCenter-radius, xCenter+radius, yCenter+radius );
		bitmapCanvas.drawArc( arcBounds, 125.0f, 25.0f, true, arcPaint );
		arcPaint.setPathEffect(null);
		arcBounds.set( xCenter-radius/3, yCenter-radius/3, xCenter+radius/3, yCenter+radius/3 );
		bitmapCanvas.drawArc( arcBounds, -50.0f, 25.0f, true, arcPaint );
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int height = getHeight();
		int width = getWidth();
		// For example, a height of 400 gives 10, which both insets the radius and sets the stroke
		// width.
		int heightUnit = height/40;
		
		int centerX = width / 2;
		int centerY = height / 2;
		int radius = 0;
		// The shorter side decides the radius so the circle fits: width 300 and height 400 give
		// 150 - 10 = 140.
		if( width < height )
			radius = centerX - heightUnit;
		else
			radius = centerY - heightUnit;
		
		// the arcs are rendered once into a cached bitmap and reused afterwards
		if( bitmap == null ) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			// The cache is sized from the drawn width and height and is rebuilt after a size
			// change, so both must already be above zero here.
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
			bitmapCanvas = new Canvas(bitmap);
			bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR );

			// Integer division: a unit of 10 gives a stroke of 2, and heights under 200 give 0, a
			// hairline.
			arcPaint.setStrokeWidth(heightUnit/5);
			arcPaint.setColor( Color.parseColor( "#80"+colorHex ) );
			arcPaint.setStyle(Paint.Style.FILL);
			arcBounds.set( centerX-radius/3, centerY-radius/3, centerX+radius/3, centerY+radius/3 );
			bitmapCanvas.drawArc( arcBounds, -70.0f, 20.0f, true, arcPaint );
			bitmapCanvas.drawArc( arcBounds, 70.0f, 18.0f, true, arcPaint );
			bitmapCanvas.drawArc( arcBounds, 150.0f, 20.0f, true, arcPaint );
			arcBounds.set( centerX-radius/2, centerY-radius/2, centerX+radius/2, centerY+radius/2 );
			bitmapCanvas.drawArc( arcBounds, 180.0f, 25.0f, true, arcPaint );

			DashPathEffect dashEffect = new DashPathEffect(new float[] {heightUnit/3, heightUnit/3}, 2);
			arcPaint.setColor( Color.parseColor( "#4D"+colorHex ) );
			arcPaint.setStyle( Paint.Style.FILL );
			// The same wedges are drawn twice, first as a translucent fill and then as an opaque
			// outline.
			drawSignalArcs( centerX, centerY, radius );
			arcPaint.setColor( Color.parseColor( "#"+colorHex ) );
			arcPaint.setStyle( Paint.Style.STROKE );
			drawSignalArcs( centerX, centerY, radius );


			canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		}
		else {
			canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Dropping the cache makes the next onDraw redraw at the new size.
		if (bitmap != null) {
			// recycle frees the pixels at once, and nulling the field is what makes onDraw
			// rebuild.
			bitmap.recycle();
			bitmap = null;
		}
	}
}
