/*
 * Draws a tile frame behind the layout's children: a notched outline filled black, tinted with a
 * translucent version of the given colour and stroked in full colour. Each corner also gets a
 * translucent triangle with two parallel hash lines. Everything is drawn once into a software
 * bitmap the size of the view and copied on later draws. onSizeChanged recycles the bitmap so the
 * next draw rebuilds it.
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

public class TilePatternLayout extends RelativeLayout {
	RectF rect;
	Paint strokePaint;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap bitmap = null;
	Canvas bitmapCanvas = null;
	String colorHex = "00FF00";
	Path path;
	
	public TilePatternLayout(Context context, String colorHex) {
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

      // All offsets scale from space = width/60, so a view narrower than 60 px gets space 0 and
      // its notches and insets collapse onto the edges.
      int space = width / 60;
	  int space2 = height / 50;
	  
	  // createBitmap rejects a zero size, so nothing draws until layout gives the view a real
	  // size.
	  if (width == 0 || height == 0) {
		  return;
	  }
  
	  if (bitmap == null) {
    	  this.setLayerType(LAYER_TYPE_SOFTWARE,null);
    	  // ARGB_8888 keeps alpha, so the CLEAR fill stays transparent and whatever lies behind
    	  // the view shows outside the frame.
    	  bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		  bitmapCanvas = new Canvas(bitmap);
		  bitmapCanvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
		  
		  // The opaque black fill goes down first, so the translucent tint drawn next sits on
		  // black rather than on a transparent bitmap.
		  strokePaint.setColor(Color.parseColor("#000000"));
	      strokePaint.setStrokeWidth(space/4);
	      strokePaint.setStyle(Style.FILL);
	      
	      path.reset();
	      // At 600x300 (space 10) the top edge runs from (10,10) to (200,10), dips to y 20 between
	      // x 210 and 390, and returns to (590,10). The right edge steps in to x 580 between y 110
	      // and 190, and the bottom and left edges mirror these.
	      path.moveTo(space,space);
	      path.lineTo(width/3,space);
	      path.lineTo(width/3 + space,space*2);
	      path.lineTo(width - width/3 - space,space*2);
	      path.lineTo(width - width/3,space);
	      path.lineTo(width - space,space);
	      path.lineTo(width - space,height/3);
	      path.lineTo(width - space*2,height/3 + space);
	      path.lineTo(width - space*2,height - height/3 - space);
	      path.lineTo(width - space,height - height/3);
	      path.lineTo(width - space,height - space);
	      path.lineTo(width - width/3,height - space);
	      path.lineTo(width - width/3 - space,height - space*2);
	      path.lineTo(width/3 + space,height - space*2);
	      path.lineTo(width/3,height - space);
	      path.lineTo(space,height - space);
	      path.lineTo(space,height - height/3);
	      path.lineTo(space*2,height - height/3 - space);
	      path.lineTo(space*2,height/3 + space);
	      path.lineTo(space,height/3);
	      path.close();
	      
	      bitmapCanvas.drawPath(path, strokePaint);
	      
	      // parseColor reads the two digits before the six colour digits as alpha, so this tint
	      // and the corner fills below are translucent.
	      strokePaint.setColor(Color.parseColor("#26" + colorHex));
	      strokePaint.setStrokeWidth(space/4);
	      strokePaint.setStyle(Style.FILL);
	      
	      bitmapCanvas.drawPath(path, strokePaint);
	      
	      strokePaint.setColor(Color.parseColor("#" + colorHex));
	      strokePaint.setStrokeWidth(space/4);
	      strokePaint.setStyle(Style.STROKE);
	      
	      bitmapCanvas.drawPath(path, strokePaint);
	      
	      // Top-left corner: a triangle with legs reaching width/15, then two lines parallel to
	      // its long side, one and two spaces further out. At width 600 the triangle is (10,10),
	      // (40,10), (10,40) and the lines join (50,10)-(10,50) and (60,10)-(10,60).
	      strokePaint.setColor(Color.parseColor("#4D" + colorHex));
	      strokePaint.setStyle(Style.FILL);

	      path.reset();
	      path.moveTo(space,space);
	      path.lineTo(width/15,space);
	      // The vertical leg also uses width/15, so the triangle stays right-isosceles on tall or
	      // wide tiles.
	      path.lineTo(space,width/15);
	      path.close();
	      
	      bitmapCanvas.drawPath(path, strokePaint);
	      
	      strokePaint.setColor(Color.parseColor("#" + colorHex));
	      strokePaint.setStyle(Style.STROKE);
	      
	      bitmapCanvas.drawPath(path, strokePaint);
	      
	      // The paint is still in full-colour STROKE mode, so both hash lines take the outline
	      // colour.
	      bitmapCanvas.drawLine(space + width/15, space, space, space + width/15, strokePaint);
	      bitmapCanvas.drawLine(space*2 + width/15, space, space, space*2 + width/15, strokePaint);
	      
	      // Top-right corner: the same triangle and lines, mirrored across the vertical center.
	      strokePaint.setColor(Color.parseColor("#4D" + colorHex));
	      strokePaint.setStyle(Style.FILL);

	      path.reset();
	      path.moveTo(width - space,space);
	      path.lineTo(width - width/15,space);
	      path.lineTo(width - space,width/15);
	      path.close();
	      
	      bitmapCanvas.drawPath(path, strokePaint);
	      
	      strokePaint.setColor(Color.parseColor("#" + colorHex));
	      strokePaint.setStyle(Style.STROKE);
	      
	      bitmapCanvas.drawPath(path, strokePaint);
	      
	      bitmapCanvas.drawLine(width - (space + width/15), space, width - space, space + width/15, strokePaint);
	      bitmapCanvas.drawLine(width - (space*2 + width/15), space, width - space, space*2 + width/15, strokePaint);
	      
	      //Bottom Right
	      
	      strokePaint.setColor(Color.parseColor("#4D" + colorHex));
	      strokePaint.setStyle(Style.FILL);

	      path.reset();
	      path.moveTo(width - space,height - space);
	      path.lineTo(width - width/15,height - space);
	      path.lineTo(width - space,height - width/15);
	      path.close();
	      
	      bitmapCanvas.drawPath(path, strokePaint);
	      
	      strokePaint.setColor(Color.parseColor("#" + colorHex));
	      strokePaint.setStyle(Style.STROKE);
	      
	      bitmapCanvas.drawPath(path, strokePaint);
	      
	      bitmapCanvas.drawLine(width - (space + width/15), height - space, width - space, height - (space + width/15), strokePaint);
	      bitmapCanvas.drawLine(width - (space*2 + width/15), height - space, width - space, height - (space*2 + width/15), strokePaint);
	      
	      //Bottom Left
	      
	      strokePaint.setColor(Color.parseColor("#4D" + colorHex));
	      strokePaint.setStyle(Style.FILL);

	      path.reset();
	      path.moveTo(space,height - space);
	      path.lineTo(width/15,height - space);
	      path.lineTo(space,height - width/15);
	      path.close();
	      
	      bitmapCanvas.drawPath(path, strokePaint);
	      
	      strokePaint.setColor(Color.parseColor("#" + colorHex));
	      strokePaint.setStyle(Style.STROKE);
	      
	      bitmapCanvas.drawPath(path, strokePaint);
	      
	      bitmapCanvas.drawLine(space + width/15, height - space, space, height - (space + width/15), strokePaint);
	      bitmapCanvas.drawLine(space*2 + width/15, height - space, space, height - (space*2 + width/15), strokePaint);
	      
	      canvas.drawBitmap(bitmap, 0, 0, paint);
	  } else {
		  canvas.drawBitmap(bitmap, 0, 0, paint);
	  }
  }
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);

      if (bitmap != null) {
    	  // Recycling frees the old pixels, and the null makes the next onDraw rebuild the frame
    	  // at the new size.
    	  bitmap.recycle();
          bitmap = null;
      }
  }
}
