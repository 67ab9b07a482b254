/*
 * Draws an open outline in the given hex colour behind the layout's children: stubs at a third of
 * the height on both edges slant down to a bottom edge, with a dot at each end. The shape is drawn
 * once into a software bitmap and copied on later draws. onSizeChanged recycles the bitmap so it
 * is redrawn at the new size.
 */
package com.teltavo.futuristiclauncher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class OutlineIconLayout extends RelativeLayout {
	RectF rect;
	Paint strokePaint;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap bitmap = null;
	Canvas bitmapCanvas = null;
	String colorHex = "00FF00";
	Path path;
	
	public OutlineIconLayout(Context context, String colorHex) {
		super(context);
		setWillNotDraw(false);
		
		this.colorHex = colorHex;
		rect = new RectF();
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
      super.onDraw(canvas); 
      int width = getWidth();
	  int height = getHeight();

      int space = width / 60;
	  int space2 = height / 50;
	  
	  if (width == 0 || height == 0) {
		  return;
	  }
      
      if (bitmap == null) {
    	  this.setLayerType(LAYER_TYPE_SOFTWARE,null);
    	  bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		  bitmapCanvas = new Canvas(bitmap);
		  bitmapCanvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);

	      // colorHex must be six or eight hex digits without '#', or parseColor throws
	      // IllegalArgumentException.
	      strokePaint.setColor(Color.parseColor("#" + colorHex));
	      strokePaint.setStrokeWidth(space/3);
	      strokePaint.setStyle(Style.STROKE);
	    	  
	      path.reset();
	      // At 600x300 (space 10) the path runs (10,100), (85,100), (140,290), (460,290),
	      // (515,100), (590,100). It is never closed, so the top stays open, and the end dots have
	      // radius 5.
	      path.moveTo(space,height/3);
	      path.lineTo(width/7,height/3);
	      path.lineTo(width/6 + width/15,height - space);
	      path.lineTo(width - width/6 - width/15,height - space);
	      path.lineTo(width - width/7,height/3);
	      path.lineTo(width - space,height/3);
	      
	      bitmapCanvas.drawPath(path, strokePaint);
	      
	      strokePaint.setStyle(Style.FILL_AND_STROKE);
	      
	      bitmapCanvas.drawCircle(space,height/3,space/2,strokePaint);
	      bitmapCanvas.drawCircle(width - space,height/3,space/2,strokePaint);
	      
	      canvas.drawBitmap(bitmap,0,0,paint);
      } else {
    	  canvas.drawBitmap(bitmap, 0, 0, paint);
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
